/*
 * Shows a goods sharing poster with one large and three small pictures, price and coupon text, a
 * store tag, the title, an expiry line and a QR code. newInstance packs the goods bean, the
 * picture URLs and a QR visibility flag into the arguments. initView sizes the pictures, reads
 * those arguments back, loads the pictures, sets QR visibility and then fills the text through
 * bindGoods. The view fields are filled by the matching ViewBinder, so the public QR methods
 * should be called only while the views are bound.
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
import com.dtk.lib_base.utils.DensityUtils;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {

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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;


    private GoodsShareBean goodsShare;
    /**
     * The empty list is replaced in initView by the argument list, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys used here must match the ones initView reads back. show becomes the default-false
     * QR visibility flag.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean show) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(BundleKeys.goodsBean, goodsShare);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindGoods(GoodsShareBean goodsBean) {
        if (goodsBean == null)
            return;
        // The coupon amount is parsed to a double, and any value above zero selects the coupon
        // layout. For example, "5" gives 5.0, which is above zero, so that branch runs.
        boolean hasCoupon = PriceUtil.toDouble(goodsBean.getQuan_price()) > 0.0;
        if (hasCoupon) {
            layoutCoupon.setVisibility(View.VISIBLE);
            tvPriceOrigin.setVisibility(View.VISIBLE);
            String priceOri = "¥" + PriceUtil.formatPrice(goodsBean.getOriginal_price());
            tvPriceOrigin.setText(priceOri);
            // setFlags replaces all existing paint flags, so anti-aliasing is set again next to
            // the strike-through.
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPrice.setText(goodsBean.getPrice());
            // The price prefix text is followed by a yen sign, so a prefix "A" displays as "A¥".
            String pricePre = String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text());
            tvPricePre.setText(pricePre);
            String coupon = String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsBean.getQuan_price()));
            tvCoupon.setText(coupon);
        } else {
            // INVISIBLE hides the coupon block but keeps its space, so the surrounding layout does
            // not shift. tvPriceOrigin keeps whatever visibility the layout gave it.
            layoutCoupon.setVisibility(View.INVISIBLE);
            String pre = goodsBean.getGoods_price_type() + "¥";
            tvPricePre.setText(pre);
            tvPrice.setText(goodsBean.getPrice());
        }
        // Only the value 1 picks the Tmall tag; every other value shows the Taobao tag.
        boolean isTmall = goodsBean.getIs_tmall() == 1;
        if (isTmall) {
            imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
        } else {
            imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
        }
        String goodsName = goodsBean.getTitle();
        if (!TextUtils.isEmpty(goodsName)) {
            // indent only the first line of the title
            SpannableString spannableString = new SpannableString(goodsName);
            // The indent is 23 dp on the first line and 0 on the rest. An empty title skips the
            // span and leaves the text unchanged.
            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DensityUtils.dp2px(tvGoodsName.getContext(), 23), 0);
            spannableString.setSpan(standard, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(spannableString);
        }
        // The end time is multiplied by 1000 to get the milliseconds the date helpers take; 86400
        // becomes 86,400,000. The long literal keeps the product in long arithmetic.
        long endTime = goodsBean.getGoods_end_time() * 1000L;
        String limitDate = DateUtil.getMonth(endTime) + "月"
                + DateUtil.getDay(endTime) + "日前有效";
        tvLimitDate.setText(limitDate);
    }


    /**
     * An empty url shows the QR view without replacing its bitmap. Otherwise a new code is
     * generated and visibility follows isVisible.
     */
    public void showQrCode(String url, boolean isVisible) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrCode = QrCodeUtil.createQrCode(url);
            imgQrShare.setImageBitmap(qrCode);
        }
    }


    /**
     * The tip text and the QR image are always shown or hidden together.
     */
    public void setQrVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the bound view, which is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }


    @Override
    protected void initView(View v) {
        ViewGroup.LayoutParams lp1 = posterPic1.getLayoutParams();
        // The main picture is a square 260 dp minus 20 dp wide. If dpToPx gives 520 and 40 px, it
        // is 480 by 480 px.
        lp1.width = ScreenUtil.dpToPx(260.0) - ScreenUtil.dpToPx(20.0);
        lp1.height = lp1.width;
        posterPic1.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = posterPic2.getLayoutParams();
        // Integer division happens before the subtraction. With 520 and 40 px, 520 / 3 is 173,
        // minus 40 leaves 133 px square. The two pictures below use the same size.
        lp2.width = ScreenUtil.dpToPx(260.0) / 3 - ScreenUtil.dpToPx(20.0);
        lp2.height = lp2.width;
        posterPic2.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = posterPic3.getLayoutParams();
        lp3.width = ScreenUtil.dpToPx(260.0) / 3 - ScreenUtil.dpToPx(20.0);
        lp3.height = lp3.width;
        posterPic3.setLayoutParams(lp3);

        ViewGroup.LayoutParams lp4 = posterPic4.getLayoutParams();
        lp4.width = ScreenUtil.dpToPx(260.0) / 3 - ScreenUtil.dpToPx(20.0);
        lp4.height = lp4.width;
        posterPic4.setLayoutParams(lp4);

        // Arguments are null when the fragment was not built through newInstance; then no picture,
        // QR flag or text is set.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.goodsBean);
            pics = bundle.getStringArrayList("pics");
            // The guard needs more than three URLs. With three or fewer, none of the four pictures
            // is loaded, and only the first four are ever used.
            if (pics != null && pics.size() > 3) {
                ImageLoader.load(pics.get(0), posterPic1, 5f);
                ImageLoader.load(pics.get(1), posterPic2, 5f);
                ImageLoader.load(pics.get(2), posterPic3, 5f);
                ImageLoader.load(pics.get(3), posterPic4, 5f);
            }
            // Visibility is set before bindGoods, and a missing flag hides both the tip and the QR
            // image.
            setQrVisible(bundle.getBoolean("show", false));
            bindGoods(goodsShare);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * The error drawable replaces any generated QR bitmap. getResources needs the fragment to be
     * attached, and throws otherwise.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
