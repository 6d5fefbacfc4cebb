package com.seltavo.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.index.home.HomeCategoryView;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.seltavo.shoppingguide.ui.widget.GoodsListFloatButton;
import com.seltavo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.seltavo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private HomeCategoryView view;
    private GoodsListAdapter adapter;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    /**
     * The float button is the home tab's, shared by all pages: the page being shown takes it over
     * (its scroll feeds the counter, "to top" scrolls its list), then shows the position. A page
     * whose list has no adapter yet is being made next to the shown one and leaves it alone.
     */
    @Override
    public void updatePosition(int position) {
        if (adapter == null) {
            return;
        }
        new GoodsListFloatButton(view.getRecyclerView(), view.getFloatBtn(), view.getFloatBtnNum(),
                view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop())
                .updatePosition(position);
    }

    /** A two-column goods grid. */
    @Override
    public void initAdapter() {
        adapter = new GoodsListAdapter(R.layout.item_goods_grid);
        view.getRecyclerView().setAdapter(adapter);
    }

    /** A sort choice loads the goods again in that order; the reload button loads again. */
    @Override
    public void initListeners() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String order) {
                requestData(70002);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70002);
            }
        });
    }

    /** 70002: load with the loading block; 70001: pull-to-refresh, which it ends. */
    @Override
    public void requestData(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/list");
        map.put("cid", view.getCategoryId());
        map.put("sort", view.getOrderView().getOrder());
        ApiClient
                .getService("http://mapi.shop.example/")
                .getGoodsList(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GoodsBean>> response) {
                        // The page was closed before the answer came: its views are gone.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        adapter.setData(response.getData());
                        view.getRecyclerView().scrollToPosition(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomeCategoryPresenterImpl-requestData-->" + throwable.toString());
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
