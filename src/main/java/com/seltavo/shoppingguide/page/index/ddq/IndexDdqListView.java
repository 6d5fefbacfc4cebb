/*
 * Contract the list presenter uses to reach one round's list page: its recycler, swipe layout,
 * layout manager and empty, loading and error views, the round bean, and views owned by the
 * enclosing page. IndexDdqNewListFragment implements it, answering the parent getters from
 * IndexDdqNewFragment's static fields.
 */
package com.seltavo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltavo.shoppingguide.model.RushBuyRoundBean;
import com.seltavo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    String getRoundTitle();

    String getRoundSubtitle();

    String getRoundNote();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * The parent getters can return null whenever the enclosing page has no live view.
     */
    RelativeLayout getParentFloatButtonLayout();

    LinearLayout getParentFloatNumLayout();

    LinearLayout getParentFloatToTopLayout();

    CoordinatorLayout getParentCoordinatorLayout();

    AppBarLayout getParentAppBarLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();
}
