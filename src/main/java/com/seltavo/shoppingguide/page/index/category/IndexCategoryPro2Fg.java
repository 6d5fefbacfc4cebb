/*
 * Shows a search bar over a two-pane category browser, with a vertical tab list on the left and a
 * vertical pager on the right. initViews inflates the layout, stores the tab layout, pager and
 * host activity in static fields, sets isPrepared and calls lazyLoad. When the fragment is
 * visible, lazyLoad refreshes the search hint from HomeCache and, if the pager has no adapter yet,
 * calls loadCategories. loadCategories requests the category list off the main thread, then on the
 * main thread passes the result to bindCategories and updateAdapter, or shows a reload view.
 * Listeners bound in initData keep the selected tab and the current page in step, and
 * onDestroyView clears the statics.
 */
package com.seltavo.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.seltavo.shoppingguide.network.ApiClient;
import com.seltavo.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.seltavo.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.seltavo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.seltavo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.seltavo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.seltavo.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItemView;
import com.seltavo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.seltavo.shoppingguide.page.index.home.presenter.HomeCache;
import com.seltavo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.common.ScreenUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.intent.SearchNavigator;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;
import com.seltavo.shoppingguide.util.stat.event.builder.StatEventBuilder;
import com.seltavo.shoppingguide.util.stat.event.builder.StatParamBuilder;
import com.dtk.lib_net.params.RequestParamsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-分类-超级分类
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements
        View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * These annotated fields are filled by the ViewBinder during binding and reset to null in
     * onDestroyView. Code that runs after that point has to check them for null.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    /**
     * Not bound by annotation. initViews looks it up and gives it a top padding equal to the
     * status bar height.
     */
    LinearLayout topBase;

    static FragmentActivity activity;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * These are static so the static bindCategories and updateAdapter can reach them. Every
     * instance shares them, and whichever instance last ran initViews (or loadCategories, for
     * adapter) owns them.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    static CategoryLevel2FgAdapter adapter;

    /**
     * Assigned by refreshSearchHint and handed to the search screen on click. It is an empty
     * object when no hot search has assign 1, and it stays null until lazyLoad has run once.
     */
    Goods_Search_Hot_New selectedHotSearch;

    /**
     * Returns true for every key code except KEYCODE_BACK. The event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Creates the fragment with an empty argument bundle. Nothing reads any arguments
     * from it.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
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
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initData() {
        //搜索点击
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEventBuilder statEventBuilder = new StatEventBuilder();
                statEventBuilder.setEventType("click");
                statEventBuilder.setEventName("超级分类搜索");
                statEventBuilder.setEventPosition("超级分类");
                statEventBuilder.setEventMode("normal");
                StatParamBuilder.recordEvent(activity.getApplicationContext(),
                        statEventBuilder.getEventType(),
                        statEventBuilder.getEventName(),
                        statEventBuilder.getEventPosition(),
                        statEventBuilder.getEventMode(),
                        statEventBuilder.getEventExtra());
                String eventRoute = StatParamBuilder.buildEventRoute(false,
                        statEventBuilder.getEventPosition(),
                        statEventBuilder.getEventName());
                SearchNavigator.toSearch(
                        activity,
                        "intent_search_from_normal_start",
                        eventRoute,
                        selectedHotSearch);
            }
        });

        // bindTabListeners dereferences the static tabLayout and viewPager, so initViews has to
        // have assigned them before initData runs.
        bindTabListeners();

        bindNetSettingClick();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFirstVisible() {

    }

    /**
     * 绑定网络设置
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity() rather than the static field.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * Loads only once both flags hold. initViews sets isPrepared and then calls this, so a fragment
     * that is already visible loads straight away.
     */
    @Override
    protected void lazyLoad() {

        if (this.isVisibleToUser && this.isPrepared) {

            //搜索
            refreshSearchHint();

            try {
                // A null adapter is the only condition that starts a load. After loadCategories
                // installs one, later visibility changes only refresh the search hint. Any
                // exception thrown here is logged rather than propagated.
                if (viewPager.getAdapter() == null) {

                    //加载分类数据
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    //绑定tab相关
    private void bindTabListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItemView tab, int position) {
                // Tab selection drives the pager, and onPageSelected below drives the tab back, so
                // swipes and taps stay in sync.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItemView tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    //搜索提词
    private void refreshSearchHint() {

        // Does nothing once the view has been unbound.
        if (tvSearch != null) {

            List<Goods_Search_Hot_New> hotSearchList = HomeCache.hotSearchList;

            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());

            // Starting from an empty object means getName below has something to call when no
            // entry is assigned. The loop keeps the last match: for entries whose assign values
            // are 0, 1, 1, the third one wins.
            selectedHotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                if (hotSearch.getAssign() == 1) {
                    selectedHotSearch = hotSearch;
                }
            }
            String name = selectedHotSearch.getName();
            // A null or empty name falls back to the default label.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    //加载分类相关内容
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE hides the category panes but keeps their space in the layout while the loading
        // view shows.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
        // An empty adapter is installed before the request so lazyLoad sees a non-null adapter
        // and does not start a second load. The real data arrives later through updateAdapter.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel1List, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // Puts an 80dp gap, drawn white, between adjacent vertical pages.
        viewPager.setPageMargin(ScreenUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Hides the error view in case this call is a retry from it.
        linearErrorReload.setVisibility(View.GONE);
        // 数据请求
        Map<String, String> map = new HashMap<>();
        // The "r" entry selects the category list call. RequestParamsUtil turns the map into the
        // request's parameters using the activity.
        map.put("r", "list/cates");
        ApiClient
                .getService("http://mapi.shop.example/")
                .getCategoryList(RequestParamsUtil.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        LogUtil.info("IndexCategoryPro2Fg--call---->" + response.getStatus());
                        // As in showErrorView: an answer that arrives after the view is gone changes nothing.
                        if (linearLoading == null) {
                            return;
                        }
                        if (response != null) {
                            List<CategoryLevel1> categoryLevel1List = response.getData();
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // bindCategories sets the pane widths and tabs before updateAdapter
                            // fills the pager, which until now held the empty list installed
                            // above.
                            bindCategories(categoryLevel1List);
                            updateAdapter(categoryLevel1List);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any request failure goes to the same reload view as a null response.
                        showErrorView();
                        LogUtil.info("IndexCategoryPro2Fg_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryPro2Fg_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 绑定分类
     */
    public static void bindCategories(List<CategoryLevel1> categoryLevel1List) {

        //调整左侧tab和右侧viewpager的比例
        boolean hasImage = false;
        // Stops at the first category that has a non-empty image. If any has one, the tab pane
        // gets weight 0.3 and the pager 0.7; otherwise they get 0.25 and 0.75. With zero width,
        // LinearLayout sizes each pane by its weight.
        for (CategoryLevel1 categoryLevel1 : categoryLevel1List) {
            String image = categoryLevel1.getImage();
            if (!TextUtils.isEmpty(image)) {
                hasImage = true;
                break;
            }
        }
        if (hasImage) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        //tab高度
        tabLayout.setTabHeight(ScreenUtil.dpToPx(45.0));
        // Builds the tabs from the static activity, so this method needs initViews to have run. An
        // empty list yields no tabs.
        CategoryTabAdapter tabAdapter = new CategoryTabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 分类数据加载失败
     */
    private void showErrorView() {
        // After unbind this field is null, so a failure that arrives late changes nothing.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            //点击重新加载
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    // 更新分类数据
    public static void updateAdapter(List<CategoryLevel1> categoryLevel1List) {
        // After onDestroyView the adapter is null and this call does nothing.
        if (adapter != null) {
            adapter.updateData(categoryLevel1List);
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);

        topBase = rootView.findViewById(R.id.index_category_top_base);
        // The top padding pushes the title area below the status bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // Overscroll effects show on the vertical pager even when its content cannot scroll.
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // activity is static and is read by the search click, loadCategories and bindCategories,
        // so it must be set before lazyLoad runs below.
        activity = getActivity();

        // isPrepared must be true before this call, or lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view each time the fragment resumes, not only the first time.
        PageStatUtil.trackPageView(getContext(), "超级分类");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the seven annotated fields.
        ButterKnife.unbind(this);
        // The static fields would keep the destroyed view tree and its activity reachable.
        activity = null;
        tabLayout = null;
        viewPager = null;
        adapter = null;
    }

    /**
     * Unlike lazyLoad, this reloads unconditionally and replaces any adapter already on the pager.
     */
    @Override
    public void onRefresh() {
        //加载分类数据
        loadCategories();
    }

}
