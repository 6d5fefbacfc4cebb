/*
 * Pager adapter that serves pages and titles from two lists the caller supplies. Both lists are
 * read by the same position, so they must have the same length and the same order.
 */
package com.seltavo.shoppingguide.page.brand.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltavo.shoppingguide.page.brand.BrandCategoryListFragment;

import java.util.List;

/**
 * The brand page's pager: one BrandCategoryListFragment per brand category, titled by its name.
 */
public class BrandCategoryFgAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied; the page count comes from this list alone.
     */
    private final List<BrandCategoryListFragment> fragments;
    private final List<String> titles;

    public BrandCategoryFgAdapter(FragmentManager fm, List<BrandCategoryListFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
