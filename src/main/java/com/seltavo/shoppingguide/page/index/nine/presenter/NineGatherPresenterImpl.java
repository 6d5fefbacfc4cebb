/*
 * Drives a goods list screen from views supplied by a NineGatherView. init builds the adapter, a
 * vertical list and the float button, and wires the error panel's reload button. loadData requests
 * goods for the activity's intent_tag extra and fills the adapter. Each load hides the error panel
 * first. On success the loading block and refresh spinner are hidden and the float button is
 * reset; on failure they are hidden and the error panel is shown, and its button starts a new full
 * load. init must run before loadData, because adapter and floatButton are created only there.
 */
package com.seltavo.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.index.nine.NineGatherView;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.seltavo.shoppingguide.ui.widget.GoodsListFloatButton;
import com.seltavo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The 9.9 goods list page: the goods whose 9.9 tag is the page's intent_tag (r=goods/list).
 * 70002 is the first load (loading block with its message), 70001 a pull-to-refresh.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private NineGatherView view;
    private GoodsListAdapter adapter;
    private GoodsListFloatButton floatButton;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter();
        // A LinearLayoutManager is required here, because GoodsListFloatButton casts the list's
        // layout manager to one when it scrolls and when it updates its position.
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getAttachedActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        floatButton = new GoodsListFloatButton(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(),
                view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(),
                view.getLinearFloatBtnToTop());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only a first load shows the loading block. A refresh leaves progress to the swipe
        // layout, whose spinner both callbacks stop.
        if (type == 70002) {
            view.getTvLoadingMessage().setText("加载中...");
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/list");
        map.put("nine_tag", view.getAttachedActivity().getIntent().getStringExtra("intent_tag"));
        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // the views may be touched.
        ApiClient
                .getService("http://mapi.shop.example/")
                .getGoodsList(RequestParamsUtil.buildParams(map, view.getAttachedActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GoodsBean>> response) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        adapter.setData(response.getData());
                        // Resets the counter to 1 of the new total, and hides the button unless
                        // the list is already scrolled past its first item.
                        floatButton.updatePosition(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineGatherPresenterImpl--loadData--HTTP_ERROR->" + throwable);
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The reload button inside this panel, wired in init, starts the loading
                        // again as a first load.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }
}
