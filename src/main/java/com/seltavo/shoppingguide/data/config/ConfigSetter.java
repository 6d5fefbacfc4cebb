/*
 * Holds one process-wide String, replaced by each setValue call.
 */
package com.seltavo.shoppingguide.data.config;

public class ConfigSetter {

    private static String value;

    public static void setValue(String newValue) {
        value = newValue;
    }
}
