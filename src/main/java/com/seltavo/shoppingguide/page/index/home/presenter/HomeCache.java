/*
 * Drives the home tab through an IndexHomeView: it loads the categories, the sign state, the
 * floating ad and the hot-search words, each request running on an io thread and answering on the
 * main thread. The category list is one list object shared with the pager adapter, so refilling it
 * and notifying the adapter rebuilds the pages. The category grid and getTabPage read that same
 * list and adapter, so they need loadHomeData to have succeeded first. The chosen hot-search word
 * ties updateSearchBar to openSearch, and hotSearchList is static, shared by every instance.
 */
package com.seltavo.shoppingguide.page.index.home.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.seltavo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.seltavo.shoppingguide.page.index.home.adapter.HomeCategoryPagerAdapter;
import com.seltavo.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.seltavo.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.seltavo.shoppingguide.util.common.LoginUtil;
import com.seltavo.shoppingguide.util.intent.SearchNavigator;
import com.seltavo.shoppingguide.util.intent.UrlNavigator;
import com.seltavo.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.seltavo.shoppingguide.page.index.home.IndexHomeView;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.dtk.lib_net.params.RequestParamsUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

public class HomeCache {
    /**
     * Static, so every reader shares one list; loadSearchKeyword replaces the whole list with the
     * server's instead of merging into it.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private IndexHomeView view;

    /** The home categories, page i of the pager being category i; the first is the picks. */
    private final List<HomeCategoryBean> categoryList = new ArrayList<>();

    /**
     * Made on the first initTabs and reused after that; it stays null until the categories have
     * loaded once, and getTabPage needs it.
     */
    private HomeCategoryPagerAdapter adapter;

    /** The hot-search word the search bar shows and the search starts with. */
    private Goods_Search_Hot_New selectedHotSearch = new Goods_Search_Hot_New();

    public HomeCache(IndexHomeView view) {
        this.view = view;
    }

    /** Requests the home categories; the pager then gets one page per category. */
    public void loadHomeData() {
        // Hides the error block left by an earlier failure before the new try.
        view.getErrorReloadView().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "home/cates");
        ApiClient
                .getService("http://mapi.shop.example/")
                .getHomeCategories(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<HomeCategoryBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<HomeCategoryBean>> response) {
                        // The page was closed before the answer came: its views are gone.
                        if (view.getErrorReloadView() == null) {
                            return;
                        }
                        // Cleared and refilled in place rather than replaced, because the adapter
                        // holds this same list object; a new list would leave the pager showing
                        // the old pages.
                        categoryList.clear();
                        categoryList.addAll(response.getData());
                        initTabs();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomeCache-loadHomeData-->" + throwable.toString());
                        // The same detached check as on success, so a late failure touches no
                        // views.
                        if (view.getErrorReloadView() == null) {
                            return;
                        }
                        // A failure shows the error block and arms its reload button to run this
                        // whole request again; each failure sets the listener again, replacing the
                        // previous one.
                        view.getErrorReloadView().setVisibility(View.VISIBLE);
                        view.getErrorReloadView().findViewById(R.id.btn_net_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadHomeData();
                                    }
                                });
                    }
                });
    }

    /** Gives the pager the pages of the categories loaded so far; the tab strip follows it. */
    public void initTabs() {
        // The first call creates the adapter over the shared categoryList with the fragment's
        // child manager, because the pages are nested fragments; later calls only notify, and the
        // adapter's POSITION_NONE makes every page be made again.
        if (adapter == null) {
            adapter = new HomeCategoryPagerAdapter(view.getFragment().getChildFragmentManager(), categoryList, "首页");
            view.getViewPager().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Rebinds the tab strip on every call so its tabs match the current page count and titles.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** Not logged in: the not-signed block; logged in: the block of what the server says of today. */
    public void loadSignState() {
        // No request is needed when not logged in: the not-signed block shows at once.
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            showSignState(false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("r", "home/sign");
        map.put("token", LoginUtil.getToken(view.getHostActivity()));
        ApiClient
                .getService("http://mapi.shop.example/")
                .getSignState(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<Integer>>() {
                    @Override
                    public void accept(BaseResponse<Integer> response) {
                        // Only a data value of 1 counts as signed; 0 or any other value shows the
                        // not-signed block. A failure below leaves both blocks as they were.
                        showSignState(response.getData() == 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomeCache-loadSignState-->" + throwable.toString());
                    }
                });
    }

    private void showSignState(boolean signed) {
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** Shows the floating ad when the server has one; its close button hides it. */
    public void loadFloatAd() {
        // The close listener is set before the request, so the button works whatever the reply.
        // Closing only hides the block; a later loadFloatAd shows it again if the server still has
        // an ad.
        view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getFloatBase().setVisibility(View.GONE);
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("r", "home/float");
        ApiClient
                .getService("http://mapi.shop.example/")
                .getHomeFloatAd(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<HomeFloatAdBean>>() {
                    @Override
                    public void accept(BaseResponse<HomeFloatAdBean> response) {
                        HomeFloatAdBean floatAd = response.getData();
                        // With no ad, or an ad without a picture, the block's visibility is left
                        // as it was rather than hidden.
                        if (floatAd != null && !TextUtils.isEmpty(floatAd.getPic())) {
                            ImageLoader.load(floatAd.getPic(), view.getFloatContent(), 0);
                            view.getFloatBase().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomeCache-loadFloatAd-->" + throwable.toString());
                    }
                });
    }

    /** The category pop-up's grid: the category names, item i standing for page i. */
    public void loadCategoryGrid() {
        // Built from categoryList as it stands now: before loadHomeData succeeds the grid is
        // empty, and it does not follow later reloads until this is called again.
        List<String> names = new ArrayList<>();
        for (HomeCategoryBean category : categoryList) {
            names.add(category.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, names));
    }

    /** Shows the hot-search word with assign 1 (the last one if several), else the "搜索" hint. */
    public void updateSearchBar() {
        // Starts from a fresh empty entry each time, so a word picked from an older list does not
        // survive when the new list has none with assign 1; in that case openSearch gets this
        // empty entry.
        selectedHotSearch = new Goods_Search_Hot_New();
        // There is no break, so a later match overwrites an earlier one: for assigns [1, 0, 1] the
        // third entry wins.
        for (Goods_Search_Hot_New hotSearch : hotSearchList) {
            if (hotSearch.getAssign() == 1) {
                selectedHotSearch = hotSearch;
            }
        }
        String name = selectedHotSearch.getName();
        if (!TextUtils.isEmpty(name)) {
            view.getSearchRecommendView().setText(name);
        } else {
            view.getSearchRecommendView().setText("搜索");
        }
    }

    /**
     * Loads the hot-search words into hotSearchList (the home and category search bars show the
     * one with assign 1), then updates the search bar.
     */
    public void loadSearchKeyword() {
        Map<String, String> map = new HashMap<>();
        map.put("r", "search/hot");
        ApiClient
                .getService("http://mapi.shop.example/")
                .getHotSearchList(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // Replaces the shared static list for every reader, then picks the shown
                        // word from it.
                        hotSearchList = response.getData();
                        updateSearchBar();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomeCache-loadSearchKeyword-->" + throwable.toString());
                    }
                });
    }

    /** Leaving the tab dismisses the floating ad, as its close button does. */
    public void onHide() {
        view.getFloatBase().setVisibility(View.GONE);
    }

    /** Opens the URL in the system's browser. */
    public void openUrl(String url) {
        UrlNavigator.openUrl(view.getHostActivity(), url);
    }

    public void openSearch() {
        // Hands the search page the chosen hot-search word, or the empty entry when none has
        // assign 1.
        SearchNavigator.toSearch(view.getHostActivity(), "intent_search_from_normal_start", "首页",
                selectedHotSearch);
    }

    /** The pager's page at that position. */
    public HomeCategoryNewFragment getTabPage(int position) {
        // instantiateItem returns the page the pager already holds at that position, or makes it.
        // The adapter is null until initTabs has run, and the cast holds because getItem only ever
        // makes HomeCategoryNewFragment pages.
        return (HomeCategoryNewFragment) adapter.instantiateItem(view.getViewPager(), position);
    }
}
