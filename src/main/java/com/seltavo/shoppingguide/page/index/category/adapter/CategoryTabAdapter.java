/*
 * Feeds VerticalTabLayout one tab per first-level category. The tab count is the list size, and
 * each title is the category name at that position.
 */
package com.seltavo.shoppingguide.page.index.category.adapter;

import android.support.v4.app.FragmentActivity;

import com.seltavo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.seltavo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One tab per first-level category.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private List<CategoryLevel1> list;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> list) {
        // The list is kept as given, and the layout reads count and titles only when its tab
        // adapter is set.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getTitle(int position) {
        return list.get(position).getName();
    }
}
