/*
 * Views and values a home category page exposes to the code that drives it. They are the order bar
 * and the list with its grid layout manager and swipe layout. They also include the loading and
 * error blocks with a reload button, the snap and drag views, the float button's parts, and the
 * category id and stat code.
 */
package com.seltavo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltavo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.seltavo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeCategoryView {
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatCode();

    View getSnapTopView();

    View getSnapBottomView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTop();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();
}
