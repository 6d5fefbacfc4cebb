/*
 * Hands the home tab's presenter the views it drives: the search bar word, the category pager and
 * its tab strip, the error reload block, the signed and not-signed blocks, the floating ad's base,
 * picture and close button, and the category grid. It also supplies the host activity and the
 * fragment whose child fragment manager holds the pages.
 */
package com.seltavo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.MyGridView;
import com.seltavo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    TextView getSearchRecommendView();

    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadView();

    LinearLayout getFloatCloseView();

    RelativeLayout getSignBaseView();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getFragment();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBase();

    SuperDraweeView getFloatContent();
}
