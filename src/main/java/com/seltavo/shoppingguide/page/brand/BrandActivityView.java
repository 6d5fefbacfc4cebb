/*
 * View contract of the brand page. BrandActivityPresenter reads from it the host activity, the
 * error block and its retry button, the title, and the tab layout and pager it fills.
 */
package com.seltavo.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltavo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface BrandActivityView {
    BaseFgActivity getBaseActivity();

    LinearLayout getNetErrorLayout();

    Button getNetErrorButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
