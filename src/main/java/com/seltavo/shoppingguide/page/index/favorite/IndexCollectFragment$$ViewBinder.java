/*
 * Connects the views of IndexCollectFragment's layout to the fragment's widget fields, then
 * releases them. bind takes each resource id in turn and asks the ButterKnife Finder for that view
 * inside source. It casts the view to the field's declared widget type and stores it on the
 * target, and unbind sets the same fields back to null. The fragment calls ButterKnife.bind from
 * onCreateView and ButterKnife.unbind from onDestroyView, which route to these two methods. The
 * fields therefore hold views only between those calls.
 */
package com.seltavo.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1366048.R;

/**
 * Typed on T so the same bindings apply to IndexCollectFragment or any subclass of it. Every field
 * written here must stay non-private and in this package, because each assignment is a direct
 * field access on target.
 */
public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required. findRequiredView throws when source has no view with the id, and
     * castView throws when the view is not of the field's type; both quote the field text passed
     * in. A layout mismatch therefore fails here, instead of leaving a null that crashes later.
     * Lookups run top to bottom and do not depend on each other, so a failure partway through
     * leaves the earlier fields already assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the untyped view only between each findRequiredView and the castView that follows
        // it.
        View view;
        // Header widgets are bound first. The presenter later reaches the manage container and its
        // label through the fragment's getters, not through these fields directly.
        view = (View) finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.tvGoodsListTitle = (TextView) finder.castView(view, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
        target.linearLeftBack = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
        view = (View) finder.findRequiredView(source, R.id.linear_collect_manage, "field 'linear_collect_manage'");
        target.linear_collect_manage = (LinearLayout) finder.castView(view, R.id.linear_collect_manage, "field 'linear_collect_manage'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_manage, "field 'tv_collect_manage'");
        target.tv_collect_manage = (TextView) finder.castView(view, R.id.tv_collect_manage, "field 'tv_collect_manage'");
        // The invalid-items group and the all-items group below it have the same shape: a base
        // row, a checkbox holder, the checkbox, a remind label, and a number label placed between
        // its own two bracket labels.
        view = (View) finder.findRequiredView(source, R.id.linear_invalid_base, "field 'linear_invalid_base'");
        target.linear_invalid_base = (LinearLayout) finder.castView(view, R.id.linear_invalid_base, "field 'linear_invalid_base'");
        view = (View) finder.findRequiredView(source, R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        target.linear_invalid_cbx = (LinearLayout) finder.castView(view, R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        view = (View) finder.findRequiredView(source, R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        target.checkbox_collect_invalid = (CheckBox) finder.castView(view, R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_remind = (TextView) finder.castView(view, R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_bracket1 = (TextView) finder.castView(view, R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_num = (TextView) finder.castView(view, R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        target.tv_collect_invalid_bracket2 = (TextView) finder.castView(view, R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        view = (View) finder.findRequiredView(source, R.id.linear_all_base, "field 'linear_all_base'");
        target.linear_all_base = (LinearLayout) finder.castView(view, R.id.linear_all_base, "field 'linear_all_base'");
        view = (View) finder.findRequiredView(source, R.id.linear_all_cbx, "field 'linear_all_cbx'");
        target.linear_all_cbx = (LinearLayout) finder.castView(view, R.id.linear_all_cbx, "field 'linear_all_cbx'");
        view = (View) finder.findRequiredView(source, R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        target.checkbox_collect_all = (CheckBox) finder.castView(view, R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        target.tv_collect_all_remind = (TextView) finder.castView(view, R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_bracket1 = (TextView) finder.castView(view, R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        target.tv_collect_all_num = (TextView) finder.castView(view, R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        target.tv_collect_all_bracket2 = (TextView) finder.castView(view, R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        view = (View) finder.findRequiredView(source, R.id.linear_collect_delete, "field 'linear_collect_delete'");
        target.linear_collect_delete = (LinearLayout) finder.castView(view, R.id.linear_collect_delete, "field 'linear_collect_delete'");
        // The list is looked up by swipe_target rather than by an id matching its field name.
        // SwipeToLoadLayout locates its content child by that same id, so both this lookup and the
        // swipe layout depend on the layout keeping it.
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // Floating button overlay: a container, a current/total counter pair and a back-to-top
        // holder, each bound as its own field.
        view = (View) finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.relativeFloatBtn = (RelativeLayout) finder.castView(view, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        view = (View) finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.linearFloatBtnNum = (LinearLayout) finder.castView(view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumCurrent = (TextView) finder.castView(view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        view = (View) finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.tvFloatBtnNumTotal = (TextView) finder.castView(view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        view = (View) finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView(view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        // The error-state views, like the loading message and the list, use ids whose names differ
        // from the field names. The quoted text in each call follows the field, not the id.
        view = (View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = (TextView) finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = (View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = (View) finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.tvLoadingMessage = (TextView) finder.castView(view, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        // Not-logged-in panel and its login entry point; the presenter reaches the panel through
        // getLinearNotLogin.
        view = (View) finder.findRequiredView(source, R.id.linear_not_login, "field 'linear_not_login'");
        target.linear_not_login = (LinearLayout) finder.castView(view, R.id.linear_not_login, "field 'linear_not_login'");
        // The id has a btn prefix, but the field is a TextView, so castView accepts any TextView
        // subclass here, including a Button.
        view = (View) finder.findRequiredView(source, R.id.btn_to_login, "field 'btn_to_login'");
        target.btn_to_login = (TextView) finder.castView(view, R.id.btn_to_login, "field 'btn_to_login'");
    }

    /**
     * Clears each field that bind set, in bind's order, so the fragment drops its references to
     * the destroyed view tree. Afterwards every widget getter on the fragment returns null until
     * bind runs again. A field added to bind without a matching line here would keep that view
     * referenced past onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}
