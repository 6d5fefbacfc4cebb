/*
 * View contract of one brand category page. BrandCategoryPresenterImpl gets from it the page id
 * for its requests and the page name for its logs. It also gets the two lists it fills and the
 * swipe, loading and error blocks it toggles.
 */
package com.seltavo.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltavo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface BrandCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageId();

    String getPageName();

    String getFromStat();

    ImageView getBackgroundImage();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getNetErrorLayout();

    LinearLayout getLoadingLayout();

    Button getNetErrorButton();

    String getPageUrl();
}
