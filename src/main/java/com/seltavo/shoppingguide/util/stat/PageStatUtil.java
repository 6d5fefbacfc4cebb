package com.seltavo.shoppingguide.util.stat;

import android.content.Context;

import com.seltavo.shoppingguide.util.common.LogUtil;

/**
 * Stand-in for the outside analytics service: it reports nothing, it only writes to LogUtil
 * what it would report.
 */
public class PageStatUtil {

    public static void trackPageView(Context context, String pageName) {
        LogUtil.debug("stat page: " + pageName);
    }

    public static void trackPageEvent(Context context, String position, String from, String name,
                                      String id) {
        LogUtil.debug("stat page event: " + position + "|" + from + "|" + name + "|" + id);
    }
}
