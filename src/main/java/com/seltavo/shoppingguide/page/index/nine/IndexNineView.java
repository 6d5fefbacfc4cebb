/*
 * Hands the 9.9 tab's presenter its views: the category pager with its tab strip, the navigation
 * grid, the pull-to-refresh layout, the loading block, and the error block with its reload button.
 * It also supplies the activity and the child fragment manager that holds the pager's pages.
 */
package com.seltavo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltavo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    ViewPager getViewPager();

    Activity getAttachedActivity();

    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
