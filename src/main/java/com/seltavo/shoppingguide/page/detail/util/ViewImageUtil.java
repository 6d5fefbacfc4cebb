/*
 * Captures a view as an image and saves it. viewToBitmap draws the view into a new bitmap of its
 * current size. saveBitmap writes a bitmap as WEBP into an image folder at the external storage
 * root, asks the media scanner to index it and shows a toast. viewToBitmap returns null for an
 * unmeasured view, and saveBitmap handles that null itself by toasting and logging instead of
 * writing.
 */
package com.seltavo.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.seltavo.shoppingguide.ui.widget.toast.ToastUtil;
import com.seltavo.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewImageUtil {
    public static Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO); // 清晰度
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        int w = view.getWidth();
        int h = view.getHeight();
        LogUtil.log("ViewImageUtil-viewToBitmap-w->" + w);
        LogUtil.log("ViewImageUtil-viewToBitmap-h->" + h);
        Bitmap bmp = null;
        // A view with zero width or height, such as one not yet laid out, yields null. At
        // ARGB_8888 a 750×1334 view needs 750 × 1334 × 4 = 4,002,000 bytes.
        if (w != 0 && h != 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建位图
        }
        // 视图尚未测量时无法绘制
        if (bmp == null) {
            return null;
        }
        Canvas canvas = new Canvas(bmp); // 创建画布
        canvas.drawColor(Color.TRANSPARENT); // 背景色
        // layout moves the view's bounds to its parent's origin at the same size before drawing,
        // and that position holds until the next layout pass.
        view.layout(0, 0, w, h);
        view.draw(canvas);
        view.destroyDrawingCache();
        return bmp;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String imageName) {
        LogUtil.log("ViewImageUtil---saveBitmap-->开始保存");
        if (bitmap != null) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/image";
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();  //创建目录
            }
            // An existing file of the same name is deleted first. The bytes are WEBP whatever
            // extension imageName carries, at the quality the caller passes to compress.
            File imageFile = new File(dir, imageName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            try {
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, outputStream);
                outputStream.flush();
                outputStream.close();

                // The scanner broadcast on the file URI lets media apps see the new image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(imageFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.log("ViewImageUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewImageUtil---saveBitmap-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewImageUtil---saveBitmap-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.log("ViewImageUtil---saveBitmap-->null");
        }
    }
}
