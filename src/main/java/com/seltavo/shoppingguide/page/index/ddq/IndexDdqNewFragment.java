/*
 * Hosts a tab page that inflates a coordinator, app bar, floating buttons, tab indicator and view
 * pager, and asks an IndexDdqNewPresenter to load the tabs once the page is both prepared and
 * visible. Views the child list pages need are published through static fields and getters, and
 * the app bar's current offset is kept in the static appBarOffset. initData relies on initViews
 * having already assigned the static appBarLayout, since it registers the offset listener on it.
 * onDestroyView unbinds the injected views and clears the static view fields.
 */
package com.seltavo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.seltavo.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.seltavo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Static so child list pages can reach them without a reference to this fragment; set in
     * initViews and cleared in onDestroyView, so they are null between those calls, and a second
     * instance's initViews overwrites them.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout floatButtonLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatCurrentNumText;
    private static TextView floatTotalNumText;
    /**
     * Returns false only for the back key code; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    public static LinearLayout getFloatNumLayout(){
        return floatNumLayout;
    }

    public static RelativeLayout getFloatButtonLayout(){
        return floatButtonLayout;
    }

    public static LinearLayout getFloatToTopLayout(){
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout(){
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout(){
        return appBarLayout;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private IndexDdqPresenter presenter;

    /**
     * The tag is stored in the arguments bundle under "tag"; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment indexFragment = new IndexDdqNewFragment();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetSettingUtil.openNetSetting(getActivity()));
        // Remember the app bar offset so the list pages know whether it is collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses;
                // list pages compare it with 0.
                appBarOffset = offset;
            }
        });

        // Marks the views as ready; lazyLoad then loads tabs only if the page is also visible to
        // the user.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; the call from initData loads nothing while isVisibleToUser is
        // still false.
        if (isVisibleToUser && isPrepared) {
            try {
                // Tabs are requested only while the pager has no adapter, so calls after the tabs
                // are set up do nothing.
                if (viewpager.getAdapter() == null && viewpager != null)
                    presenter.loadTabs();
            } catch (Exception e) {
                // Any failure while loading tabs is logged here and not rethrown.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in the base class's rootView, and the static views below are looked up
        // from it.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatCurrentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatTotalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Written by the listener registered in initData and read by the list pages' touch handling to
     * decide whether a downward drag should expand the bar.
     */
    public static int appBarOffset = 0;

    @Override
    protected void reportPageShow() {
        super.reportPageShow();

        // Reports a page view with an empty page name.
        PageStatUtil.trackPageView(getContext(), "");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the generated ViewBinder.
        ButterKnife.unbind(this);
        // The static fields would keep the destroyed view tree and its activity reachable.
        coordinatorLayout = null;
        appBarLayout = null;
        floatButtonLayout = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        floatCurrentNumText = null;
        floatTotalNumText = null;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * The child fragment manager nests the tab pages under this fragment instead of the activity.
     */
    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerForTabs() {
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }
}
