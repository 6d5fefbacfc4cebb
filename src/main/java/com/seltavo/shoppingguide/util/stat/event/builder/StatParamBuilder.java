package com.seltavo.shoppingguide.util.stat.event.builder;

import android.content.Context;

import com.seltavo.shoppingguide.util.common.LogUtil;

/**
 * Stand-in for the outside analytics service: it reports nothing, it only writes to LogUtil
 * what it would report.
 */
public class StatParamBuilder {

    public static void recordEvent(Context context, String type, String name, String position,
                                   String mode, String extra) {
        LogUtil.debug("stat event: " + type + "|" + name + "|" + position + "|" + mode + "|" + extra);
    }

    public static String buildEventRoute(boolean isTiming, String position, String name) {
        return (isTiming ? "timing" : "normal") + "_" + position + "_" + name;
    }
}
