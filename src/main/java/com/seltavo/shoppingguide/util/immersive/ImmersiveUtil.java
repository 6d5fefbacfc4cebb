package com.seltavo.shoppingguide.util.immersive;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.seltavo.shoppingguide.util.common.ScreenUtil;

public class ImmersiveUtil {

    /**
     * Lays the page out under a transparent status bar (API 21 and up). When padTitleBar is true the
     * title bar gets the status bar height as extra top padding, so its content stays below the bar;
     * a page that also needs a taller top area (BrandActivity) grows that area itself.
     */
    public static void setImmersive(Activity activity, View titleBar, boolean padTitleBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (padTitleBar) {
                titleBar.setPadding(titleBar.getPaddingLeft(),
                        titleBar.getPaddingTop() + ScreenUtil.getStatusBarHeight(),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }
}
