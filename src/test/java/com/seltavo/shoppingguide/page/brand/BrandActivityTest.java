/*
 * Drives the brand page against the API server under Robolectric: a full load with tabs, brands,
 * goods and pull-to-refresh, a failed category load and its retry, a failed category page and its
 * retry, and closing the page while brand lists are held. Waits poll the main looper for network
 * results.
 */
package com.seltavo.shoppingguide.page.brand;

import static com.seltavo.shoppingguide.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.TestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    /**
     * The rule resets api.base.url around each test, so pointing it at a dead port leaves no
     * trace.
     */
    @Rule
    public ApiStub stub = new ApiStub();

    @Test
    public void showsTitleTabsBrandsAndGoodsAndBackCloses() throws Exception {
        BrandActivity activity = start();
        // Waits for both the pager adapter and two goods on the first page before reading any
        // view.
        waitFor(() -> activity.getViewPager().getAdapter() != null && goods(page(activity, 0)) == 2);
        assertEquals("品牌特卖", activity.getTitleView().getText().toString());
        assertEquals("居家日用", ((TextView) tabs(activity).getChildAt(1)).getText().toString());
        BrandCategoryListFragment first = page(activity, 0);
        View brand = first.getBrandRecycler().getChildAt(1);
        assertEquals("跑客", ((TextView) brand.findViewById(R.id.tv_brand_name)).getText().toString());
        assertEquals(View.GONE, first.getLoadingLayout().getVisibility());

        // Refreshing is set by hand before onRefresh, so the wait passes only once the reload
        // clears it.
        first.getSwipeLayout().setRefreshing(true);
        first.onRefresh();
        waitFor(() -> !first.getSwipeLayout().isRefreshing());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCategoriesShowErrorAndReloadLoadsThem() throws Exception {
        // Requests now fail, so the category load ends in the error layout with no pager adapter
        // set.
        stub.pointAtClosedPort();
        BrandActivity activity = start();
        waitFor(() -> activity.getNetErrorLayout().getVisibility() == View.VISIBLE);
        assertNull(activity.getViewPager().getAdapter());

        // Pointing back at the server before the retry click lets the reload succeed.
        stub.pointAtStub();
        activity.getNetErrorButton().performClick();
        waitFor(() -> tabs(activity).getChildCount() == 3);
        assertEquals(View.GONE, activity.getNetErrorLayout().getVisibility());
    }

    @Test
    public void categoryPageErrorThenReloadShowsItsBrandsAndNoGoods() throws Exception {
        BrandActivity activity = start();
        waitFor(() -> tabs(activity).getChildCount() == 3);
        // Switched only after the tabs exist, so only the third page's own requests fail; its
        // views may not exist yet, hence the null check in the wait.
        stub.pointAtClosedPort();
        tabs(activity).getChildAt(2).performClick();
        BrandCategoryListFragment empty = page(activity, 2);
        waitFor(() -> empty.getNetErrorLayout() != null && empty.getNetErrorLayout().getVisibility() == View.VISIBLE);

        stub.pointAtStub();
        empty.getNetErrorButton().performClick();
        waitFor(() -> empty.getBrandRecycler().getAdapter().getItemCount() == 1);
        waitFor(() -> empty.getLoadingLayout().getVisibility() == View.GONE);
        // 0, not -1: the goods list has an adapter but no items.
        assertEquals(0, goods(empty));
        assertEquals(View.GONE, empty.getNetErrorLayout().getVisibility());
    }

    @Test
    public void closingThePageBeforeItsBrandsComeNeitherCrashesNorKeepsIt() throws Exception {
        // The open step waits for the pager adapter, so categories have arrived while brand lists
        // are still held when the page closes.
        stub.holdAnswers("brand/list");
        TestUtil.closeBeforeAnswers(stub, BrandActivity.class, intent(),
                activity -> waitFor(() -> activity.getViewPager().getAdapter() != null));
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("intent_title", "品牌");
    }

    private static BrandActivity start() {
        return Robolectric.buildActivity(BrandActivity.class, intent()).setup().get();
    }

    private static ViewGroup tabs(BrandActivity activity) {
        return (ViewGroup) activity.getTabLayout().getChildAt(0);
    }

    private static BrandCategoryListFragment page(BrandActivity activity, int index) {
        return (BrandCategoryListFragment) ((FragmentPagerAdapter) activity.getViewPager().getAdapter()).getItem(index);
    }

    /**
     * -1 while the list or its adapter is missing, so waits can tell not-loaded from empty.
     */
    private static int goods(BrandCategoryListFragment page) {
        return page.getRecyclerView() == null || page.getRecyclerView().getAdapter() == null
                ? -1 : page.getRecyclerView().getAdapter().getItemCount();
    }
}
