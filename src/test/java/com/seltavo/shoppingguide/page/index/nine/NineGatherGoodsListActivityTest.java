/*
 * Robolectric tests of NineGatherGoodsListActivity, each started directly through open() with the
 * title and tag extras, against the ApiStub rule. They check that a tag's goods load into the
 * list, that refresh and back work, that a tag with no goods leaves an empty list without the
 * error block, and that a failed load can be reloaded. Each test waits with waitFor for the
 * asynchronous load before asserting.
 */
package com.seltavo.shoppingguide.page.index.nine;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    @Rule
    public ApiStub stub = new ApiStub();

    /**
     * These are the same "intent_title" and "intent_tag" extras the nine tab's navigation click
     * puts on its intent. The title is always 居家百货 and only the tag varies.
     */
    private static NineGatherGoodsListActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "居家百货").putExtra("intent_tag", tag);
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    /**
     * swipe_target is also the id the SwipeToLoadLayout stub looks up as the view whose top
     * decides whether a pull may refresh.
     */
    private static GoodsListAdapter adapter(NineGatherGoodsListActivity activity) {
        return (GoodsListAdapter) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void listsTheGoodsOfItsTagRefreshesAndGoesBack() throws Exception {
        final NineGatherGoodsListActivity activity = open("home");
        assertEquals("居家百货", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        waitFor(() -> adapter(activity).getItemCount() == 3);
        assertEquals("抽纸24包", adapter(activity).getData().get(0).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        // This copies what the stub layout does on a pull: it marks refreshing, then calls
        // onRefresh. The wait ends only once the activity clears the flag. The count staying at 3
        // checks that the reload did not add the same goods twice.
        activity.getSwipeToLoadLayout().setRefreshing(true);
        activity.onRefresh();
        waitFor(() -> !activity.getSwipeToLoadLayout().isRefreshing());
        assertEquals(3, adapter(activity).getItemCount());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTagWithNoGoodsShowsAnEmptyListWithoutError() throws Exception {
        // Because an item count of 0 already holds before any load, the test waits for the loading
        // block to hide rather than for the count.
        final NineGatherGoodsListActivity activity = open("new");
        waitFor(() -> activity.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        assertEquals(0, adapter(activity).getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_net_error_reload).getVisibility());
    }

    @Test
    public void failureShowsTheErrorBlockAndReloadLoadsAgain() throws Exception {
        // Switching the stub before open() makes the first load the one that fails.
        stub.pointAtClosedPort();
        final NineGatherGoodsListActivity activity = open("home");
        final View error = activity.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        stub.pointAtStub();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        // The stub is pointed back before the reload click, so the retry can fill the list with
        // the home tag's 3 goods.
        waitFor(() -> adapter(activity).getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }
}
