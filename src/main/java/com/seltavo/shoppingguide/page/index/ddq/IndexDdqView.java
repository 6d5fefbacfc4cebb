/*
 * Contract the tab presenter uses to reach the host page: loading and error views, reload button,
 * host activity, the fragment manager for tab pages, and the tab background, indicator and view
 * pager.
 */
package com.seltavo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {


    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getFragmentManagerForTabs();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();
}
