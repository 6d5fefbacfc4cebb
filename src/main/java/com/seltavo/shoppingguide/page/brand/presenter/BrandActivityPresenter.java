/*
 * Presenter of the brand page. loadData hides the error block, wires the retry button to call
 * loadData again, and requests the "brand/cates" route on an IO thread. On the main thread, the
 * answer sets the title and builds one BrandCategoryListFragment and one tab title per category,
 * in server order. It then installs a new pager adapter and binds the tab layout to the pager. A
 * failure is logged and shows the error block.
 */
package com.seltavo.shoppingguide.page.brand.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.brand.BrandActivityView;
import com.seltavo.shoppingguide.page.brand.BrandCategoryListFragment;
import com.seltavo.shoppingguide.page.brand.adapter.BrandCategoryFgAdapter;
import com.seltavo.shoppingguide.page.brand.bean.BrandCategoryBean;
import com.seltavo.shoppingguide.page.brand.bean.BrandCategoryData;
import com.seltavo.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the brand categories: the page title, and one tab and pager page per category.
 */
public class BrandActivityPresenter implements BrandPresenter {
    private BrandActivityView view;

    public BrandActivityPresenter(BrandActivityView view) {
        this.view = view;
    }

    /**
     * Can run many times through the retry button; each run makes a new request and, on success, a
     * whole new set of pages.
     */
    @Override
    public void loadData() {
        view.getNetErrorLayout().setVisibility(View.GONE);
        // Set again on every call, which replaces the previous listener, so repeated retries do
        // not stack listeners.
        view.getNetErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("r", "brand/cates");
        // The answer is handed to the main thread after onCreate has returned, so getViewPager()
        // is set by then.
        ApiClient
                .getService("http://mapi.shop.example/")
                .getBrandCategories(RequestParamsUtil.buildParams(map, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BrandCategoryData>>() {
                    @Override
                    public void accept(BaseResponse<BrandCategoryData> response) {
                        BrandCategoryData data = response.getData();
                        view.getTitleView().setText(data.getTitle());
                        List<BrandCategoryListFragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // For three categories the loop makes three fragments at positions 0 to 2,
                        // each titled by its category name.
                        for (int i = 0; i < data.getList().size(); i++) {
                            BrandCategoryBean category = data.getList().get(i);
                            // Each fragment gets its category id, name, position, background
                            // picture and the page title.
                            fragments.add(BrandCategoryListFragment.newInstance(category.getId(),
                                    category.getName(), i, category.getPic(), data.getTitle()));
                            titles.add(category.getName());
                        }
                        // A fresh adapter replaces any earlier one. The tab layout is bound only
                        // after the adapter is set, so it reads the titles of the new pages.
                        view.getViewPager().setAdapter(new BrandCategoryFgAdapter(
                                view.getBaseActivity().getSupportFragmentManager(), fragments, titles));
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("BrandActivityPresenter-loadData-->" + throwable.toString());
                        // The error block hidden at the start of loadData shows again, and its
                        // button reruns the whole load.
                        view.getNetErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
