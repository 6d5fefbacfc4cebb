package com.dtk.lib_base;

/**
 * Argument keys shared by the pages that hand data to each other.
 */
public class BundleKeys {

    public static final String goodsBean = "goodsBean";
}
