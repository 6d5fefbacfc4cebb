/*
 * Turns the 9.9 categories into the 9.9 tab's fragment pages, each page made from its category's
 * id. It copies the given list, so changes reach it only through setData.
 */
package com.seltavo.shoppingguide.page.index.nine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seltavo.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.seltavo.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 tab's pager: one goods list page per 9.9 category, titled with its name. New data
 * replaces every page, so a refresh loads their goods again.
 */
public class NineGoodsListFgAdapter extends FragmentStatePagerAdapter {

    private final List<NinePageBean.Category> categories = new ArrayList<>();

    public NineGoodsListFgAdapter(FragmentManager manager, List<NinePageBean.Category> list) {
        super(manager);
        // Copied rather than kept, so later changes to the caller's list do not touch the pager.
        categories.addAll(list);
    }

    public void setData(List<NinePageBean.Category> list) {
        categories.clear();
        categories.addAll(list);
        // Together with POSITION_NONE below, this notify drops every current page and makes each
        // one again from the new list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The category id is passed to the page as its nine_tag.
        return NineGoodsListFragment.newInstance(categories.get(position).getId());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
