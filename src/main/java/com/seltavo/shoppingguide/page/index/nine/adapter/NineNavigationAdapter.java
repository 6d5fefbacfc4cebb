/*
 * Shows the 9.9 navigation entries in a RecyclerView, each row bound from its own entry. setData
 * replaces the whole list and redraws every row. A click on a row starts
 * NineGatherGoodsListActivity, passing the entry's title and tag as intent extras.
 */
package com.seltavo.shoppingguide.page.index.nine.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.seltavo.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.seltavo.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 tab's navigation: image and title of each entry; a click opens the entry's goods list page.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.NavigationHolder> {

    private final List<NinePageBean.Navigation> navigationList = new ArrayList<>();

    /**
     * Copies the entries, so later changes to the caller's list don't reach the rows until setData
     * runs again.
     */
    public void setData(List<NinePageBean.Navigation> list) {
        navigationList.clear();
        navigationList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public NavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationHolder holder, int position) {
        // Final so the click listener below uses this row's entry. The listener is set again on
        // every bind, so a reused holder opens the entry it now shows.
        final NinePageBean.Navigation navigation = navigationList.get(position);
        ImageLoader.load(navigation.getImage(), holder.image, 20.0f);
        holder.title.setText(navigation.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the clicked view's context, so the adapter keeps no activity
                // reference.
                Intent intent = new Intent(v.getContext(), NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", navigation.getTitle());
                intent.putExtra("intent_tag", navigation.getTag());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return navigationList.size();
    }

    static class NavigationHolder extends RecyclerView.ViewHolder {

        final SuperDraweeView image;
        final TextView title;

        NavigationHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind reuses the views without searching again.
            image = itemView.findViewById(R.id.img_nine_navigation);
            title = itemView.findViewById(R.id.tv_nine_navigation_title);
        }
    }
}
