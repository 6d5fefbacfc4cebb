/*
 * Shows the brand page: a title bar with a back button, a custom tab strip over a view pager, a
 * top image and a network error panel. The views are handed to BrandActivityPresenter through the
 * BrandActivityView getters. That presenter is created in initPresenter and asked to load data
 * from initViews, so it must exist before initViews runs. onCreate locates the views that carry no
 * annotation and, on Lollipop and later, stretches the top area by the status bar height. The back
 * container closes the page, and the settings text opens the network settings screen.
 */
package com.seltavo.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.seltavo.shoppingguide.page.brand.presenter.BrandPresenter;
import com.seltavo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.seltavo.shoppingguide.util.common.ScreenUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;
import com.seltavo.shoppingguide.util.immersive.ImmersiveUtil;

/**
 * Description:品牌界面
 */

public class BrandActivity extends BaseFgActivity implements BrandActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * This field has no annotation, so it is looked up in onCreate, and getViewPager returns null
     * before then.
     */
    public HackyViewPager viewPager;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private String title = "Title";

    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;// bar

    //custom indicator tab
    private CustomTabLayout tabLayout;

    private TextView currentNumText;
    private TextView totalNumText;

    private LinearLayout numLayout;
    private LinearLayout toTopLayout;
    private RelativeLayout floatBtnLayout;

    private BrandPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // init default indicator tab for custom tab
        View custom_tab = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false);
        tab.addView(custom_tab);
        // The search starts from tab, so it finds the CustomTabLayout inside the custom tab view
        // just inflated.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15, 15);
        // getStringExtra returns null when the intent carries no "intent_title", and that null
        // replaces the "Title" default.
        title = intent.getStringExtra("intent_title");
        // presenter must already be set by initPresenter, or this call throws
        // NullPointerException.
        presenter.loadData();//开始加载数据

        linear_left_back.setOnClickListener(this);

        //bind
        bindNetErrorClick();
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    public void closePage() {
        finish();
    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(BrandActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled; clicks on any other id fall through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDataRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null until a content view exists, so these lookups depend on
        // super.onCreate having set it.
        viewPager = findViewById(R.id.viewpager);
        currentNumText = findViewById(R.id.tv_float_btn_num_current);
        totalNumText = findViewById(R.id.tv_float_btn_num_total);
        numLayout = findViewById(R.id.linear_float_btn_num);
        toTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        ImmersiveUtil.setImmersive(this, llTitleBar, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar height is added to the existing heights. For example, a 150 px top
            // block with a 72 px status bar becomes 222 px. Both casts require these views to sit
            // directly in a RelativeLayout.
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams linearParams =
                    (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            linearParams.height += statusBarHeight;
            linear_brand_top_base.setLayoutParams(linearParams);
            RelativeLayout.LayoutParams imgParams =
                    (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            imgParams.height += statusBarHeight;
            img_top_bar.setLayoutParams(imgParams);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatUtil.trackPageView(getApplicationContext(), "");
    }
}
