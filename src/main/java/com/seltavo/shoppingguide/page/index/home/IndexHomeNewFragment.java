/*
 * Runs the home tab screen: a header with search, sign-in and message entries, a tab strip over a
 * view pager, a category popup grid, floating buttons and a network-error panel. Data loading goes
 * to a HomeCache presenter, which reads the views back through the IndexHomeView getters.
 * initViews caches many views in static fields, onCreateView binds the annotated fields, and
 * initData, which depends on both and on initPresenter, wires the listeners and starts the loads.
 * The popup state lives in static fields that only setCategoryPopOpen changes, and onDestroyView
 * clears the statics and the presenter.
 */
package com.seltavo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.data.config.ConfigSetter;
import com.seltavo.shoppingguide.page.index.home.presenter.HomeCache;
import com.seltavo.shoppingguide.page.personal.login.UserLoginActivity;
import com.seltavo.shoppingguide.page.personal.msg.MessageActivity;
import com.seltavo.shoppingguide.page.point.SignInActivity;
import com.seltavo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.seltavo.shoppingguide.ui.widget.HackyViewPager;
import com.seltavo.shoppingguide.ui.widget.MyGridView;
import com.seltavo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.seltavo.shoppingguide.util.common.LoginUtil;
import com.seltavo.shoppingguide.util.common.ScreenUtil;
import com.seltavo.shoppingguide.util.common.LogUtil;
import com.seltavo.shoppingguide.util.net.NetSettingUtil;
import com.seltavo.shoppingguide.util.stat.PageStatUtil;
import com.seltavo.shoppingguide.util.stat.event.builder.StatEventBuilder;
import com.seltavo.shoppingguide.util.stat.event.builder.StatParamBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Serves both as the IndexHomeView for HomeCache and as the click listener for the three header
 * views.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements IndexHomeView,View.OnClickListener{

    /**页面显示状态回调*/
    public interface OnHomeStateListener {
        /**
         * Called with true from onVisible and with false from onInvisible, and only when
         * homeStateListener is non-null.
         */
        void onStateChanged(boolean currIsShow);
    }

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索框基础布局
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//搜索推荐关键字
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到布局
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到时布局
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;//未签到时图片
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;//未签到文字提示
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//签到之后布局
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;//签到后的GIF图动画
    @Bind(R.id.v_p_holder)
    View v_p_holder;//消息点占位，用于防止在消息为空的情况下上下不居中
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;//消息基础布局
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;//用于显示是否有提示消息的点
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//搜索框，签到布局
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;//精选攻略布局
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;//TAB标签布局
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;//TAB标签布局
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;//TAB标签布局
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;//TAB标签布局
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;//TAB标签布局
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;//TAB标签布局
    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;//浮动图片基础布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//浮动图片关闭
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;//浮动图片内容
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络错误布局
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//前往网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载


    /**[分类别表]悬浮窗按钮*/
    private static RelativeLayout floatBtn;
    /**
     * These floating button views are static so that the public static getters can hand them out
     * without a fragment instance. They are filled in initViews and cleared in onDestroyView.
     */
    private static LinearLayout floatBtnNum,floatBtnToTop;
    private static TextView floatBtnNumCurrent,floatBtnNumTotal;


    private LinearLayout topBase;//整体基础布局
    public static boolean isHomeShown = false;

    /**
     * Drives the category toggle button. initData sets it to CLOSE, an open sets it to OPEN, and a
     * close sets it back to CLOSE only when it finds the popup shown.
     */
    private static  int categoryPopState;//分类别表状态标识
    private static final int CATEGORY_POP_IS_CLOSE = 0;//分类别表关闭
    private static final int CATEGORY_POP_IS_OPEN = 1;//分类别表打开


    private static LinearLayout categoryPopBase;//分类别表弹出框基础布局
    private static MyGridView categoryGrid;//分类别表
    private static View categoryPopClose;//分类别表关闭
    public static LinearLayout pickFixationBase2;//未选中色背景
    public static LinearLayout pickFixationBase3;//色背景
    public static LinearLayout pickFixationBase4;//未选中色背景
    /**
     * Reloaded on every open and on every close that runs, so each show or dismiss plays a new
     * Animation object.
     */
    private static Animation categoryAnimation;//分类别表动画
    /**
     * Static so that the static refreshData can reach it. initPresenter creates it with this
     * fragment as its view.
     */
    private static HomeCache homePresenter;
    public static HackyViewPager viewPager;//页面载体
    private CustomTabLayout customTabLayout;//自定义tab栏
    private static LinearLayout strategyBase;//精品推荐
    private static LinearLayout categoryPickRemind;//分页别表提示
    private static ImageView categoryPickPic;//分页别表图标

    static LinearLayout dragFloatAdView;

    /**
     * Written on every setCategoryPopOpen call, including a close that does nothing because the
     * popup is not shown.
     */
    public static boolean isCategoryOpen = false;

    private OnHomeStateListener homeStateListener;

    public static View bannerBackground,normalBackground,normalBackground1,normalBackground2;
    private static View snapTopLine,snapBottomLine;

    public static LinearLayout pickFixationBase1;//未选中色背景


    /**
     * The static getters return the views cached in initViews. Each returns null before initViews
     * runs and after onDestroyView.
     */
    public static View getBannerView(){
        return bannerBackground;
    }

    public static View getNormalView(){
        return normalBackground;
    }

    public static View getPickFixationView1(){
        return pickFixationBase1;
    }

    public static View getPickFixationView2(){
        return pickFixationBase2;
    }

    public static View getSnapTopView(){
        return snapTopLine;
    }

    public static View getSnapBottomView(){
        return snapBottomLine;
    }

    public static View getStrategyBaseView() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatAdView;
    }
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**刷新控件刷新*/
    public static void refreshData(){
        // Throws a NullPointerException if called before initPresenter or after onDestroyView has
        // nulled the presenter.
        homePresenter.loadHomeData();
    }

    /**
     * Fades normalBackground1 and pickFixationBase3 together. Only the exact values 1 and 0 change
     * visibility, to VISIBLE and GONE. A value such as 0.5 only sets alpha and keeps the current
     * visibility. Any exception, such as from views nulled by onDestroyView, is swallowed.
     */
    private static void setNormalBgAlpha(float alpha){
        try {
            if(alpha == 1){
                normalBackground1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);

            }else if(alpha == 0){
                normalBackground1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            normalBackground1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        }catch (Exception e){

        }
    }




    public static IndexHomeNewFragment newInstance(String tag){
        // Stores the tag under the key "tag" in the arguments bundle, which the framework keeps
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("tag",tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Follows the same rules as setNormalBgAlpha, but for normalBackground2 and pickFixationBase4.
     * The popup calls it with 1 when opening and with 0 when closing.
     */
    private static void setBannerBgAlpha(float alpha){
        try{
            if(alpha == 1){
                normalBackground2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            }else if(alpha == 0){
                normalBackground2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
                normalBackground2.setAlpha(alpha);
                pickFixationBase4.setAlpha(alpha);
        }catch (Exception e){

        }
    }

    /**
     * The one place that opens or closes the category popup. It keeps the toggle icon,
     * categoryPopState, isCategoryOpen and the floating views in step. Clicks, the back key, page
     * switches and onNewIntent all call it, and closing is the common case. A close acts only when
     * the popup base is currently shown, so a close on an already closed popup only swaps the
     * icon.
     */
    private static void setCategoryPopOpen(boolean isOpen) {
        isCategoryOpen=isOpen;
         if (isCategoryOpen){

        setBannerBgAlpha(1);
        //打开布局
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);//更换关闭图表
        categoryPopBase.setVisibility(View.VISIBLE);//分类别表弹出框基础布局显示

        // Plays the show animation on the grid after the popup base has been made visible, so the
        // grid animates in on screen.
        categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
        categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);


            categoryPopState = CATEGORY_POP_IS_OPEN;
        // The float button and the draggable ad are hidden while the popup is open.
        floatBtn.setVisibility(View.GONE);
       dragFloatAdView.setVisibility(View.GONE);

    }else {

        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);//更换打开图标

        // isShown is false when the base or any ancestor is not visible. In that case the dismiss
        // animation, the background fade and the state change are all skipped.
        if (categoryPopBase.isShown()) {
            setBannerBgAlpha(0);
            dragFloatAdView.setVisibility(View.VISIBLE);

            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);

            categoryGrid.startAnimation(categoryAnimation);

            categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        //关闭布局
                        categoryPopBase.setVisibility(View.GONE);//分类别表弹出框基础布局隐藏
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            // The state flips to closed as soon as the dismiss starts, not when the animation
            // ends.
            categoryPopState = CATEGORY_POP_IS_CLOSE;//分类别表隐藏
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexHomeNewFragment_onResume---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexHomeNewFragment_onCreateView---->");
        return view;
    }

    /**
     * The IndexHomeView getters give HomeCache access to views. They return the bound fields or
     * the cached statics as they are, which is null after onDestroyView.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /** 关闭分类别表并切换页面 */
    private void switchToPage(int position) {
        // Closes the popup first, then scrolls the pager to position with animation. The grid
        // click passes the clicked item's position straight through as the page index, and the
        // fixed pick button passes 0.
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(position,true);
    }


    /**控制返回键关闭*/
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // For the back key, this closes the popup and returns true when the popup is shown, and
        // returns false otherwise. handled starts as true, so any other key code returns true. It
        // needs categoryPopBase to be non-null, which does not hold after onDestroyView.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public void initPresenter() {
        // initData, onVisible, onNewIntent and the click handlers all use homePresenter, so this
        // must run before any of them.
        homePresenter = new HomeCache(this);
    }

    @Override
    public void onNewIntent(Intent intent){
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->"+intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->"+intent_from_type);
        if(intent_from_type == null || intentBean == null){
            return;
        }
        int type = intentBean.getType();

        switch (type){
            // Type 6 closes the popup, then has the presenter open the bean's URL.
            case 6:
                String url = intentBean.getUrl();
                setCategoryPopOpen(false);
                homePresenter.openUrl(url);
                break;
            case 13:
                // Type 13 jumps to page 0 without animation, then passes the same intent on to the
                // first tab page that the presenter holds.
                viewPager.setCurrentItem(0,false);
                homePresenter.getTabPage(0).onNewIntent(intent);
                break;
        }
    }


    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    /**
     * Relies on the statics from initViews, the bound fields from onCreateView and the presenter
     * from initPresenter. It builds the tab strip, starts the presenter loads and wires every
     * listener.
     */
    @Override
    protected void initData() {
        // The tab layout is inflated with attachToRoot false and then added explicitly, so
        // customTabLayout is looked up inside that frame afterwards.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab,frame_index_home_tab_base,false);
        frame_index_home_tab_base.addView(view);
            customTabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
            customTabLayout.setTabTextSize(14,14);
            // dpToPx(28) is negated before it is passed to setScrollOffset.
            int scrollOffset = -ScreenUtil.dpToPx(28);
            customTabLayout.setScrollOffset(scrollOffset);

        homePresenter.loadHomeData();

        homePresenter.initTabs();
        homePresenter.loadSignState();

        homePresenter.loadFloatAd();

        // All three header views share this fragment's onClick, which dispatches on the view id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);


        // The icon and the state are both set to closed here so that they agree before the first
        // toggle.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);

        /** 初始化分类别表状态--关闭 */
        categoryPopState = CATEGORY_POP_IS_CLOSE;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });

        // Tapping the popup base itself also closes the popup, so a tap on the backdrop around the
        // grid dismisses it.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the popup is closed, the grid is reloaded through setupCategoryGrid before
                // opening. When it is open, the popup is closed and the pager is made
                // non-focusable.
                if(categoryPopState == CATEGORY_POP_IS_CLOSE){ //分类别表关闭
                    setupCategoryGrid();
                    setCategoryPopOpen(true);
                }else if (categoryPopState == CATEGORY_POP_IS_OPEN){//分类别表打开
                    setCategoryPopOpen(false);

                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed pick label in full white and hides the normal overlay
                // with alpha 0. Any other page dims the label to the white_70 color and shows the
                // overlay with alpha 1.
                if (position == 0){
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNormalBgAlpha(0);
                    }else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNormalBgAlpha(1);

                }
            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Resets the tab strip's scroll to its start before switching to page 0.
                customTabLayout.scrollTo(0,0);
                switchToPage(0);


            }
        });

        // Loads the GIF resource for the signed-in layout.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        //网络错误界面OnClick
        setupNetErrorClick();

    }

    /**初始化分类别表*/
    private void setupCategoryGrid() {
        // Runs on each open of the popup. It asks the presenter to load the grid again, then
        // replaces the item click listener. An item click switches the pager to the item's
        // position and hides the float button.
        homePresenter.loadCategoryGrid();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                switchToPage(position);
                floatBtn.setVisibility(View.GONE);

            }

        });
    }

    public void setupNetErrorClick() {

        tvNetErrorGoNetSetting .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the host activity to NetSettingUtil.openNetSetting.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }



    /**
     * Inflates the layout into rootView and caches views in static fields for the static helpers
     * and getters. The two alpha helpers are called right away, so both overlay pairs start GONE
     * with alpha 0.
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new,container,false);


        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        //给状态栏预留空间
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Pads the top by the status bar height so the header starts below the status bar.
        topBase.setPadding(0,statusBarHeight,0,0);

        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        normalBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        normalBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        normalBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);


        setNormalBgAlpha(0);
        setBannerBgAlpha(0);

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);


        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);

        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);

        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);

        dragFloatAdView = rootView.findViewById(R.id.drag_float_view_index_ad);

    }

    @Override
    protected void onFirstVisible() {
    }

    /**
     * Runs each time the fragment becomes visible. It records a page view, then refreshes the
     * search bar and the keyword through the presenter, ignoring any exception from either call.
     * Last, it notifies the listener with true.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatUtil.trackPageView(getContext(),"");
        try{
            homePresenter.updateSearchBar();
            homePresenter.loadSearchKeyword();
        }catch (Exception e){

        }


        if (homeStateListener!=null)
            homeStateListener.onStateChanged(true);
    }

    @Override
    protected void onInvisible() {
        // Notifies the listener with false before calling presenter.onHide, whose exceptions are
        // ignored. The log line runs only when the base class's isPrepared is true.
        super.onInvisible();
        if (homeStateListener!=null)
            homeStateListener.onStateChanged(false);
        try {
            homePresenter.onHide();
        }catch (Exception e){

        }
       if(isPrepared)
        LogUtil.debug("IndexHomeNewFragment_onInvisible--END-->tab_today");
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the annotated fields, then nulls the static views and the presenter.
        // isCategoryOpen and categoryPopState keep their last values, and isHomeShown is reset to
        // false.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The static views and presenter would keep the destroyed view tree and its activity reachable.
        floatBtn = null;
        floatBtnNum = floatBtnToTop = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        categoryPopBase = null;
        categoryGrid = null;
        categoryPopClose = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        categoryAnimation = null;
        homePresenter = null;
        viewPager = null;
        strategyBase = categoryPickRemind = dragFloatAdView = null;
        categoryPickPic = null;
        bannerBackground = normalBackground = normalBackground1 = normalBackground2 = null;
        snapTopLine = snapBottomLine = null;
        ConfigSetter.setValue("-1");

        isHomeShown = false;
        LogUtil.debug("IndexHomeNewFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getFloatBase() {
        return linear_float_base;
    }

    @Override
    public SuperDraweeView getFloatContent() {
        return imageFloatContent;
    }

    /**
     * Handles the three header views registered in initData, told apart by id. Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_index_home_search_base://搜索框
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base://消息
                onMsgClick();
                break;
        }
    }

    /**
     * 消息
     */
    private void onMsgClick() {
        // Closes the popup and records a click event. It then builds an event route from the same
        // builder's position and name, with the timing flag false. A logged-in user goes to
        // MessageActivity with that route in an IntentDataBean under intentBean. Anyone else goes
        // to UserLoginActivity without the route.
        setCategoryPopOpen(false);//关闭弹出框
        //统计-Start
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");

        builder.setEventName("");
        builder.setEventPosition("");

        builder.setEventMode("normal");
        StatParamBuilder.recordEvent(getActivity().getApplicationContext(),
                builder.getEventType(),
                builder.getEventName(),
                builder.getEventPosition(),
                builder.getEventMode(),
                builder.getEventExtra());
        //统计-End
        boolean isTimingSign = false;
        String eventRoute = StatParamBuilder.buildEventRoute(
                isTimingSign,
                builder.getEventPosition(),
                builder.getEventName()
        );
        if(LoginUtil.isLogin(getContext())){
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean",intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


    /**签到功能*/
    private void onSignClick(){
        // Closes the popup and records the same click event as onMsgClick, but builds no event
        // route. A logged-in user opens SignInActivity, and anyone else opens UserLoginActivity.
        setCategoryPopOpen(false);//关闭弹出框
        //统计-Start
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");

        builder.setEventName("");
        builder.setEventPosition("");

        builder.setEventMode("normal");
        StatParamBuilder.recordEvent(getActivity().getApplicationContext(),
                builder.getEventType(),
                builder.getEventName(),
                builder.getEventPosition(),
                builder.getEventMode(),
                builder.getEventExtra());
        //统计-End
        if(LoginUtil.isLogin(getContext())){
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        }else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**搜索框监听回调*/
    private void onSearchClick(){
        // Closes the popup before the presenter opens search.
        setCategoryPopOpen(false);//关闭弹出框
        homePresenter.openSearch();
    }
}
