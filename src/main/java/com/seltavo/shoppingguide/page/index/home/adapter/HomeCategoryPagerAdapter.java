/*
 * Turns the home category list into the home tab's fragment pages. It keeps the caller's list
 * object, not a copy, so to change the pages the caller refills that list and then calls
 * notifyDataSetChanged.
 */
package com.seltavo.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seltavo.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.seltavo.shoppingguide.page.index.home.bean.HomeCategoryBean;

import java.util.List;

/**
 * The home tab's pages: one goods page per home category, titled with its name. After a reload
 * every page is made again from the new list.
 */
public class HomeCategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<HomeCategoryBean> categoryList;
    private final String fromStat;

    public HomeCategoryPagerAdapter(FragmentManager fm, List<HomeCategoryBean> categoryList, String fromStat) {
        super(fm);
        this.categoryList = categoryList;
        this.fromStat = fromStat;
    }

    @Override
    public Fragment getItem(int position) {
        HomeCategoryBean category = categoryList.get(position);
        // Each page gets its category's name and id, its position, and the fromStat label given to
        // the constructor.
        return HomeCategoryNewFragment.newInstance(category.getName(), category.getId(), position, fromStat);
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and remake all pages on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
