/*
 * A home-tab fragment shows a navigation list, a tab strip and a view pager, and leaves loading,
 * refresh and push jumps to IndexNinePresenter. The presenter reaches the views through the
 * IndexNineView getters. initViews inflates the layout and stores the swipe, coordinator and app
 * bar views in static fields. initData must run after it, because it uses those fields and
 * rootView; it then builds the tab strip, wires refresh to the app bar offset, marks the fragment
 * prepared and calls lazyLoad. Several views and the presenter are static, so every instance
 * shares them, and onDestroyView nulls them again.
 */
package com.seltavo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.seltavo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.common.ScreenUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    /**
     * Public static, so a later instance's initViews overwrites what an earlier one stored here.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar: 0 when fully expanded, negative as it collapses.
     */
    public static int verticalOffset = 0;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Static and shared; initPresenter sets it and onDestroyView clears it, so onRefresh,
     * onNewIntent and lazyLoad depend on being called in between.
     */
    private static IndexNinePresenter presenter;
    private static RelativeLayout relativeFloatBtn;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Url taken from the latest push intent; pendingJump marks it as not yet handed to the
     * presenter.
     */
    private String jumpUrl = "";
    private boolean pendingJump = false;
    private LinearLayout topBaseLayout;
    private CustomTabLayout tabLayout;

    /**
     * Only the key code decides the result: KEYCODE_BACK gives false, any other code, for example
     * KEYCODE_MENU, gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * The tag goes into the arguments bundle under "tag", which the framework keeps when it
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both the source-type extra and the serialized IntentDataBean must be present, or the
        // intent is ignored.
        String intentFrom = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFrom);
        if (intentFrom != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // The flag was set just above, so the jump always happens at once and the flag is then
            // cleared.
            if (pendingJump) {
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    protected void initData() {
        //导航、指示tab
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout
                .layout_indicator_tab_nine_new, indicatorBase, false));
        // The lookup runs on indicatorBase, so it must follow the addView that put the inflated
        // tab layout there.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14, 14);
        tabLayout.setScrollOffset(5);

        //其他
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh stays off until the offset listener below reports a fully expanded app bar.
        swipeToLoadLayout.setRefreshEnabled(false);
        // These float-button views have no @Bind, so they are looked up on rootView and kept in
        // static fields for the static getters.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // Pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // For example, offset 0 (expanded) enables pull-to-refresh, and offset -120
                // (partly collapsed) disables it, so a refresh gesture cannot start while the
                // header is scrolled away.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // lazyLoad checks isPrepared, so the flag must be set before the call or the first load
        // would be skipped.
        isPrepared = true;
        lazyLoad();
        bindNetSettingClick();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing unless the fragment is both visible and prepared, so the load waits for
        // whichever of the two happens last.
        if (isVisibleToUser && isPrepared) {
            try {
                // Loads only while the pager has no adapter, so a pager that already has one is
                // not reloaded.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView set here is the root that initData later searches for the float-button views.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Top padding equals the status bar height, for example 24 px, so the header starts below
        // the status bar.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void reportPageShow() {
        super.reportPageShow();
        PageStatUtil.trackPageView(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public android.support.v4.app.FragmentManager getChildManager() {
        // The presenter gets the child fragment manager, whose fragments are scoped to this
        // fragment rather than to the activity.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields; the static fields below are not bound by ButterKnife and must
        // be nulled by hand.
        ButterKnife.unbind(this);
        // The static fields would keep the destroyed view tree and its activity reachable.
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        presenter = null;
        relativeFloatBtn = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // The presenter does the reload; this listener is only registered in initData.
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
