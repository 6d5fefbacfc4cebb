/*
 * Runs one rush-buy round's goods list for an IndexDdqListView. initData puts a fresh
 * GoodsListAdapter on the list and wires the reload button. It must run before requestData, which
 * captures that adapter. requestData fetches the goods of the view's round, then shows the list,
 * the empty block or the error block. updatePosition points the parent's shared float button at
 * this page.
 */
package com.seltavo.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.index.ddq.IndexDdqListView;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.seltavo.shoppingguide.ui.widget.GoodsListFloatButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private IndexDdqListView view;
    /**
     * Null until initData runs.
     */
    private GoodsListAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * The float button is the parent's, shared by all round pages: the page being shown takes it
     * over (its scroll feeds the counter, "to top" scrolls its list), then shows the position.
     */
    @Override
    public void updatePosition(int position) {
        // The parent's float-button layout; the current and total number views are looked up
        // inside it.
        View base = view.getParentFloatButtonLayout();
        new GoodsListFloatButton(view.getRecyclerView(), view.getParentFloatButtonLayout(),
                view.getParentFloatNumLayout(), base.findViewById(R.id.tv_float_btn_num_current),
                base.findViewById(R.id.tv_float_btn_num_total), view.getParentFloatToTopLayout())
                .updatePosition(position);
    }

    @Override
    public void initData() {
        // Each initData replaces the adapter, and requests already running keep the one they
        // captured.
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload counts as a first load, so the loading block shows again.
                requestData(70004);
            }
        });
    }

    /**
     * 70004: first load, with the loading block; 70001: pull-to-refresh, which it ends. The answer
     * goes to the views the request was made for: the pager may have dropped the page's view since.
     */
    @Override
    public void requestData(int type) {
        final LinearLayout loading = view.getLoadingLayout();
        final LinearLayout error = view.getErrorLayout();
        final RelativeLayout empty = view.getEmptyLayout();
        final SwipeToLoadLayout swipe = view.getSwipeLayout();
        // Capturing the adapter too means a later initData does not redirect this answer to a new
        // adapter.
        final GoodsListAdapter goodsAdapter = adapter;
        // Only the first load shows the loading block; a refresh already shows the swipe layout's
        // own indicator.
        if (type == 70004) {
            loading.setVisibility(View.VISIBLE);
        }
        // Any error from a previous attempt is hidden while this one runs.
        error.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/list");
        // The request is for the round the view holds.
        map.put("round_id", view.getRushBuyRound().getId());
        // The call runs on an IO thread, and both callbacks run on the main thread, where views
        // may be touched.
        ApiClient
                .getService("http://mapi.shop.example/")
                .getGoodsList(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GoodsBean>> response) {
                        // Both indicators are cleared whatever the request type.
                        loading.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        goodsAdapter.setData(response.getData());
                        // The empty block follows the adapter's item count after the new data is
                        // set.
                        empty.setVisibility(goodsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loading.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        // The list and the empty block are left as they were; the reload button
                        // set in initData retries with 70004.
                        error.setVisibility(View.VISIBLE);
                    }
                });
    }
}
