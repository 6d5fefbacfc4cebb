/*
 * Tests the home tab. openHome builds the main activity and waits until the static
 * IndexHomeNewFragment.viewPager has five pages. It returns the controller so a test can deliver
 * new intents. The tests cover the category strip, the picks list, the hot search word, the
 * sign-in banner, the float button, and the pop-up grid moving the pager. They also cover a failed
 * load with reload, the login gate on messages and sign-in, and push intents of types 6 and 13.
 * push builds a push-marked intent with an IntentDataBean parsed from JSON. next returns the next
 * activity start the shadow recorded.
 */
package com.seltavo.shoppingguide.page.index.home;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.page.index.IndexActivity;
import com.seltavo.shoppingguide.page.personal.login.UserLoginActivity;
import com.seltavo.shoppingguide.page.personal.msg.MessageActivity;
import com.seltavo.shoppingguide.page.point.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    @Rule
    public ApiStub stub = new ApiStub();

    private static ActivityController<IndexActivity> openHome() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // viewPager is a static field, so it is read without looking up the fragment.
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter().getCount() == 5);
        return controller;
    }

    @Test
    public void homeTabShowsTheServerCategoriesAndThePicksGoods() throws Exception {
        IndexActivity activity = openHome().get();
        // Child 0 of the custom tab view holds one view per pager page, five in all.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals("女装", ((TextView) strip.getChildAt(1)).getText().toString());
        waitFor(() -> {
            RecyclerView picks = activity.findViewById(R.id.swipe_target);
            // The picks list can be created after the pager, so the check allows a missing list or
            // adapter.
            return picks != null && picks.getAdapter() != null && picks.getAdapter().getItemCount() == 12;
        });
        waitFor(() -> "蓝牙耳机".equals(((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText()));
        // With no token stored, the not-signed-in banner is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_index_home_not_sign_base).getVisibility());
        waitFor(() -> activity.findViewById(R.id.linear_float_base).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals("居家", grid.getAdapter().getItem(3));
        // Clicking grid item 3 moves the pager to the same index.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    @Test
    public void failedLoadShowsTheErrorBlockAndReloadLoadsTheTabs() throws Exception {
        stub.pointAtClosedPort();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        stub.pointAtStub();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter().getCount() == 5);
        // Once the reload has filled the tabs, the error block is hidden.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void messageAndSignClicksNeedALogin() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), next(activity).getComponent().getClassName());

        // The token is stored before a second activity is built, so only that new activity starts
        // signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("token", "amy").commit();
        IndexActivity loggedIn = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // After loading, the signed-in banner replaces the not-signed-in one.
        waitFor(() -> loggedIn.findViewById(R.id.linear_index_home_not_sign_base).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, loggedIn.findViewById(R.id.linear_index_home_sign_base).getVisibility());
        loggedIn.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent message = next(loggedIn);
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // The message intent must carry an intentBean extra.
        assertNotNull(message.getSerializableExtra("intentBean"));
        loggedIn.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), next(loggedIn).getComponent().getClassName());
    }

    @Test
    public void pushType6OpensItsUrlAndType13ShowsTheFirstPage() throws Exception {
        ActivityController<IndexActivity> controller = openHome();
        IndexActivity activity = controller.get();
        IndexHomeNewFragment.viewPager.setCurrentItem(2, false);
        // The push arrives while page 2 is shown. Type 6 starts an ACTION_VIEW intent for its url
        // and leaves the pager where it was.
        controller.newIntent(push("{\"type\":6,\"url\":\"http://m.shop.example/act\"}"));
        Intent browser = next(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://m.shop.example/act", browser.getDataString());
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());

        controller.newIntent(push("{\"type\":13}"));
        // Type 13 returns the pager to page 0.
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    private static Intent push(String bean) {
        // The extra names "INTENT_FROM_TYPE" and "intentBean" mark the intent as a push and carry
        // its data.
        return new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new Gson().fromJson(bean, IntentDataBean.class));
    }

    private static Intent next(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
