/*
 * Loads the 9.9 tab's page data and binds it: the navigation entries go into a four-column grid,
 * and the categories go into the pager and its tab strip. loadData runs the request on an io
 * thread and answers on the main thread; refresh is loadData for pull-to-refresh. The adapters are
 * made on the first successful load and refilled on later ones. The category list from the latest
 * reply is kept for jumpToPage, which finds tabs by category id.
 */
package com.seltavo.shoppingguide.page.index.nine.presenter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.index.nine.IndexNineView;
import com.seltavo.shoppingguide.page.index.nine.adapter.NineGoodsListFgAdapter;
import com.seltavo.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.seltavo.shoppingguide.page.index.nine.bean.NinePageBean;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.intent.UrlNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 tab: loads the 9.9 page (r=nine/index) into the navigation and the tabs, whose pages list
 * each 9.9 category's goods. 70002 is the first load (loading block), 70001 a pull-to-refresh.
 */
public class IndexNinePresenter {
    private IndexNineView view;
    private NineNavigationAdapter navigationAdapter;
    private NineGoodsListFgAdapter pagerAdapter;
    /**
     * Empty until the first load, so until then jumpToPage finds no tab and opens the URL.
     */
    private List<NinePageBean.Category> categories = new ArrayList<>();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * A URL whose "nine_tag" query parameter is a 9.9 category's id selects that tab; any other
     * opens in the system browser, as the home tab's URLs do.
     */
    public void jumpToPage(String url) {
        // A URL without nine_tag gives null, which equals no id, so it opens in the browser.
        String nineTag = Uri.parse(url).getQueryParameter("nine_tag");
        for (int i = 0; i < categories.size(); i++) {
            // The first category whose id matches wins: for tag "b" and ids [a, b, c] the pager
            // moves to page 1.
            if (categories.get(i).getId().equals(nineTag)) {
                view.getViewPager().setCurrentItem(i);
                return;
            }
        }
        UrlNavigator.openUrl(view.getAttachedActivity(), url);
    }

    public void loadData(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides the error block left by an earlier failure before the new try.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "nine/index");
        ApiClient
                .getService("http://mapi.shop.example/")
                .getNinePage(RequestParamsUtil.buildParams(map, view.getAttachedActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<NinePageBean>>() {
                    @Override
                    public void accept(BaseResponse<NinePageBean> response) {
                        // The page was closed before the answer came: its views are gone.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Ends a pull-to-refresh in progress; both load types reach this same
                        // path.
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        bindPage(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexNinePresenter--loadData--HTTP_ERROR->" + throwable);
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // Armed again on each failure; the reload always uses the loading block
                        // (70002), even after a failed pull-to-refresh.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    public void refresh() {
        loadData(70001);
    }

    private void bindPage(NinePageBean page) {
        if (navigationAdapter == null) {
            navigationAdapter = new NineNavigationAdapter();
            // Four entries per row. The layout manager and adapter are set once, and later loads
            // only refill the data.
            view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getAttachedActivity(), 4));
            view.getNavigationRecycler().setAdapter(navigationAdapter);
        }
        navigationAdapter.setData(page.getNavigation());
        // Kept for jumpToPage, so tab lookups use the same list the pager's pages were made from.
        categories = page.getCategories();
        if (pagerAdapter == null) {
            pagerAdapter = new NineGoodsListFgAdapter(view.getChildManager(), categories);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(categories);
        }
        // Rebinds the tab strip after each load so its tabs match the new pages.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
