/*
 * Checks the poster fragments of the goods detail page: how PosterOneFragment binds a coupon item
 * and a plain one, that four other poster layouts bind title and price, that its QR view shows a
 * code a reader can decode and an error image, and that a poster view becomes a bitmap saved as a
 * WebP file with a media-scan broadcast. Each fragment is hosted in a bare activity and bound from
 * JSON parsed into GoodsShareBean.
 */
package com.seltavo.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltavo.shoppingguide.page.detail.bean.GoodsShareBean;
import com.seltavo.shoppingguide.page.detail.util.ViewImageUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give real pixels, needed to decode the QR code and read a drawn pixel; xhdpi
 * makes 1dp equal 2px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class PosterFragmentTest {

    // 1700000000 s is 2023-11-15 06:13 in Shanghai (still the 14th in UTC).
    private static final String COUPON = "{\"quan_price\":\"10.00\",\"original_price\":\"39.90\",\"price\":\"29.9\","
            + "\"goods_price_text\":\"券后\",\"is_tmall\":1,\"title\":\"保温杯\",\"goods_end_time\":1700000000}";
    /**
     * No coupon: quan_price is empty, the price prefix comes from goods_price_type instead of
     * goods_price_text, and is_tmall 0 picks the other channel tag.
     */
    private static final String PLAIN = "{\"quan_price\":\"\",\"price\":\"19.9\",\"goods_price_type\":\"到手\","
            + "\"is_tmall\":0,\"title\":\"雨伞\",\"goods_end_time\":1700000000}";
    /**
     * The default zone is saved before each test and put back after, since the expected limit-date
     * text is only right in the zone set here.
     */
    private TimeZone zone;

    @Before
    public void setZone() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        // Without this, the changed zone would leak into later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    /**
     * commitNow attaches the fragment and creates its view before returning; idling the main
     * looper then runs work posted during setup.
     */
    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static PosterOneFragment posterOne(String json, int pics, boolean show) {
        // The pictures are copies of one URL, so only their count decides how many poster pictures
        // are bound.
        GoodsShareBean bean = new Gson().fromJson(json, GoodsShareBean.class);
        return host(PosterOneFragment.newInstance(bean, new ArrayList<>(Collections.nCopies(pics, "http://img.shop.example/p.png")), show));
    }

    private static int resId(android.graphics.drawable.Drawable d) {
        // Robolectric records which resource a drawable was loaded from, letting the tests compare
        // drawables by id.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void couponPosterShowsCouponBlockTagIndentedTitleDateAndQr() {
        PosterOneFragment f = posterOne(COUPON, 1, true);
        assertEquals(View.VISIBLE, f.layoutCoupon.getVisibility());
        assertEquals("29.9", f.tvPrice.getText().toString());
        // The original price loses its trailing zero and is struck through; the prefix joins
        // goods_price_text and the yuan sign.
        assertEquals("¥39.9", f.tvPriceOrigin.getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, f.tvPriceOrigin.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("券后¥", f.tvPricePre.getText().toString());
        assertEquals("10元券", f.tvCoupon.getText().toString());
        assertEquals(R.drawable.view_ic_tmall_tag_long, resId(f.imgGoodsChannel.getDrawable()));
        Spanned title = (Spanned) f.tvGoodsName.getText();
        LeadingMarginSpan.Standard[] spans = title.getSpans(0, title.length(), LeadingMarginSpan.Standard.class);
        assertEquals(46, spans[0].getLeadingMargin(true)); // 23dp at xhdpi
        assertEquals(0, spans[0].getLeadingMargin(false));
        assertEquals("11月15日前有效", f.tvLimitDate.getText().toString());
        assertEquals(View.VISIBLE, f.tv_tip1.getVisibility());
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
        assertNotNull(f.posterPic1.getTag()); // Glide's request: the picture is loading
    }

    @Test
    public void plainPosterHidesCouponBlockAndShowsTaobaoTag() {
        PosterOneFragment f = posterOne(PLAIN, 0, false);
        // The missing coupon hides its block as INVISIBLE, keeping its space, while the absent
        // original price is GONE.
        assertEquals(View.INVISIBLE, f.layoutCoupon.getVisibility());
        assertEquals(View.GONE, f.tvPriceOrigin.getVisibility());
        assertEquals("到手¥", f.tvPricePre.getText().toString());
        assertEquals("19.9", f.tvPrice.getText().toString());
        assertEquals(R.drawable.view_ic_taobao_tag_long, resId(f.imgGoodsChannel.getDrawable()));
        // show false hides the tip and QR view, and with no pictures posterPic1 never starts a
        // load.
        assertEquals(View.INVISIBLE, f.tv_tip1.getVisibility());
        assertEquals(View.INVISIBLE, f.imgQrShare.getVisibility());
        assertNull(f.posterPic1.getTag());
    }

    @Test
    public void otherPostersInflateAndBind() {
        GoodsShareBean bean = new Gson().fromJson(COUPON, GoodsShareBean.class);
        ArrayList<String> pics = new ArrayList<>(Collections.nCopies(5, "http://img.shop.example/p.png"));
        // Built from the COUPON data and five pictures, each of the four layouts is checked only
        // for its bound title and price.
        Fragment[] posters = {PosterTwoFragment.newInstance(bean, pics, true), PosterThreeFragment.newInstance(bean, pics, true),
                PosterFourFragment.newInstance(bean, pics, true), PosterFiveFragment.newInstance(bean, pics, true)};
        for (Fragment poster : posters) {
            View view = host(poster).getView();
            assertEquals("保温杯", ((TextView) view.findViewById(R.id.tv_goods_name)).getText().toString());
            assertEquals("29.9", ((TextView) view.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    @Test
    public void showQrCodeDrawsARealQrEmptyTextShowsTheViewAndErrorSetsItsDrawable() throws Exception {
        PosterOneFragment f = posterOne(PLAIN, 0, false);
        // The two calls differ only in text: an empty one keeps the view VISIBLE, a non-empty one
        // draws the code and sets it INVISIBLE.
        f.showQrCode("", false);
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
        f.showQrCode("http://share.shop.example/g/7", false);
        assertEquals(View.INVISIBLE, f.imgQrShare.getVisibility());
        Bitmap qr = ((BitmapDrawable) f.imgQrShare.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // Reading the bitmap back with the ZXing reader proves it is a decodable code of the text,
        // not just any image.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        assertEquals("http://share.shop.example/g/7", new QRCodeReader().decode(image).getText());
        f.showErrorQr();
        assertEquals(R.drawable.view_error_qr, resId(f.imgQrShare.getDrawable()));
    }

    @Test
    public void savedPosterReplacesOlderFileAndAsksForAMediaScan() throws Exception {
        PosterOneFragment f = posterOne(COUPON, 0, true);
        FragmentActivity activity = f.getActivity();
        // A stale file of the same name is written first, so the checks below prove saveBitmap
        // overwrites it.
        File file = new File(Environment.getExternalStorageDirectory(), "image/poster.webp");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "old".getBytes());
        // An unmeasured view gives null.
        assertNull(ViewImageUtil.viewToBitmap(new View(activity)));
        Bitmap bitmap = ViewImageUtil.viewToBitmap(f.getView());
        assertEquals(f.getView().getHeight(), bitmap.getHeight());
        assertEquals(Color.WHITE, bitmap.getPixel(2, 2)); // the poster's background was drawn
        ViewImageUtil.saveBitmap(activity, bitmap, 90, "poster.webp");
        // WebP files begin with the RIFF container tag, so these four bytes show the old text was
        // replaced by encoded image data.
        assertEquals("RIFF", new String(Files.readAllBytes(file.toPath()), 0, 4, "US-ASCII"));
        // The first broadcast sent by the app is the media scan of the saved file's Uri.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // A null bitmap writes nothing: no file appears under that name.
        ViewImageUtil.saveBitmap(activity, null, 90, "none.webp");
        assertFalse(new File(file.getParentFile(), "none.webp").exists());
    }
}
