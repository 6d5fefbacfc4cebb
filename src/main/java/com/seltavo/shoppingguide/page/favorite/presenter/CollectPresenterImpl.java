/*
 * Presenter of the favourites tab, and init must run first. It creates the adapter, whose check
 * callback recomputes the bottom selection, and wires the manage toggle, the two select rows, and
 * the delete, retry and sign-in buttons. loadData shows the sign-in block when no user is signed
 * in. Otherwise it requests "collect/list" with the user's token on an IO thread and fills the
 * list on the main thread. Manage mode, selection and delete all end in refreshSelection.
 */
package com.seltavo.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.network.BaseResponse;
import com.seltavo.shoppingguide.page.favorite.CollectView;
import com.seltavo.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.seltavo.shoppingguide.page.personal.login.UserLoginActivity;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The favourites tab: the signed-in user's favourite goods (per user token on the server), a
 * manage mode to check items (all / the invalid ones) and delete them.
 */
public class CollectPresenterImpl implements CollectPresenter {

    /** loadData: the first load, shown with the loading block. */
    private static final int LOAD_FIRST = 70002;

    /**
     * Set at construction and read by every handler and network callback.
     */
    private CollectView view;
    /**
     * Owns both the data and the checked ids; the presenter reads them from here instead of
     * keeping its own copies.
     */
    private CollectGoodsAdapter adapter;
    /**
     * Starts false and changes only through setManage, which also passes the mode to the adapter.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The callback runs after a row's box click, once the adapter has updated its set.
        adapter = new CollectGoodsAdapter(new Runnable() {
            @Override
            public void run() {
                refreshSelection();
            }
        });
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The bottom check boxes follow the items; their whole area takes the click.
        view.getCheckboxCollectAll().setClickable(false);
        view.getCheckboxCollectInvalid().setClickable(false);
        // Sets the bottom boxes and counts once before any load, so they match the adapter from
        // the start.
        refreshSelection();
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode; setManage does the rest.
                setManage(!manage);
            }
        });
        view.getLinearAllCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the box's current one. Tapping an unchecked
                // "all" box checks every item, even if some were already checked; tapping a
                // checked one unchecks them all.
                checkItems(!view.getCheckboxCollectAll().isChecked(), false);
            }
        });
        view.getLinearInvalidCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only invalid items change; valid items keep their checks.
                checkItems(!view.getCheckboxCollectInvalid().isChecked(), true);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry is a first load, so the loading block shows again.
                loadData(LOAD_FIRST);
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens sign-in; nothing reloads here, so favourites appear only on a later
                // loadData.
                Activity activity = view.getHostActivity();
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData(final int type) {
        Activity activity = view.getHostActivity();
        // Without a sign-in no request is made. The sign-in block replaces the manage row and
        // loading block, and a pull-to-refresh in progress is ended so its spinner does not stay.
        if (!LoginUtil.isLogin(activity)) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getLinearCollectManage().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearCollectManage().setVisibility(View.VISIBLE);
        // An earlier error block is hidden before the new attempt.
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only LOAD_FIRST shows the loading block; both callbacks hide it whatever the type.
        if (type == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("r", "collect/list");
        // The token decides whose favourites the server returns.
        map.put("token", LoginUtil.getToken(activity));
        ApiClient
                .getService("http://mapi.shop.example/")
                .getCollectList(RequestParamsUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GoodsBean>> response) {
                        LogUtil.info("CollectPresenter-loadData->" + type);
                        // The page was closed before the answer came: its views are gone.
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The adapter's setData also clears every check, so a reload starts with
                        // nothing selected even in manage mode.
                        adapter.setData(response.getData());
                        refreshSelection();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Logged before the view check, so the failure is recorded even after the
                        // page has closed.
                        LogUtil.error("CollectPresenter-loadData->" + throwable.toString());
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The list keeps its previous items under the error block; its button
                        // retries as a first load.
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Switches the label text, shows or hides both select rows and the delete row, and passes the
     * mode to the adapter, which drops every check; refreshSelection then hides the counts.
     */
    private void setManage(boolean manage) {
        this.manage = manage;
        view.getTvCollectManage().setText(manage ? "完成" : "管理");
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        adapter.setManage(manage);
        refreshSelection();
    }

    /** Checks or unchecks all items, or only the invalid ones. */
    private void checkItems(boolean check, boolean invalidOnly) {
        // Example with item A valid and item B invalid, none checked: tapping the invalid row
        // checks B only. The counts are then 1 and 1, the invalid box is checked and the all box
        // is not, since 1 of 2 items is checked.
        for (GoodsBean goods : adapter.getData()) {
            if (!invalidOnly || CollectGoodsAdapter.isInvalid(goods)) {
                adapter.setChecked(goods, check);
            }
        }
        // One full rebind after the loop, rather than one per item, so every box shows the new
        // set.
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    /**
     * Sends the checked ids with the user's token; the answer replaces the whole list.
     */
    private void deleteChecked() {
        // With nothing checked no request is made.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        Activity activity = view.getHostActivity();
        Map<String, String> map = new HashMap<>();
        map.put("r", "collect/delete");
        map.put("token", LoginUtil.getToken(activity));
        // Ids joined by commas, for example a set of 12 and 34 gives "12,34" or "34,12", since a
        // HashSet has no fixed order; a set never holds an id twice.
        map.put("ids", TextUtils.join(",", adapter.getCheckedIds()));
        ApiClient
                .getService("http://mapi.shop.example/")
                .deleteCollect(RequestParamsUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<GoodsBean>> response) {
                        // The server answers the favourites that remain.
                        adapter.setData(response.getData());
                        // The new data has cleared the checks, so both counts drop to zero while
                        // manage mode stays on.
                        refreshSelection();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only logged; the list, the checks and manage mode stay as they were, so
                        // the user can delete again.
                        LogUtil.error("CollectPresenter-delete->" + throwable.toString());
                    }
                });
    }

    /** Each bottom box is checked when all its items are, and shows how many of them are checked. */
    private void refreshSelection() {
        // One pass over the data counts invalid items, checked items, and checked invalid items.
        int invalid = 0;
        int checkedAll = 0;
        int checkedInvalid = 0;
        for (GoodsBean goods : adapter.getData()) {
            boolean checked = adapter.getCheckedIds().contains(goods.getId());
            if (checked) {
                checkedAll++;
            }
            if (CollectGoodsAdapter.isInvalid(goods)) {
                invalid++;
                if (checked) {
                    checkedInvalid++;
                }
            }
        }
        // checkedAll > 0 keeps the box unchecked on an empty list, where 0 equals 0 would tick it;
        // the invalid box follows the same rule when no item is invalid.
        view.getCheckboxCollectAll().setChecked(checkedAll > 0 && checkedAll == adapter.getItemCount());
        view.getCheckboxCollectInvalid().setChecked(checkedInvalid > 0 && checkedInvalid == invalid);
        // The all row counts every checked item, invalid ones included: two checked items, one of
        // them invalid, show 2 here and 1 in the invalid row.
        showCount(view.getTvCollectAllBracket1(), view.getTvCollectAllNum(), view.getTvCollectAllBracket2(), checkedAll);
        showCount(view.getTvCollectInvalidBracket1(), view.getTvCollectInvalidNum(), view.getTvCollectInvalidBracket2(), checkedInvalid);
    }

    /**
     * Shows the count between its brackets, or hides all three views when the count is zero.
     */
    private static void showCount(TextView bracket1, TextView num, TextView bracket2, int count) {
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        // The number text is set even when it is about to be hidden, so it is already current when
        // it shows again.
        num.setText(String.valueOf(count));
        bracket1.setVisibility(visibility);
        num.setVisibility(visibility);
        bracket2.setVisibility(visibility);
    }
}
