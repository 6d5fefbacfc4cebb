/*
 * Tests the flash-sale tab. The stub's rounds fill a horizontal indicator and a pager with one
 * list page per round. The round on now is selected when the tab opens, and clicking a round moves
 * the pager. A failed load shows a reload block that also links to the settings.
 * IndexDdqNewPresenter.currentRoundIndex is checked directly on small lists. The static helpers
 * openTab, currentPage and shownGoods are shared with IndexDdqNewListFragmentTest.
 */
package com.seltavo.shoppingguide.page.index.ddq;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.model.RushBuyRoundBean;
import com.seltavo.shoppingguide.page.index.IndexActivity;
import com.seltavo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Rule
    public ApiStub stub = new ApiStub();

    @Test
    public void listsTheRoundsWithTheOneOnNowSelectedAndClickingARoundMovesThePager() throws Exception {
        IndexDdqNewFragment tab = openTab();
        RecyclerView indicator = tab.getRecyclerIndicator();
        ViewPager pager = tab.getViewPager();
        // Waiting for these goods also proves the pager has settled on the page of the round on
        // now.
        waitFor(() -> shownGoods(tab).equals("儿童绘本套装,抽纸24包,运动跑鞋,零食大礼包,不粘锅炒锅,"));
        assertEquals(5, indicator.getAdapter().getItemCount());
        // In the stub's five rounds the one on now is at index 2, so both the pager and the
        // indicator's selection land there.
        assertEquals(2, pager.getCurrentItem());
        // roundText joins the item's first two text views, here the start time and the status
        // text.
        assertEquals("12:00抢购中", roundText(indicator, 2));
        assertTrue(round(indicator, 2).isSelected());

        round(indicator, 0).performClick();
        // The click's pager move and indicator scroll are posted, so one second of looper time
        // lets them run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shownGoods(tab).equals("纯棉短袖T恤,保温杯500ml,"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(round(indicator, 0).isSelected() && !round(indicator, 2).isSelected());
    }

    @Test
    public void theRoundOnNowIsTheFirstWithStatusOneElseTheFirstRound() {
        // The first status-1 round is at index 1, and the later one at 2 is ignored. With no
        // status 1 in the list, the result falls back to 0.
        assertEquals(1, IndexDdqNewPresenter.currentRoundIndex(rounds("[{status:0},{status:1},{status:1}]")));
        assertEquals(0, IndexDdqNewPresenter.currentRoundIndex(rounds("[{status:0},{status:2}]")));
    }

    @Test
    public void aFailedLoadShowsTheErrorBlockAndReloadLoadsAgain() throws Exception {
        stub.pointAtClosedPort();
        IndexDdqNewFragment tab = openTab();
        View error = tab.getView().findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.isShown());
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The fragment's getActivity reaches the activity that openTab built but did not return.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(tab.getActivity()).getNextStartedActivity().getAction());
        stub.pointAtStub();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        RecyclerView indicator = tab.getRecyclerIndicator();
        // Both conditions are checked in one wait, since the indicator fills and the error block
        // hides only after the answer.
        waitFor(() -> indicator.getAdapter().getItemCount() == 5 && !error.isShown());
    }

    /** The flash-sale tab, shown in the app's start. */
    static IndexDdqNewFragment openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        // The tag lookup follows the click with no looper idle, so the fragment is expected to be
        // found at once.
        return (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_ddq");
    }

    /** The round page the pager shows. */
    static IndexDdqNewListFragment currentPage(IndexDdqNewFragment tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". This finds
        // the current page, or gives null if the page has not been created yet.
        return (IndexDdqNewListFragment) tab.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewpager + ":" + tab.getViewPager().getCurrentItem());
    }

    /** The goods titles of the round page shown. */
    static String shownGoods(IndexDdqNewFragment tab) {
        // Returns each title followed by a comma: two goods "A" and "B" give "A,B,". It gives ""
        // while the page, list or adapter is missing, so waitFor can poll it early.
        String titles = "";
        IndexDdqNewListFragment page = currentPage(tab);
        if (page != null && page.getRecyclerView() != null && page.getRecyclerView().getAdapter() != null) {
            for (GoodsBean goods : ((GoodsListAdapter) page.getRecyclerView().getAdapter()).getData()) {
                titles += goods.getTitle() + ",";
            }
        }
        return titles;
    }

    private static View round(RecyclerView indicator, int position) {
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so this
        // works only for visible rounds such as 0 and 2.
        return indicator.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String roundText(RecyclerView indicator, int position) {
        ViewGroup item = (ViewGroup) round(indicator, position);
        // The leading "" makes + join the two CharSequences as strings.
        return "" + ((TextView) item.getChildAt(0)).getText() + ((TextView) item.getChildAt(1)).getText();
    }

    private static List<RushBuyRoundBean> rounds(String json) {
        // The anonymous TypeToken subclass keeps the generic List type for Gson.
        return new Gson().fromJson(json, new TypeToken<List<RushBuyRoundBean>>() {}.getType());
    }
}
