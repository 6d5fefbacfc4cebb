package com.seltavo.shoppingguide.util.format;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PriceUtil {

    /**
     * A price text as a number; null, empty or unreadable text gives 0.
     */
    public static double toDouble(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A price text without trailing zeros: "19.90" gives "19.9", "20.00" gives "20".
     */
    public static String formatPrice(String price) {
        return BigDecimal.valueOf(toDouble(price)).stripTrailingZeros().toPlainString();
    }
}
