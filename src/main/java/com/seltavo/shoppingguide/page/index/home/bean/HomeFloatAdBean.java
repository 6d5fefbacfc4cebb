package com.seltavo.shoppingguide.page.index.home.bean;

/**
 * The home tab's floating ad: its picture.
 */
public class HomeFloatAdBean {

    private String pic;

    public String getPic() {
        return pic;
    }
}
