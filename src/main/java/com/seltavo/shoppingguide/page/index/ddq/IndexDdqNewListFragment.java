/*
 * Shows the goods list for one round inside the parent tab page. newInstance stores the round bean
 * and tab index in the arguments, initViews inflates the layout and reads them back, and initData
 * sets up the recycler before calling lazyLoad. lazyLoad has an IndexDdqListPresenterImpl
 * initialise and request data the first time the page is visible with no adapter, and otherwise
 * updates the presenter's position; pull to refresh requests data again. A touch listener on the
 * swipe layout reads the parent's static appBarOffset so a downward drag expands a collapsed app
 * bar instead of refreshing.
 */
package com.seltavo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.model.RushBuyRoundBean;
import com.seltavo.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.seltavo.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.seltavo.shoppingguide.ui.fragment.base.BaseFragment;
import com.seltavo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

    private LinearLayoutManager layoutManager;
    /**
     * Replaced by the argument bean in initViews; reportPageShow reloads it from the arguments if
     * it is null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int tabIndex = 0;
    private String roundShow;
    private int pageIndex;
    private IndexDdqListPresenter presenter;

    /**
     * Set to 1 in onVisible and 0 in onInvisible; being static, it is shared by every list page
     * and reflects whichever page changed visibility last.
     */
    public static int pageVisibility = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int tabIndex) {
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        // An int stored through putSerializable is boxed to Integer, and initViews reads it back
        // with getInt.
        args.putSerializable("page_index", tabIndex);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        pageVisibility = 1;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        pageVisibility = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields onto the view from the base class; the view getters and initData
        // read these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent fragmentIntent) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Position starts at 1; when an adapter already exists it is overwritten with the last
            // visible item, e.g. 12 when rows up to index 12 are on screen.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {//判断Activity存在不存在，如果不存在会返回null
                    presenter.initData();
                    // The first load passes 70004, unlike the 70001 that onRefresh passes.
                    presenter.requestData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return roundBean;
    }

    /**
     * Title, subtitle and note are all null from this page, so callers get no text for them.
     */
    @Override
    public String getRoundTitle() {
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public String getRoundNote() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These return the parent's static fields, which are null before its initViews and after its
     * onDestroyView.
     */
    @Override
    public RelativeLayout getParentFloatButtonLayout() {
        return IndexDdqNewFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getParentFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getParentCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getParentAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The arguments must hold the bean under page_obj; without it getRound_show throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        // getInt gives 0 if page_index is absent.
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetSettingUtil.openNetSetting(getActivity()));
        // Fixed size lets the recycler skip remeasuring itself when its items change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The decoration gets the vertical linear type and a spacing of 15.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LINEAR_VERTICAL, 15));

        // lazyLoad needs layoutManager set above, since its reload branch calls
        // findLastVisibleItemPosition.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // When pulling down while the parent app bar is collapsed, expand it instead of refreshing
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates keep the drag delta unaffected by the list moving while
                // the app bar collapses or expands.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive value means the finger moved down since the previous event,
                        // e.g. from y=400 to y=430 gives 30.
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        if (offsetY > 0) {
                            // A negative offset means the bar is at least partly collapsed, so it
                            // is expanded with animation and refresh is turned off for this drag;
                            // once the offset reads 0, a later downward move turns refresh back
                            // on.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed so the swipe layout still handles
                // it.
                return false;
            }
        });
    }

    /**
     * Last raw touch position, updated on down and on each move; only the Y value feeds the drag
     * delta.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    protected void reportPageShow() {
        super.reportPageShow();
        // Reports only while visible, reloading the bean, round label and index from the arguments
        // if the bean is null.
        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            PageStatUtil.trackPageView(getContext(), "" + roundShow);
            // The tab number is sent one-based, e.g. pageIndex 0 becomes "1".
            PageStatUtil.trackPageEvent(getContext(), (pageIndex + 1) + "", "", roundShow, roundShow + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reissues the request with code 70001.
        presenter.requestData(70001);
    }
}
