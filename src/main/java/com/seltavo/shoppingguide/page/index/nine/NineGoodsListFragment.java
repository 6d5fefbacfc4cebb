/*
 * Shows one 9.9 category's goods as a vertical list inside the 9.9 tab's pager. newInstance stores
 * the category's tag in the arguments, and initViews and initData prepare the list and set
 * isPrepared. lazyLoad then fetches the goods with that tag once the page is both visible and
 * prepared. The reply is bound by giving the RecyclerView a new adapter, which also marks the page
 * as loaded.
 */
package com.seltavo.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.seltavo.shoppingguide.ui.fragment.base.BaseFragment;
import com.seltavo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A page of the 9.9 tab's pager: the goods of one 9.9 category, loaded the first time the page shows.
 */
public class NineGoodsListFragment extends BaseFragment {

    private RecyclerView recyclerGoodsList;

    public static NineGoodsListFragment newInstance(String nineTag) {
        Bundle args = new Bundle();
        // The tag travels in the arguments rather than a field, so lazyLoad can still read it
        // through getArguments when the pager makes the page again.
        args.putString("nine_tag", nineTag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
        recyclerGoodsList = rootView.findViewById(R.id.recycler_nine_goods_list);
    }

    @Override
    protected void initData() {
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Set only after the layout manager is in place, so lazyLoad never fills a list that
        // cannot lay out its rows.
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        // The null adapter check makes the request run once: later showings of the page skip it,
        // while a failed load leaves no adapter, so the next call tries again.
        if (isVisibleToUser && isPrepared && recyclerGoodsList.getAdapter() == null) {
            Map<String, String> map = new HashMap<>();
            map.put("r", "goods/list");
            map.put("nine_tag", getArguments().getString("nine_tag"));
            ApiClient.getService("http://mapi.shop.example/")
                    .getGoodsList(RequestParamsUtil.buildParams(map, getActivity()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                        @Override
                        public void accept(BaseResponse<List<GoodsBean>> response) {
                            GoodsListAdapter adapter = new GoodsListAdapter();
                            adapter.setData(response.getData());
                            recyclerGoodsList.setAdapter(adapter);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtil.error("NineGoodsListFragment--goods--HTTP_ERROR->" + throwable);
                        }
                    });
        }
    }
}
