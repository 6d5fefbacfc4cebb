/*
 * Shows one goods item as a share poster: one large picture, the price and coupon, a shop channel
 * tag, the title, an expiry line, a tip and a QR image. newInstance packs the goods bean, the
 * picture URLs and a show flag into the arguments. initView runs once the views are bound: it
 * sizes the picture, reads those arguments back, loads the first URL, sets tip and QR visibility,
 * and fills the text through bindGoodsInfo. Callers can later put a QR bitmap or an error image
 * into imgQrShare through showQrCode, showErrorQr or getImgQrShare.
 */
package com.seltavo.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class PosterOneFragment extends BaseMvpFragment {


    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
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

    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    private GoodsShareBean goodsShareBean;
    /**
     * initView replaces this with the list from the arguments, so it can become null there; the
     * empty list only holds until then.
     */
    ArrayList<String> pics = new ArrayList<>();


    /**
     * The keys "pics" and "show" must match the ones initView reads back. A null pics list is
     * stored as null and later skipped, so no picture loads.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean qrVisible) {
        Bundle args = new Bundle();
        PosterOneFragment posterOneFragment = new PosterOneFragment();
        args.putSerializable(BundleKeys.goodsBean, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", qrVisible);
        posterOneFragment.setArguments(args);
        return posterOneFragment;
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            boolean promotion = PriceUtil.toDouble(goodsBean.getQuan_price()) > 0;

            if (promotion) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + PriceUtil.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces all of the paint's flags, keeping only strike-through and
                // anti-alias.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                // In the coupon branch the prefix comes from getGoods_price_text, and in the other
                // branch from getGoods_price_type; both end in the yuan sign.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                String coupon = String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsBean.getQuan_price()));
                tvCoupon.setText(coupon);
            } else {

                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            int channelRes = (goodsBean.getIs_tmall() == 1)
                    ? R.drawable.view_ic_tmall_tag_long : R.drawable.view_ic_taobao_tag_long;
            imgGoodsChannel.setImageResource(channelRes);
            String name = goodsBean.getTitle();
            if (!TextUtils.isEmpty(name)) {
                SpannableString spannableString = new SpannableString(name);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line by 23dp and
                // starts later lines at 0. An empty or null title leaves tvGoodsName as it was.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtils.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is taken as seconds and turned into milliseconds. The L suffix does the
            // multiplication in long, so 86400 becomes 86400000, and values above about 2,147,483
            // cannot overflow int.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitDate);

        }
    }

    /**
     * An empty or null url forces the QR view visible whatever show says and keeps its current
     * image. Otherwise show decides visibility, and a new bitmap from QrCodeUtil replaces the
     * image. Whichever of this and setTipVisible runs last decides imgQrShare's visibility.
     */
    public void showQrCode(String url, boolean show) {

        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap qr = QrCodeUtil.createQrCode(url);
            imgQrShare.setImageBitmap(qr);
        }
    }

    public void setTipVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }


    @Override
    protected void initView(View view) {
        // The picture is set to 260dp square before any image loads; this relies on posterPic1
        // already having layout params from the inflated layout.
        ViewGroup.LayoutParams lp = posterPic1.getLayoutParams();
        lp.width = ScreenUtil.dpToPx(260.0);
        lp.height = lp.width;
        posterPic1.setLayoutParams(lp);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.goodsBean);
            pics = bundle.getStringArrayList("pics");
            // Only the first URL is used; a null or empty list leaves posterPic1 without an image.
            if (pics != null) {
                if (pics.size() > 0) {
                    ImageLoader.load(pics.get(0), posterPic1, 5.0f, 5.0f, 0.0f, 0.0f);
                }
            }

            // The flag defaults to false, which hides the tip and the QR view when the argument is
            // missing.
            boolean isShow = bundle.getBoolean("show", false);
            setTipVisible(isShow);
            bindGoodsInfo(goodsShareBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * 生成二维码失败
     */
    public void showErrorQr() {
        // Only the image changes; the QR view keeps whatever visibility was last set.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
