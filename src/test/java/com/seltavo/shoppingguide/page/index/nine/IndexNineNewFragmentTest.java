/*
 * Robolectric tests of the nine tab of IndexActivity, driven against the ApiStub rule. Each test
 * calls openTab to build the activity, click the tab and keep the fragment tagged "tab_nine". It
 * then uses waitFor until the asynchronously loaded tabs or goods appear. The helpers tabs() and
 * goodsOf read the tab strip and the first goods of a category page, so the assertions check
 * whatever the stub answers. The refresh test also reads and drives the static fields
 * appBarLayout, verticalOffset and swipeToLoadLayout of IndexNineNewFragment directly.
 */
package com.seltavo.shoppingguide.page.index.nine;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.page.index.IndexActivity;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own ApiStub
     * from this initializer.
     */
    @Rule
    public ApiStub stub = new ApiStub();
    /**
     * Both fields are set only by openTab, so each test must call it before using them.
     */
    private ActivityController<IndexActivity> controller;
    private Fragment nine;

    /**
     * setup() takes the activity through create, start and resume. The lookup by tag comes after
     * the click, so it finds whatever fragment the click put in place.
     */
    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_nine).performClick();
        nine = controller.get().getSupportFragmentManager().findFragmentByTag("tab_nine");
    }

    /**
     * The first child of custom_smart_text_tab holds one child per tab. Its child count is the
     * number of loaded tabs, for example 2, and child 1 is the second tab's TextView.
     */
    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) nine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    /** "first title/count" of the goods on that category's page, null before they load. */
    private String goodsOf(String tag) {
        // Pages are matched by the "nine_tag" argument, and the first match answers. If no page
        // carries the tag, the method returns null.
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            if (tag.equals(page.getArguments().getString("nine_tag"))) {
                GoodsListAdapter adapter = (GoodsListAdapter) page.getView()
                        .<RecyclerView>findViewById(R.id.recycler_nine_goods_list).getAdapter();
                // A null adapter means the page has not loaded yet. Once an adapter is set, its
                // data must be non-empty for get(0). For example, a first title of 抽纸24包 with 3
                // items gives "抽纸24包/3".
                return adapter == null ? null : adapter.getData().get(0).getTitle() + "/" + adapter.getItemCount();
            }
        }
        return null;
    }

    @Test
    public void showsNavigationTabsAndTheGoodsOfTheFirstTab() throws Exception {
        openTab();
        // The test waits for both the tab count and the home goods, because asserting either one
        // before it holds would fail.
        waitFor(() -> tabs().getChildCount() == 2 && goodsOf("home") != null);
        assertEquals("数码配件", ((TextView) tabs().getChildAt(1)).getText().toString());
        assertEquals("抽纸24包/3", goodsOf("home"));
        assertEquals(View.GONE, nine.getView().findViewById(R.id.linear_loading).getVisibility());

        RecyclerView navigation = nine.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        assertEquals(3, navigation.getAdapter().getItemCount());
        // Clicking the third navigation item (index 2) must start NineGatherGoodsListActivity with
        // title 即将上新 and tag "new". Joining the class name, title and tag into one string checks
        // all three in one assertion.
        navigation.getChildAt(2).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName() + " 即将上新 new", started.getComponent().getClassName()
                + " " + started.getStringExtra("intent_title") + " " + started.getStringExtra("intent_tag"));
    }

    @Test
    public void aPushUrlNamingATabSelectsItAndAnyOtherOpensTheBrowser() throws Exception {
        openTab();
        waitFor(() -> tabs().getChildCount() == 2);
        // The url's nine_tag value "digital" names the second tab, so the ViewPager is expected at
        // index 1. That page's goods are then awaited.
        push("http://m.shop.example/nine?nine_tag=digital");
        assertEquals(1, ((ViewPager) nine.getView().findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> "手机支架/1".equals(goodsOf("digital")));

        // A url that names no tab is expected to open as an ACTION_VIEW intent whose data is the
        // url itself.
        push("http://m.shop.example/act?id=7");
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://m.shop.example/act?id=7", started.getAction() + " " + started.getData());
    }

    /**
     * The url is spliced into the JSON unescaped, so it must hold no quote or backslash. newIntent
     * delivers the push to the already running activity instead of building a new one.
     */
    private void push(String url) {
        IntentDataBean bean = new Gson().fromJson("{\"type\":6,\"url\":\"" + url + "\"}", IntentDataBean.class);
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
    }

    @Test
    public void pullToRefreshWorksOnlyWhileTheAppBarIsExpanded() throws Exception {
        openTab();
        waitFor(() -> tabs().getChildCount() == 2);
        // Both setExpanded calls pass false for animate, and idling the main looper then runs the
        // queued callbacks. After that, a collapsed bar is expected to have left a negative
        // verticalOffset.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(IndexNineNewFragment.verticalOffset < 0);
        // With the bar collapsed, a pull must not start a refresh.
        pull();
        assertFalse(IndexNineNewFragment.swipeToLoadLayout.isRefreshing());

        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        pull();
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
        // Waiting for the refresh to finish keeps the test from ending while a load is still
        // running.
        waitFor(() -> !IndexNineNewFragment.swipeToLoadLayout.isRefreshing());
    }

    /**
     * The gesture is DOWN at y 20, then MOVE and UP at y 600, 50 ms apart, all at x 100. The 580
     * px drop has no sideways drift, so the stub layout intercepts the MOVE when it can refresh.
     * On UP it starts a refresh, because 580 px passes its 64 dp threshold at any density below
     * about 9.
     */
    private static void pull() {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 100, i == 0 ? 20 : 600, 0);
            IndexNineNewFragment.swipeToLoadLayout.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    @Test
    public void failureShowsTheErrorBlockAndReloadLoadsAgain() throws Exception {
        // The stub is switched before openTab, so the very first load is the one that fails.
        stub.pointAtClosedPort();
        openTab();
        View error = nine.getView().findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // Pointing back at the stub before the reload click lets the retry succeed; the tabs then
        // appear and the error block hides.
        stub.pointAtStub();
        nine.getView().findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> tabs().getChildCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }
}
