/*
 * Builds a share poster for one goods item with three pictures, one large and two small, plus the
 * price, coupon, channel tag, title, expiry, a tip and a QR image. newInstance stores the goods
 * bean, the picture URLs and a show flag as arguments. initView runs once the views are bound: it
 * sizes all three pictures, reads the arguments back, loads the pictures only when at least three
 * URLs exist, sets tip and QR visibility, and fills the text through bindGoodsInfo. showQrCode,
 * showErrorQr and getImgQrShare let callers change the QR image afterwards.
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

public class PosterThreeFragment extends BaseMvpFragment {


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

    private GoodsShareBean goodsShareBean;
    /**
     * initView overwrites this with the argument list, which may be null.
     */
    private ArrayList<String> pics = new ArrayList<>();


    /**
     * The "pics" and "show" keys must match initView's reads. Pass at least three URLs, or none of
     * the pictures load.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean qrVisible) {
        Bundle args = new Bundle();
        PosterThreeFragment posterThreeFragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.goodsBean, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", qrVisible);
        posterThreeFragment.setArguments(args);
        return posterThreeFragment;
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
                // setFlags overwrites every other paint flag, leaving only strike-through and
                // anti-alias.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                String coupon = String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsBean.getQuan_price()));
                tvCoupon.setText(coupon);
            } else {

                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }

            // getIs_tmall equal to 1 picks the Tmall tag; any other value, including 0, picks the
            // Taobao tag.
            int channelRes = (goodsBean.getIs_tmall() == 1)
                    ? R.drawable.view_ic_tmall_tag_long : R.drawable.view_ic_taobao_tag_long;
            imgGoodsChannel.setImageResource(channelRes);
            String name = goodsBean.getTitle();
            if (!TextUtils.isEmpty(name)) {
                SpannableString spannableString = new SpannableString(name);
                // Only the first line of the title is indented by 23dp, and later lines start at
                // 0. A null or empty title leaves the view's text unchanged.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtils.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Seconds become milliseconds in long arithmetic, so 86400 gives 86400000 and large
            // timestamps don't overflow int before DateUtil splits out the month and day.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(limitDate);

        }
    }

    /**
     * With an empty or null url the QR view is made visible regardless of show and keeps its old
     * image. Otherwise show sets visibility, and QrCodeUtil's bitmap replaces the image.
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

    /**
     * Drives the tip and the QR view together; a later showQrCode call can change the QR view's
     * visibility again.
     */
    public void setTipVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }


    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams lp = posterPic1.getLayoutParams();
        lp.width = ScreenUtil.dpToPx(260.0);
        lp.height = lp.width;
        posterPic1.setLayoutParams(lp);


        // The integer width is halved and then reduced by 20dp. If dpToPx(260.0) returned 520 and
        // dpToPx(20.0) returned 40, each small picture would be 520 / 2 - 40 = 220 px square. An
        // odd full width such as 715 halves to 357.
        ViewGroup.LayoutParams lp2 = posterPic2.getLayoutParams();
        lp2.width = ScreenUtil.dpToPx(260.0) / 2 - ScreenUtil.dpToPx(20.0);
        lp2.height = lp2.width;
        posterPic2.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = posterPic3.getLayoutParams();
        lp3.width = ScreenUtil.dpToPx(260.0) / 2 - ScreenUtil.dpToPx(20.0);
        lp3.height = lp3.width;
        posterPic3.setLayoutParams(lp3);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(BundleKeys.goodsBean);
            pics = bundle.getStringArrayList("pics");
            if (pics != null) {
                // All three URLs load only when the list has more than two. With one or two URLs
                // no picture loads at all, and entries past the third are ignored.
                if (pics.size() > 2) {
                    ImageLoader.load(pics.get(0), posterPic1, 5.0f);
                    ImageLoader.load(pics.get(1), posterPic2, 5.0f);
                    ImageLoader.load(pics.get(2), posterPic3, 5.0f);
                }
            }

            // A missing flag counts as false, which hides the tip and the QR view.
            boolean isShow = bundle.getBoolean("show", false);
            setTipVisible(isShow);
            bindGoodsInfo(goodsShareBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * 生成二维码失败
     */
    public void showErrorQr() {
        // Swaps in the error drawable without touching visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
}
