/*
 * Builds one share poster for a product: a large square picture, four smaller square pictures,
 * price and coupon details, a channel tag, the title and an optional QR code. newInstance packs
 * the product bean, the picture URLs and a QR-visibility flag into the arguments. initView,
 * working on the bound views, sizes the pictures, reads those arguments back, loads the first five
 * URLs and fills the text through bindGoodsInfo. The QR image is supplied afterwards by callers
 * through showQrCode or showQrError, and setQrVisible shows or hides it together with the tip
 * text.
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
import com.dtk.lib_base.utils.DensityUtils;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品分享 海报生成 五
 */

public class PosterFiveFragment extends BaseMvpFragment {


    /**
     * Bound fields are left non-private because the binder in the same package assigns and clears
     * them directly.
     */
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
    /**
     * Set in initView from the arguments; it stays null when the bundle has no value under that
     * key.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the argument list, which may be null,
     * so reads must check for null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;


    /**
     * The three keys written here are the ones initView reads back, so renaming a key on only one
     * side leaves that value at its default.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean show) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BundleKeys.goodsBean, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies the presenter that the base class asks for; no method in this fragment calls it.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * This layout must contain every id that the binder looks up, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected void initView(View rootView) {
        // The main picture is forced to a 260 dp square: the height copies the computed width, and
        // setLayoutParams is called so the view is laid out again at the new size.
        posterPic1.getLayoutParams().width = ScreenUtil.dpToPx(260.0);
        posterPic1.getLayoutParams().height = posterPic1.getLayoutParams().width;
        posterPic1.setLayoutParams(posterPic1.getLayoutParams());
        // Each small picture is half the main width less 20 dp, and it is also square; with a
        // dpToPx that doubles, this gives 520 / 2 − 40 = 220 px. Integer division drops an odd
        // pixel.
        posterPic2.getLayoutParams().width = ScreenUtil.dpToPx(260.0) / 2 - ScreenUtil.dpToPx(20.0);
        posterPic2.getLayoutParams().height = posterPic2.getLayoutParams().width;
        posterPic2.setLayoutParams(posterPic2.getLayoutParams());
        posterPic3.getLayoutParams().width = ScreenUtil.dpToPx(260.0) / 2 - ScreenUtil.dpToPx(20.0);
        posterPic3.getLayoutParams().height = posterPic3.getLayoutParams().width;
        posterPic3.setLayoutParams(posterPic3.getLayoutParams());
        posterPic4.getLayoutParams().width = ScreenUtil.dpToPx(260.0) / 2 - ScreenUtil.dpToPx(20.0);
        posterPic4.getLayoutParams().height = posterPic4.getLayoutParams().width;
        posterPic4.setLayoutParams(posterPic4.getLayoutParams());
        posterPic5.getLayoutParams().width = ScreenUtil.dpToPx(260.0) / 2 - ScreenUtil.dpToPx(20.0);
        posterPic5.getLayoutParams().height = posterPic5.getLayoutParams().width;
        posterPic5.setLayoutParams(posterPic5.getLayoutParams());

        // Without arguments nothing is loaded or bound, and the QR views keep their inflated
        // visibility.
        Bundle args = getArguments();
        if (args != null) {
            goodsBean = (GoodsShareBean) args.getSerializable(BundleKeys.goodsBean);
            picUrls = args.getStringArrayList("pics");
            // All five URLs are needed: a list of four or fewer loads no pictures at all, and any
            // entries past the fifth are ignored.
            if (picUrls != null && picUrls.size() > 4) {
                ImageLoader.load(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.load(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.load(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.load(picUrls.get(3), posterPic4, 5.0F);
                ImageLoader.load(picUrls.get(4), posterPic5, 5.0F);
            }
            // A missing show key defaults to false, which hides both the tip and the QR image.
            setQrVisible(args.getBoolean("show", false));
            // Called even when goodsBean is null, which bindGoodsInfo treats as nothing to show.
            bindGoodsInfo(goodsBean);
        }
    }

    /**
     * Fills the price, coupon, channel, title and expiry views from bean; a null bean leaves all
     * of them as inflated.
     */
    private void bindGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {
            // A coupon value above zero selects the coupon layout; zero or a negative result
            // selects the plain-price branch.
            if (PriceUtil.toDouble(bean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtil.formatPrice(bean.getOriginal_price()));
                // setFlags replaces all the paint flags, so strike-through and anti-aliasing are
                // set together in one call to draw the original price crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(bean.getPrice());
                // In this branch the price prefix comes from the price-text field, while the other
                // branch builds it from the price-type field.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(bean.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", bean.getGoods_end_time()));
            } else {
                // INVISIBLE rather than GONE keeps the coupon area's space, so the poster layout
                // does not shift; the original price keeps whatever visibility it already had.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }
            // Only the value 1 selects the first tag drawable; any other value, including 0, gets
            // the second.
            if (bean.getIs_tmall() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = bean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Indents only the first line by 23 dp and later lines by 0, applied across the
                // whole title; an empty or null title leaves the previous text in place.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtils.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Multiplying by 1000L converts seconds to milliseconds in long arithmetic, so
            // 1,700,000,000 becomes 1,700,000,000,000 without int overflow. This runs after both
            // branches, so this text is what tvLimitDate finally shows, even when the coupon
            // branch set it.
            long endTime = bean.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * When content is non-empty, builds a QR image from it and sets visibility from shouldShow; an
     * empty or null content only makes the view visible and leaves its image unchanged.
     */
    public void showQrCode(String content, boolean shouldShow) {
        if (TextUtils.isEmpty(content)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
            // The bitmap returned by QrCodeUtil for the full content string is passed straight to
            // the view.
            Bitmap qrImg = QrCodeUtil.createQrCode(content);
            imgQrShare.setImageBitmap(qrImg);
        }
    }

    /**
     * The tip text and the QR image are shown or hidden together, and both keep their layout space
     * when hidden.
     */
    public void setQrVisible(boolean shouldShow) {
        tv_tip1.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Swaps in the error drawable without touching visibility, so a hidden QR view stays hidden.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Gives callers the bound QR view; it is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
