/*
 * Tests one round page of the flash-sale tab, reusing the helpers of IndexDdqNewFragmentTest.
 * setUp opens the tab and waits until the page of the round on now lists its five goods. The tests
 * cover the floating counter and back-to-top button, pull-to-refresh, the empty and error blocks,
 * and the app bar. When the bar is collapsed, a downward pull expands it instead of refreshing.
 * The pullDown and idle helpers send synthetic touch events and run the main looper.
 */
package com.seltavo.shoppingguide.page.index.ddq;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static com.seltavo.shoppingguide.page.index.ddq.IndexDdqNewFragmentTest.currentPage;
import static com.seltavo.shoppingguide.page.index.ddq.IndexDdqNewFragmentTest.openTab;
import static com.seltavo.shoppingguide.page.index.ddq.IndexDdqNewFragmentTest.shownGoods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ApiStub;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewListFragmentTest {

    /**
     * The titles of the round on now, each followed by a comma, as shownGoods builds them.
     */
    private static final String ON_NOW_GOODS = "儿童绘本套装,抽纸24包,运动跑鞋,零食大礼包,不粘锅炒锅,";

    @Rule
    public ApiStub stub = new ApiStub();
    private IndexDdqNewFragment tab;

    @Before
    public void setUp() throws Exception {
        tab = openTab();
        waitFor(() -> shownGoods(tab).equals(ON_NOW_GOODS));
        // Extra looper time lets the layout and scroll work posted during the load finish before a
        // test starts.
        idle();
    }

    @Test
    public void aRoundPageCountsItsGoodsScrollsBackToTopAndEndsItsRefresh() throws Exception {
        IndexDdqNewListFragment page = currentPage(tab);
        View floatButton = tab.getView().findViewById(R.id.relative_float_btn);
        // A 2000-pixel scroll is enough to show the float button. With five goods, both the
        // current and the total counter read 5.
        page.getRecyclerView().scrollBy(0, 2000);
        assertTrue(floatButton.isShown());
        assertEquals("5", ((TextView) floatButton.findViewById(R.id.tv_float_btn_num_current)).getText());
        assertEquals("5", ((TextView) floatButton.findViewById(R.id.tv_float_btn_num_total)).getText());
        floatButton.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        // After back-to-top, the button is hidden again and the list cannot scroll any further up.
        assertFalse(floatButton.isShown() || page.getRecyclerView().canScrollVertically(-1));

        pullDown(page.getSwipeLayout());
        // The pull gesture alone starts the refresh. The wait then proves it ends and the same
        // goods come back.
        assertTrue(page.getSwipeLayout().isRefreshing());
        waitFor(() -> !page.getSwipeLayout().isRefreshing() && shownGoods(tab).equals(ON_NOW_GOODS));
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyBlock() throws Exception {
        // Page 4 is a round with no goods in the stub. Passing false moves the pager without
        // animation.
        tab.getViewPager().setCurrentItem(4, false);
        waitFor(() -> currentPage(tab).getEmptyLayout().isShown());
    }

    @Test
    public void aFailedLoadShowsTheErrorBlockAndReloadLoadsAgain() throws Exception {
        stub.pointAtClosedPort();
        // The page for round 0 was not loaded before pointAtClosedPort, so its first load is
        // expected to fail.
        tab.getViewPager().setCurrentItem(0, false);
        waitFor(() -> currentPage(tab).getErrorLayout().isShown());
        currentPage(tab).getErrorLayout().findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tab.getActivity()).getNextStartedActivity().getAction());
        stub.pointAtStub();
        // currentPage is looked up again on each use, so these calls always act on the page being
        // shown.
        currentPage(tab).getErrorReloadButton().performClick();
        waitFor(() -> shownGoods(tab).equals("纯棉短袖T恤,保温杯500ml,") && !currentPage(tab).getErrorLayout().isShown());
    }

    @Test
    public void pullingDownWithTheAppBarCollapsedExpandsItInsteadOfRefreshing() {
        // appBarLayout and appBarOffset are static on IndexDdqNewFragment. Collapsing without
        // animation makes the offset negative after one idle.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        idle();
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        SwipeToLoadLayout swipe = currentPage(tab).getSwipeLayout();
        // A finger moving up is no pull, wherever the last gesture ended.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 350, 0));
        idle();
        // The offset is still negative, so the upward move did not expand the bar.
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        pullDown(swipe);
        // The pull with the bar collapsed must not start a refresh.
        assertFalse(swipe.isRefreshing());
        idle();
        // An offset of 0 means the bar is fully expanded again.
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
    }

    private static void pullDown(View view) {
        // Down at y 50, move to y 300, up at y 300: a 250-pixel downward drag within 20 ms of
        // event time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    private static void idle() {
        // Runs the main looper for one second of simulated time, so posted and delayed work up to
        // that point runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
