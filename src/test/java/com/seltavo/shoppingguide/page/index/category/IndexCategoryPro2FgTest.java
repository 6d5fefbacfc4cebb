/*
 * Tests the category tab of the main activity against the ApiStub data. The server's first-level
 * categories become rows in a vertical tab strip and pages in a pager, and selection stays in step
 * both ways between the two. The weight split between the tab column and the pager depends on
 * whether the categories carry images. The search bar shows a hot word picked from the shared
 * HomeCache.hotSearchList and passes it to SearchActivity. Helpers resolve every view inside the
 * category fragment's own view, and tearDown resets the static list so one test's words cannot
 * reach the next.
 */
package com.seltavo.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.TestUtil;
import com.seltavo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.seltavo.shoppingguide.page.index.IndexActivity;
import com.seltavo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.seltavo.shoppingguide.page.index.home.presenter.HomeCache;
import com.seltavo.shoppingguide.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {

    @Rule
    public ApiStub stub = new ApiStub();
    private IndexActivity activity;

    @After
    public void tearDown() {
        // hotSearchList is static and the tests assign to it, so a fresh empty list is put back
        // after each test.
        HomeCache.hotSearchList = new ArrayList<>();
    }

    @Test
    public void showsServerCategoriesAsTabsAndPagesAndSearchesTheHotWord() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home tab fills the hot-word list. Waiting for it before opening the category tab
        // gives the search bar a word to pick.
        TestUtil.waitFor(() -> !HomeCache.hotSearchList.isEmpty());
        show(R.id.tv_index_tab_category);
        ViewPager pager = (ViewPager) view(R.id.vertical_viewpager_category_level1);
        // The stub's five categories must appear both as pager pages and as tab rows before
        // anything is checked.
        TestUtil.waitFor(() -> pager.getAdapter().getCount() == 5 && tabs().getChildCount() == 5);
        assertEquals("数码", ((TextView) ((ViewGroup) tabs().getChildAt(1)).getChildAt(0)).getText().toString());
        // instantiateItem returns the page fragment for position 0, whose view is already built
        // and holds the second-level title and grid.
        Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("女装", text(first.getView(), R.id.tv_category_level2_title));
        assertEquals(3, ((GridView) first.getView().findViewById(R.id.grid_category_level2)).getCount());
        // The stub's categories give the wide 0.3/0.7 split. The next test shows that without
        // images the split stays 0.25/0.75.
        assertEquals("0.3/0.7", split());

        // Clicking a tab row moves the pager. Setting the pager then moves the check back, which
        // proves the link works in both directions.
        tabs().getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(((Checkable) tabs().getChildAt(1)).isChecked() && !((Checkable) tabs().getChildAt(3)).isChecked());

        // The search bar shows the word picked from HomeCache, and the click passes that same word
        // as the intent_search_keyword extra.
        assertEquals("蓝牙耳机", text(tab(), R.id.tv_search_keyword));
        click(R.id.linear_title_search_bac);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", search.getStringExtra("intent_search_keyword"));
    }

    @Test
    public void splitAndHotWordFollowTheirRules() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        show(R.id.tv_index_tab_category);
        TestUtil.waitFor(() -> tabs().getChildCount() == 5);
        // No first-level image (empty or missing) keeps the narrow 25/75 split.
        IndexCategoryPro2Fg.bindCategories(new Gson().<List<CategoryLevel1>>fromJson(
                "[{name:'a',image:''},{name:'b'}]", new TypeToken<List<CategoryLevel1>>() { }.getType()));
        // Binding a two-item list leaves exactly two rows, so bindCategories replaces the five
        // earlier tabs and does not add to them.
        assertEquals(2, tabs().getChildCount());
        assertEquals("0.25/0.75", split());

        // Several words with assign 1: the last wins; none: the fixed hint, and the click sends no word.
        assertEquals("c", searchWordShownFor("[{name:'a',assign:1},{name:'b'},{name:'c',assign:1}]"));
        assertEquals("搜索", searchWordShownFor("[{name:'a'},{name:'b',assign:0}]"));
        click(R.id.linear_title_search_bac);
        // When no word is picked, the started intent carries no keyword extra, so getStringExtra
        // gives null.
        assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("intent_search_keyword"));
    }

    @Test
    public void failedLoadShowsErrorBlockThatOpensSettingsAndReloads() throws Exception {
        // After pointAtClosedPort the category load is expected to fail and show the tab's own
        // error block.
        stub.pointAtClosedPort();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        show(R.id.tv_index_tab_category);
        View error = view(R.id.linear_net_error_reload);
        TestUtil.waitFor(() -> error.isShown());

        click(R.id.tv_net_error_go_net_setting);
        // The settings link starts the platform's wireless-settings action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        stub.pointAtStub();
        click(R.id.btn_net_error_reload);
        // Right after the reload click, before any answer arrives, the error block is hidden and
        // the loading block is shown.
        assertTrue(!error.isShown() && view(R.id.linear_loading).isShown());
        // The reload then completes with the stub's five categories.
        TestUtil.waitFor(() -> tabs().getChildCount() == 5);
    }

    private String searchWordShownFor(String json) {
        // Sets the cached list directly, so the word choice is tested without a server round trip.
        HomeCache.hotSearchList = new Gson().fromJson(json, new TypeToken<List<Goods_Search_Hot_New>>() { }.getType());
        // Showing the tab again picks the word (before the home tab's own request can answer).
        show(R.id.tv_index_tab_home);
        show(R.id.tv_index_tab_category);
        // Reads the keyword view inside the category fragment, not the home tab's view with the
        // same id.
        return text(tab(), R.id.tv_search_keyword);
    }

    private View tab() {
        // The fragment is looked up by tag on each call, so helpers always read the view currently
        // attached.
        return activity.getSupportFragmentManager().findFragmentByTag("tab_category").getView();
    }

    /** A view of the category tab (the home tab has views with the same ids). */
    private View view(int id) {
        return tab().findViewById(id);
    }

    private ViewGroup tabs() {
        // Child 0 of the tab layout is the container with one child per category, so its child
        // count equals the number of tabs.
        return (ViewGroup) ((ViewGroup) view(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    /** The weights of the tab column and the pager. */
    private String split() {
        // weight is a float, so string concatenation yields forms such as "0.3/0.7" and
        // "0.25/0.75".
        return ((LinearLayout.LayoutParams) view(R.id.tab_layout_category_level1).getLayoutParams()).weight + "/"
                + ((LinearLayout.LayoutParams) view(R.id.vertical_viewpager_category_level1).getLayoutParams()).weight;
    }

    private void show(int bottomTab) {
        activity.findViewById(bottomTab).performClick();
    }

    private void click(int id) {
        view(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
