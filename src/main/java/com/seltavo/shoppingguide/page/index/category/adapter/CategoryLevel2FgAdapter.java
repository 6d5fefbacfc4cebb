/*
 * Pager adapter that builds one CategoryLevel2Fragment for each first-level category in its list.
 * The page count is the list size, and updateData swaps the list and notifies the pager.
 */
package com.seltavo.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seltavo.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.seltavo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.seltavo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.List;

/**
 * One level-2 category page (CategoryLevel2Fragment) per first-level category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> list, DummyViewPager viewPager, String fromPage) {
        super(fm);
        // The list is stored as given, so later changes to it show up through getCount and
        // getItem.
        this.list = list;
    }

    public void updateData(List<CategoryLevel1> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment on every call; the state adapter may destroy pages out of view and ask
        // for them again.
        return CategoryLevel2Fragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
