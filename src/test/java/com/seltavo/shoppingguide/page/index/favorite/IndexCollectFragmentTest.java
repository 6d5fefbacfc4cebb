/*
 * Tests the favourites tab. openTab builds the main activity and opens the tab, which starts the
 * login page when no one is signed in. Given an account, openTab drives that login page, then
 * switches to home and back so the tab shows again after the login. openList waits until goods are
 * listed and loading has ended. The tests cover the list and refresh, the invalid mark on expired
 * goods, manage mode with its select-invalid and select-all counts, and deletion checked against
 * the stub's own list. They also cover the network error block and the not-signed-in block. root
 * is the fragment's view, captured once in openTab.
 */
package com.seltavo.shoppingguide.page.index.favorite;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.page.index.IndexActivity;
import com.seltavo.shoppingguide.page.personal.login.UserLoginActivity;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public ApiStub stub = new ApiStub();
    private IndexActivity activity;
    private View root;

    /** Opens the favourites tab; with an account, signs in on the login page it opens and comes back. */
    private void openTab(String account) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        // root is taken right after the first click and is reused for every later lookup in the
        // test.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_collect").getView();
        if (account != null) {
            // The intent the tab started becomes the login activity's launch intent, as if the
            // user had been sent there.
            UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
            login.findViewById(R.id.btn_login).performClick();
            // The login page finishing shows that the sign-in was accepted.
            assertTrue(login.isFinishing());
            activity.findViewById(R.id.tv_index_tab_home).performClick();
            activity.findViewById(R.id.tv_index_tab_collect).performClick();
        }
    }

    private void openList() throws Exception {
        openTab("amy");
        // Both checks are needed, since goods can appear before the loading block is hidden.
        waitFor(() -> adapter().getItemCount() > 0 && !shown(R.id.linear_loading));
    }

    private GoodsListAdapter adapter() {
        return (GoodsListAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
    }

    private boolean shown(int id) {
        // Checks only the view's own visibility, unlike isShown, which also needs every parent to
        // be visible.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersFavouritesAndRefreshes() throws Exception {
        openList();
        assertEquals(3, adapter().getItemCount());
        // In the stub, the first favourite for "amy" has id 1005.
        assertEquals("1005", adapter().getData().get(0).getId());
        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // Sets refreshing first, as a pull would, then calls onRefresh directly. The wait proves
        // the fragment ends the refresh when the answer arrives.
        swipe.setRefreshing(true);
        ((IndexCollectFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_collect")).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void goodsPastTheirEndTimeAreMarkedInvalid() throws Exception {
        openList();
        RecyclerView recycler = root.findViewById(R.id.swipe_target);
        // Waiting for three children makes sure all three view holders are bound, so
        // findViewHolderForAdapterPosition does not give null.
        waitFor(() -> recycler.getChildCount() == 3);
        // In the stub data, only the first item (1005) is past its end time.
        boolean[] invalid = {true, false, false};
        for (int i = 0; i < 3; i++) {
            View mark = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_collect_goods_invalid);
            assertEquals(invalid[i], mark.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void selectInvalidAndSelectAllCheckAndCount() throws Exception {
        openList();
        root.findViewById(R.id.linear_collect_manage).performClick();
        // The manage toggle changes its label and shows the select-all bar, the invalid bar and
        // the delete button.
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertTrue(shown(R.id.linear_all_base) && shown(R.id.linear_invalid_base) && shown(R.id.linear_collect_delete));
        // The all-count stays hidden until something is checked.
        assertFalse(shown(R.id.tv_collect_all_num));
        root.findViewById(R.id.linear_invalid_cbx).performClick();
        // Select-invalid checks the one expired item, so both counts read 1. Select-all stays
        // unchecked because only 1 of 3 items is checked.
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        assertEquals("1", text(R.id.tv_collect_all_num));
        assertFalse(((CheckBox) root.findViewById(R.id.checkbox_collect_all)).isChecked());
        root.findViewById(R.id.linear_all_cbx).performClick();
        // Select-all then checks all three items.
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertTrue(((CheckBox) root.findViewById(R.id.checkbox_collect_all)).isChecked());
    }

    @Test
    public void deleteRemovesCheckedFavouritesFromListAndServer() throws Exception {
        openList();
        root.findViewById(R.id.linear_collect_manage).performClick();
        root.findViewById(R.id.linear_invalid_cbx).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        // Deleting the checked expired item leaves two, with 1001 first.
        waitFor(() -> adapter().getItemCount() == 2);
        assertEquals("1001", adapter().getData().get(0).getId());
        // Reads the stub's list over HTTP with the same token, so the check covers the server
        // state and not only the adapter.
        try (InputStream in = new URL(stub.baseUrl() + "api?r=collect/list&token=amy").openStream()) {
            String left = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(left.contains("1001") && !left.contains("1005"));
        }
    }

    @Test
    public void failedLoadShowsNetErrorThatOpensSettingsAndReloadLoadsAgain() throws Exception {
        stub.pointAtClosedPort();
        // "bob" has one favourite in the stub, which appears after the reload.
        openTab("bob");
        waitFor(() -> shown(R.id.linear_net_error_reload));
        root.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        stub.pointAtStub();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> adapter().getItemCount() == 1);
        assertFalse(shown(R.id.linear_net_error_reload));
    }

    @Test
    public void notLoggedInShowsTheBlockAndOpensLogin() throws Exception {
        openTab(null);
        assertTrue(shown(R.id.linear_not_login));
        // Opening the tab signed out already starts the login page, and the button starts it a
        // second time.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
