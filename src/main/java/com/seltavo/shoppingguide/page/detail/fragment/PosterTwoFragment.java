/*
 * Builds a share poster for one product from fragment arguments. newInstance packs a
 * GoodsShareBean, the main picture URLs and a QR flag; initView reads them back to size and load
 * two pictures, set QR and tip visibility, then fill price, coupon, channel badge, title and
 * deadline. The bound view fields must already be set when initView runs, since it dereferences
 * them before reading any argument. Callers set the QR image later through showQrCode or
 * showErrorQrCode, and getImgQrShare hands out the same view.
 */
package com.seltavo.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.detail.bean.GoodsShareBean;
import com.seltavo.shoppingguide.util.common.ScreenUtil;
import com.seltavo.shoppingguide.util.format.DateUtil;
import com.seltavo.shoppingguide.util.format.PriceUtil;
import com.seltavo.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utils.DensityUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {

    /**
     * Read back from the arguments in initView; it stays null when the bundle lacks it, and
     * showGoodsInfo then does nothing.
     */
    private GoodsShareBean goodsBean;
    /**
     * Replaced by the argument list in initView, so it becomes null when the pics key is absent;
     * only its first two entries are ever shown.
     */
    private ArrayList<String> picUrls = new ArrayList<>();//商品主图
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;

    /**
     * The pics and show keys written here must match the ones initView reads back.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> mainPics, boolean showQrCode) {
        Bundle b = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        b.putSerializable(BundleKeys.goodsBean, goodsBean);
        b.putStringArrayList("pics", mainPics);
        b.putBoolean("show", showQrCode);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected void initView(View view) {

        // Both pictures are forced to a 260dp square whatever the layout declares: the width is
        // set first and the height is copied from it.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dpToPx(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = ScreenUtil.dpToPx(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        Bundle bundle = getArguments();
        if (bundle != null) {
            //商品详情
            goodsBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.goodsBean);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least two URLs. A list of one leaves both views
            // without an image, and entries past the second are ignored.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoader.load(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.load(picUrls.get(1), posterPic2, 5.0F);
            }
            // A missing show flag defaults to false, which hides the QR image and its tip.
            this.setQrVisible(bundle.getBoolean("show", false));
            this.showGoodsInfo(goodsBean);
        }
    }

    /**
     * Fills the price, badge, title and deadline views from the bean. A null bean leaves them as
     * the layout set them, and the no-coupon branch leaves the original-price view untouched.
     */
    private void showGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {

            // A coupon counts only when its price parses above zero. For example, a coupon price
            // of 5 gives 5.0 and takes the first branch, while 0 takes the else branch.
            boolean hasCoupon = PriceUtil.toDouble(goodsBean.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                //有优惠券后的现价
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginText = "" + PriceUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginText);
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                tvPrice.setText(goodsBean.getPrice());
                //前缀优惠后
                tvPricePre.setText(String.format(Locale.CHINESE, "" + "", goodsBean.getGoods_price_text()));
                //优惠券
                tvCoupon.setText(String.format(Locale.CHINESE, "" + "",
                        PriceUtil.formatPrice(goodsBean.getQuan_price())));

            } else {
                //无优惠券时的现价
                layoutCoupon.setVisibility(View.INVISIBLE);
                // The INVISIBLE coupon layout still keeps its space. Concatenation turns the price
                // type into its string form before display.
                tvPricePre.setText(goodsBean.getGoods_price_type() + "");
                tvPrice.setText(goodsBean.getPrice());

            }

            //商品渠道类型
            if (goodsBean.getIs_tmall() == 1) {
                // Only an is_tmall value of exactly 1 gets this badge; every other value falls to
                // the other one.
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // LeadingMarginSpan.Standard indents only the first line of the title by 23dp and
                // starts later lines flush. An empty or null title leaves the view's existing
                // text.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtils.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is multiplied by 1000, treating it as seconds, so 60 becomes 60000
            // milliseconds. The date and time parts are formatted separately and joined into one
            // string.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            String date = "" + DateUtil.formatDate(endTime) + "";
            date += "" + DateUtil.formatTime(endTime) + "";
            tvLimitDate.setText(date);

        }
    }

    /**
     * An empty url makes the QR view visible without changing its image, ignoring show. Otherwise
     * visibility follows show, and a fresh QR bitmap encoding the url replaces the image.
     */
    public void showQrCode(String url, boolean show) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrCodeUtil.createQrCode(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * The QR image and its tip always share one visibility; INVISIBLE keeps both views' space in
     * the layout.
     */
    public void setQrVisible(boolean visible) {
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Swaps in the error drawable but leaves visibility as it was.
     */
    public void showErrorQrCode() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
