/*
 * Presenter of one brand category page. prepare must run before loadData, because it creates both
 * adapters: one for the horizontal brand row and one for the vertical goods list. loadData
 * requests the "brand/list" route for the page id. Only after that succeeds does loadGoods request
 * page 1 of "goods/list" for the same id, so the goods always follow the brands. Both answers
 * arrive on the main thread, and a failure at either step goes through showError.
 */
package com.seltavo.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.ApiService;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.brand.BrandCategoryView;
import com.seltavo.shoppingguide.page.brand.adapter.BrandListAdapter;
import com.seltavo.shoppingguide.page.brand.bean.BrandBean;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.seltavo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one brand category page: its brand row, then its goods.
 * 70004 is the first load (loading block shown), 70001 a pull-to-refresh (ends the refresh).
 */
public class BrandCategoryPresenterImpl implements BrandCategoryPresenter {
    private BrandCategoryView view;
    private BrandListAdapter brandAdapter;
    private GoodsListAdapter goodsAdapter;

    public BrandCategoryPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        brandAdapter = new BrandListAdapter();
        view.getBrandRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        view.getBrandRecycler().setAdapter(brandAdapter);
        goodsAdapter = new GoodsListAdapter();
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(goodsAdapter);
        // The retry reloads as a first load, with the loading block shown.
        view.getNetErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(final int type) {
        view.getNetErrorLayout().setVisibility(View.GONE);
        // Any type other than 70004 leaves the loading block as it is; both callbacks hide it and
        // end the refresh whatever the type.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // One service instance is built here and handed to loadGoods, so both requests use it.
        final ApiService service = ApiClient.getService("http://mapi.shop.example/");
        Map<String, String> map = new HashMap<>();
        map.put("r", "brand/list");
        // The page id as decimal text, for example 12 becomes "12"; the same id scopes both
        // routes.
        map.put("brand_cid", view.getPageId() + "");
        service.getBrandList(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<BrandBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<BrandBean>> response) {
                        // The brand row is filled before the goods are requested. If the goods
                        // request then fails, the brand row keeps its new data while the error
                        // block is shown.
                        brandAdapter.setData(response.getData());
                        loadGoods(service);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(throwable);
                    }
                });
    }

    private void loadGoods(ApiService service) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/list");
        map.put("brand_cid", view.getPageId() + "");
        // Always page 1, whether this is a first load or a refresh.
        map.put("page", "1");
        service.getGoodsList(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GoodsBean>> response) {
                        // The page was closed before the answer came: its views are gone.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        // The data is set first, then both indicators are cleared, so the loading
                        // block and the refresh end whichever way the load began.
                        goodsAdapter.setData(response.getData());
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(throwable);
                    }
                });
    }

    /**
     * Logs with the page name even when the page's views are gone; only the view changes are
     * skipped in that case.
     */
    private void showError(Throwable throwable) {
        LogUtil.error("BrandCategoryPresenterImpl-loadData-" + view.getPageName() + "-->" + throwable.toString());
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Its button, wired in prepare, runs loadData(70004) from here.
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
    }
}
