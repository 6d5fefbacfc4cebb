/*
 * Shows one first-level category that reaches the fragment serialized in its arguments. The
 * category's name becomes the title, and its children fill a grid through Level2Adapter. The
 * adapter reuses item views and binds each child's name and image.
 */
package com.seltavo.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.seltavo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.seltavo.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 超级分类-二级分类页: one first-level category's sub-categories, name and image, in a grid.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * The "category" key must match the one read in onCreateView; creating the fragment any other
     * way leaves its arguments unset.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        // The arguments hold a deserialized copy, so the page renders the category as it was when
        // newInstance ran.
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable("category");
        ((TextView) rootView.findViewById(R.id.tv_category_level2_title)).setText(category.getName());
        ((GridView) rootView.findViewById(R.id.grid_category_level2)).setAdapter(new Level2Adapter(category.getChildren()));
        return rootView;
    }

    /**
     * Plain list adapter: the item id is the position, and the list is read on every call, so it
     * must be non-null.
     */
    private static class Level2Adapter extends BaseAdapter {

        private final List<CategoryLevel2> list;

        Level2Adapter(List<CategoryLevel2> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only a missing one is inflated; every field is
            // then set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_level2, parent, false);
            }
            CategoryLevel2 category = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_category_level2_name)).setText(category.getName());
            // The image is loaded on every bind, so a recycled row is overwritten with this
            // child's picture.
            ImageLoader.load(category.getImage(), convertView.findViewById(R.id.img_category_level2_pic), 4);
            return convertView;
        }
    }
}
