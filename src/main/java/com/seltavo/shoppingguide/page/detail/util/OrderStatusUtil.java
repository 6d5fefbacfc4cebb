/*
 * Converts between order status codes and status text. getOrderStatusTextWithFail turns a code
 * into display text, and getOrderStatusTextWithOutFail turns a Chinese status label into its code,
 * for example 已付款 into HAS_PAID. Both return an empty string for null, empty or unmatched input,
 * because nothing is appended to the builder then.
 */
package com.seltavo.shoppingguide.page.detail.util;

import android.text.TextUtils;

public class OrderStatusUtil {
    public static String getOrderStatusTextWithFail(String orderStatus, boolean showFail) {
        StringBuilder status = new StringBuilder();
        // The emptiness check also keeps null out of the switch, which would throw on a null
        // string.
        if (TextUtils.isEmpty(orderStatus)) {
            status.append("");
        } else {
            switch (orderStatus) {
                case "ALL":
                    status.append("");
                    break;
                case "HAS_PAID":
                    status.append("");
                    break;

                case "HAS_ACCOUNT":
                    status.append("");
                    break;

                case "HAS_ARRIVE":
                    status.append("");
                    break;

                // The lost-efficacy code is the only one whose text depends on showFail; it gives
                // -- when showFail is true.
                case "HAS_LOSE_EFFICACY"://主订单失效状态
                    status.append(showFail ? "--" : "");
                    break;

            }
        }
        return status.toString();
    }

    public static String getOrderStatusTextWithOutFail(String orderStatus) {
        StringBuilder status = new StringBuilder();
        if (TextUtils.isEmpty(orderStatus)) {
            status.append("");
        } else {
            switch (orderStatus) {
                case "全部状态":
                    status.append("ALL");
                    break;
                case "已付款":
                    status.append("HAS_PAID");
                    break;

                case "已结算":
                    status.append("HAS_ACCOUNT");
                    break;

                case "已到账":
                    status.append("HAS_ARRIVE");
                    break;

                case "已失效":
                    status.append("HAS_LOSE_EFFICACY");
                    break;

            }
        }
        return status.toString();
    }


}
