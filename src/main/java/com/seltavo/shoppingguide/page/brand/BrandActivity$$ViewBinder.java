/*
 * Populates the brand activity's view fields from its inflated layout and clears them again, as
 * the ButterKnife binder for that screen. bind runs one lookup per field: it resolves the id in
 * source through the finder and casts the result to the field's declared type. unbind sets the
 * same fields back to null, so both methods must be kept in step whenever a field is added or
 * removed.
 */
package com.seltavo.shoppingguide.page.brand;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1366048.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. castView fails the same way when the view is not of the expected type, so a layout
    // change surfaces at bind time rather than as a later null.
    target.linear_left_back = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'"));
    target.linear_brand_top_base = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'"), R.id.linear_brand_top_base, "field 'linear_brand_top_base'"));
    target.linearErrorReload = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'"));
    target.tvNetErrorGoNetSetting = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"));
    target.btnErrorReload = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'"));
    target.llTitleBar = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'"), R.id.ll_title_bar, "field 'llTitleBar'"));
    target.tab = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'"));
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.img_top_bar = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'"), R.id.img_top_bar, "field 'img_top_bar'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Dropping these references means the activity no longer holds on to the views it was bound
    // to.
    target.linear_left_back = null;
    target.linear_brand_top_base = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.llTitleBar = null;
    target.tab = null;
    target.tv_title = null;
    target.img_top_bar = null;
  }
}
