/*
 * RecyclerView adapter that keeps its own list of brands, replaced whole by setData. It binds each
 * row by loading the logo with 24 dp rounded corners and setting the name text.
 */
package com.seltavo.shoppingguide.page.brand.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.seltavo.shoppingguide.page.brand.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand row of a brand category page: logo and name of each brand.
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandHolder> {

    /**
     * setData copies the items into this list, so later changes to the caller's list do not reach
     * the adapter until setData runs again.
     */
    private final List<BrandBean> brandList = new ArrayList<>();

    public void setData(List<BrandBean> list) {
        // Clears and then refills, so the new data fully replaces the old; the list passed in must
        // not be null, since addAll reads it.
        brandList.clear();
        brandList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        BrandBean brand = brandList.get(position);
        // The single radius is used for all four corners, and ImageLoader scales it by the screen
        // density.
        ImageLoader.load(brand.getLogo(), holder.logo, 24.0f);
        holder.name.setText(brand.getName());
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public static class BrandHolder extends RecyclerView.ViewHolder {

        final SuperDraweeView logo;
        final TextView name;

        public BrandHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder rather than on every bind.
            logo = itemView.findViewById(R.id.img_brand_logo);
            name = itemView.findViewById(R.id.tv_brand_name);
        }
    }
}
