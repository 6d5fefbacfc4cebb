package com.seltavo.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 page: its navigation entries and its categories (one tab each).
 */
public class NinePageBean {

    private List<Navigation> navigation;
    private List<Category> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** A navigation entry; its tag names the goods of the 9.9 list page it opens. */
    public static class Navigation {
        private String title;
        private String image;
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTag() {
            return tag;
        }
    }

    /** A 9.9 category; its id is the 9.9 tag of its goods. */
    public static class Category {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
