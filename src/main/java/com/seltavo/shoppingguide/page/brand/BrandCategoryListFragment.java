/*
 * Shows one brand category's product list inside the brand pager: a background image, a brand
 * recycler, a pull-to-refresh list, and loading and network-error panels. newInstance packs the
 * page id, name, index, image url and source route into the arguments, and initData reads them
 * back before loading the image and calling lazyLoad. Loading is delegated to
 * BrandCategoryPresenterImpl, which reaches the views through the BrandCategoryView getters. The
 * first load happens only when the fragment is visible, prepared and its list has no adapter yet;
 * pull-to-refresh asks for another load.
 */
package com.seltavo.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.seltavo.shoppingguide.page.brand.presenter.BrandCategoryPresenterImpl;
import com.seltavo.shoppingguide.ui.fragment.base.BaseFragment;
import com.seltavo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.stat.event.builder.StatParamBuilder;

/**
 * Description:品牌具体品牌下商品列表
 */
public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, BrandCategoryView {
    private BrandCategoryPresenter presenter;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private int pageId;//页面ID
    private String pageName;//页面名称
    private int pageIndex;// 页面位置标示
    private String fromStat;//来源标示
    private int loadedPage = 0;
    String pageUrl;

    /**
     * This field is static and shared by every instance, so with several pages in the pager it
     * holds 1 or 0 for whichever instance changed visibility last.
     */
    public static int visibleState = 0;

    /**
     * 获取实例
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, int pageIndex, String pageUrl, String nowFromStat) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_url", pageUrl);
        bundle.putSerializable("page_from_stat", nowFromStat);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        visibleState = 1;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        visibleState = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by super; the matching unbind call is in
        // onDestroyView.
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
    public void onNewIntent(Intent intent) {
        //don't do anything
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("BrandCategoryListFragment-lazyLoad-isVisibleToUser-->" + isVisibleToUser);
        // isPrepared is set in initData, so calls made before the arguments and views are ready do
        // nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                // An existing adapter means the list was already filled, so showing the page again
                // does not reload it.
                if (recyclerList.getAdapter() != null) {
                } else {
                    if (mActivity != null) {
                        presenter.prepare();
                        // The first load passes 70004, a different code from the 70001 that
                        // onRefresh sends.
                        presenter.loadData(70004);//第一次开始刷新加载数据
                    }
                }
            } catch (Exception e) {
                // A failure during the first load is logged and swallowed. The adapter stays null,
                // so a later lazyLoad call tries again.
                LogUtil.error("BrandCategoryListFragment-lazyLoad-error-->" + e.toString());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this once initData has registered the fragment as its refresh
        // listener.
        presenter.loadData(70001);//onRefresh
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, parent, false);
    }

    @Override
    protected void initData() {
        // When an argument is absent, these defaults apply: page id -1 and page index 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // pageIndex + 1 + "" adds before it concatenates, so index 2 gives "3" and the default 1
        // gives "2".
        fromStat = StatParamBuilder.buildEventRoute(false, getArguments().getString("page_from_stat"),
                pageIndex + 1 + "");
        pageUrl = getArguments().getString("page_url");

        // Glide shows the placeholder drawable until the image at pageUrl loads. This line and the
        // listener setup below dereference bound views, so binding must have run before initData.
        Glide.with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        // Marking the fragment prepared before calling lazyLoad lets a fragment that is already
        // visible start its first load here.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetErrorClick();
    }

    @Override
    protected void reportPageShow() {
        super.reportPageShow();
        if (isViewCreated) {
            LogUtil.debug("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // If pageName is still missing when the page is shown, the id, name and index are read
            // again from the arguments.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
