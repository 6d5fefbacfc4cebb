/*
 * Shows one goods category as a two-column grid with pull-to-refresh, an order-by bar, a loading
 * layout and a network-error layout. The fragment acts as the view for a HomeCategoryPresenter,
 * which does the adapter setup, listeners and data requests. The presenter reaches the views
 * through this fragment's getters. The snap and floating-button views come from static getters on
 * IndexHomeNewFragment, so they are shared with that fragment rather than owned here. initData
 * reads the arguments, configures the grid, marks the fragment prepared and then calls lazyLoad.
 * lazyLoad needs presenter and layoutManager to be set before it runs.
 */
package com.seltavo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ui.fragment.base.BaseFragment;
import com.seltavo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.seltavo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;
import com.seltavo.shoppingguide.util.stat.event.builder.StatParamBuilder;
import com.seltavo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.seltavo.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.seltavo.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;

public class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;


    private HomeCategoryPresenter presenter;

    private GridLayoutManager layoutManager;

    private String categoryId = "";

    private String categoryName = "";

    private int pageIndex = 1;

    private String fromStat = "";

    private String statCode = "";

    /**
     * categoryId is turned into text before storage, so 12 is stored as "12", and a null
     * categoryName becomes the text "null". pageIndex keeps its int type and is read back with a
     * default of 1.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId, int pageIndex, String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + categoryName);
        args.putString("page_id", "" + categoryId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onFirstVisible() {

        super.onFirstVisible();
    }

    /**
     * Does nothing until both the view-created and prepared flags are set. On the first pass the
     * adapter is still null, so the presenter builds the adapter and listeners and requests data
     * with 70002. A pull-to-refresh sends 70001 instead. On later passes the adapter already
     * exists, and the position sent earlier as 1 is replaced by the grid's last visible item.
     */
    @Override
    protected void lazyLoad() {

        if (isViewCreated && isPrepared) {

            presenter.updatePosition(1);

            if (recyclerGoodsList.getAdapter() == null) {

                presenter.initAdapter();
                presenter.initListeners();
                presenter.requestData(70002);
            }
            else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }

        }

    }

    @Override
    public void initPresenter() {

        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatCode() {
        return statCode;
    }

    /**
     * These eight getters return views held by IndexHomeNewFragment, not by this fragment's own
     * layout.
     */
    @Override
    public View getSnapTopView() {
        return IndexHomeNewFragment.getSnapTopView();
    }

    @Override
    public View getSnapBottomView() {
        return IndexHomeNewFragment.getSnapBottomView();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The "go to settings" text in the error layout opens the system network settings for the host
     * activity.
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    /**
     * If an argument is missing or empty, the field keeps its "" default.
     */
    @Override
    protected void initData() {

        String strID = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(strID)) {
            categoryId = strID;
        }
        String strName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(strName)) {
            categoryName = strName;
        }
        // pageIndex defaults to 1 when the argument is absent.
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.log("HomeCategoryNewFragment-initData--categoryID-->" + categoryId);
        LogUtil.log("HomeCategoryNewFragment-initData--categoryName-->" + categoryName);

        fromStat = getArguments().getString("page_from_stat", "");
        // statCode is built from the one-based position, so a pageIndex of 0 gives "1".
        statCode = StatParamBuilder.buildEventRoute(false, fromStat,
                "" + (pageIndex + 1));


        recyclerGoodsList.setHasFixedSize(true);
        // The grid has a fixed span count of 2.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID, 0);
        recyclerGoodsList.addItemDecoration(decoration);

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // isPrepared has to be set before lazyLoad, or the guard in lazyLoad skips the first data
        // request.
        isPrepared = true;
        lazyLoad();

        initNetErrorListener();
    }


    /**
     * When categoryId is null, all four arguments and statCode are read again before reporting,
     * the same way as in initData.
     */
    @Override
    protected void reportPageShow() {
        super.reportPageShow();

        if (categoryId == null) {

            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            statCode = StatParamBuilder.buildEventRoute(false, fromStat,
                    "" + (pageIndex + 1));
        }

        // The click event uses the one-based position (pageIndex 2 gives "3"). The page event
        // below passes pageIndex unshifted ("2").
        StatParamBuilder.recordEvent(getHostActivity().getApplicationContext(), "click",
                "" + (pageIndex+1), fromStat, "normal", null);

        PageStatUtil.trackPageView(getContext(), categoryName);

        PageStatUtil.trackPageEvent(getContext(),"" + pageIndex,"",categoryName,categoryId);

    }

    /**
     * Unbinding nulls all seven view fields. After this call the getters return null for those
     * views.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Registered in initData as the SwipeToLoadLayout refresh callback. It requests data with the
     * code 70001.
     */
    @Override
    public void onRefresh() {

        presenter.requestData(70001);
    }
}
