package com.seltavo.shoppingguide.page.brand.bean;

/**
 * One brand category: a tab of the brand page, with the picture behind its page.
 */
public class BrandCategoryBean {

    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
