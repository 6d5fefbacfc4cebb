package com.seltavo.shoppingguide.page.index.home.bean;

/**
 * One category of the home tab's pager; the first (id 0) is the picks.
 */
public class HomeCategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
