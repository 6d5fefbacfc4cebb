package com.seltavo.shoppingguide.page.index.category.bean;

public class CategoryLevel1 {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
