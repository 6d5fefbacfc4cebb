/*
 * Loads the rush-buy rounds and builds one list page per round in the view's pager. On success it
 * sets a FragmentPagerAdapter of IndexDdqNewListFragment pages, jumps to the round on now and
 * binds the indicator to the pager. On failure it shows the error block and wires reload to
 * loadTabs. Both callbacks first check the loading layout for null.
 */
package com.seltavo.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.RushBuyRoundBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.seltavo.shoppingguide.page.index.ddq.IndexDdqView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexDdqNewPresenter implements IndexDdqPresenter {
    private IndexDdqView view;

    public IndexDdqNewPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadTabs() {
        // Each attempt, reloads included, starts with loading shown and the error block hidden.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "ddq/rounds");
        ApiClient
                .getService("http://mapi.shop.example/")
                .getRushBuyRounds(RequestParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<RushBuyRoundBean>> response) {
                        // The page was closed before the answer came: its views are gone.
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The adapter keeps this list, so its page count is fixed at the number of
                        // rounds here.
                        showRounds(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                        // The listener is set again on each failure; it replaces the one before
                        // it, so one click makes one retry.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadTabs();
                            }
                        });
                    }
                });
    }

    /** One page per round, the round on now selected. */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // FragmentPagerAdapter keeps each created page in the fragment manager; getItem runs only
        // for a position that has no fragment yet.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerForTabs()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its round and its index in the pager.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // false jumps straight to the current round without a slide animation.
        view.getViewPager().setCurrentItem(currentRoundIndex(rounds), false);
        // Bound after the adapter and current item are set, so the indicator matches the pager's
        // state.
        view.getRecyclerIndicator().setViewPager(view.getViewPager(), rounds);
    }

    /** The round on now is the first with status 1; when none is, the first round. */
    public static int currentRoundIndex(List<RushBuyRoundBean> rounds) {
        // Example: statuses 2, 1, 1, 0 give index 1; all 0 give 0; an empty list also gives 0.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                return i;
            }
        }
        return 0;
    }
}
