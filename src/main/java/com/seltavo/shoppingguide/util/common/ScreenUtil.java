package com.seltavo.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Screen measures from the system resources, so callers need no context.
 */
public class ScreenUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
