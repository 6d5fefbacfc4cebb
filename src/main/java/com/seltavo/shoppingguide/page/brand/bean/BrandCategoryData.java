package com.seltavo.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * The brand page's data: its title and its brand categories.
 */
public class BrandCategoryData {

    private String title;
    private List<BrandCategoryBean> list;

    public String getTitle() {
        return title;
    }

    public List<BrandCategoryBean> getList() {
        return list;
    }
}
