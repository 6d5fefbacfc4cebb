package com.seltavo.shoppingguide.page.brand.bean;

/**
 * One brand of a brand category: its logo and name.
 */
public class BrandBean {

    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
