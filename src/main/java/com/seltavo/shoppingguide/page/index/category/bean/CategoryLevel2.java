package com.seltavo.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * A sub-category of a first-level category: shown with its name and image on that category's page.
 */
public class CategoryLevel2 implements Serializable {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
