/*
 * Tests the goods pages inside the home tab. page() builds the main activity and polls the home
 * fragment's child fragments until the one with the matching "page_index" argument lists the
 * expected number of goods, then returns that page. adapter() gives null until the page's list
 * exists, so the poll does not throw. The tests cover the two-column grid, sorting through the
 * order bar, and a failed refresh followed by a reload.
 */
package com.seltavo.shoppingguide.page.index.home;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.page.index.IndexActivity;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCategoryNewFragmentTest {

    @Rule
    public ApiStub stub = new ApiStub();

    /** The home tab's page at that index, once its goods are shown. */
    private static HomeCategoryNewFragment page(int index, int goods) throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab_home");
        waitFor(() -> {
            // The child manager can hold several pager pages at once, and each one is told apart
            // by its page_index argument.
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page.getArguments().getInt("page_index") == index && adapter((HomeCategoryNewFragment) page) != null
                        && adapter((HomeCategoryNewFragment) page).getItemCount() == goods) {
                    return true;
                }
            }
            return false;
        });
        // waitFor has already seen the matching page, so this second pass finds it again to return
        // it.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page_index") == index) {
                return (HomeCategoryNewFragment) page;
            }
        }
        return null;
    }

    private static GoodsListAdapter adapter(HomeCategoryNewFragment page) {
        return page.getRecyclerView() == null ? null : (GoodsListAdapter) page.getRecyclerView().getAdapter();
    }

    private static String first(HomeCategoryNewFragment page) {
        return adapter(page).getData().get(0).getTitle();
    }

    @Test
    public void categoryPageShowsItsGoodsInTwoColumnsAndSortsThem() throws Exception {
        // In the stub, page 1 is a category page with two goods and page 0 holds twelve picks.
        HomeCategoryNewFragment page = page(1, 2);
        assertEquals(2, ((GridLayoutManager) page.getRecyclerView().getLayoutManager()).getSpanCount());
        assertEquals("纯棉短袖T恤", first(page));
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());

        ViewGroup order = page.getOrderView();
        // The second order option re-sorts the list. The first title changes, and the first option
        // loses its selection.
        order.getChildAt(1).performClick();
        waitFor(() -> "保温杯500ml".equals(first(page)));
        assertEquals("销量", ((TextView) order.getChildAt(1)).getText().toString());
        assertFalse(order.getChildAt(0).isSelected());

        // Each page() call builds its own activity, so this picks page is separate from the page
        // above.
        HomeCategoryNewFragment picks = page(0, 12);
        picks.getOrderView().getChildAt(2).performClick();
        waitFor(() -> "抽纸24包".equals(first(picks)));
        // After the third order option, index 3 holds 9.90 and the last of the twelve holds
        // 129.00.
        assertEquals("9.90", adapter(picks).getData().get(3).getPrice());
        assertEquals("129.00", adapter(picks).getData().get(11).getPrice());
    }

    @Test
    public void failedRefreshShowsTheErrorBlockAndReloadLoadsAgain() throws Exception {
        HomeCategoryNewFragment page = page(0, 12);
        stub.pointAtClosedPort();
        // Sets refreshing first, as a pull would. A failed load must both show the error block and
        // end the refresh.
        page.getSwipeLayout().setRefreshing(true);
        page.onRefresh();
        waitFor(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        assertFalse(page.getSwipeLayout().isRefreshing());

        stub.pointAtStub();
        // Emptying the adapter means the wait for 12 items can pass only once the reload has
        // answered.
        adapter(page).setData(new java.util.ArrayList<>());
        page.getErrorReloadButton().performClick();
        waitFor(() -> adapter(page).getItemCount() == 12);
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }
}
