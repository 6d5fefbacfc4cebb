/*
 * Favourites adapter built on GoodsListAdapter. It inflates its own row layout, lets the base bind
 * the goods item, then adds the invalid mark and the check box. Checked items are kept as a set of
 * goods ids, which is cleared whenever the data or the manage mode changes. Each click on a box
 * updates the set and runs the presenter's callback so the bottom counts follow.
 */
package com.seltavo.shoppingguide.page.favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites list: the goods item plus a check box (shown in manage mode) and an "invalid"
 * mark on goods whose end time has passed.
 */
public class CollectGoodsAdapter extends GoodsListAdapter {

    /**
     * Ids, not positions, so a check stays with its goods across rebinds; items sharing an id
     * share one check.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private final Runnable onCheckChanged;
    private boolean manage;

    public CollectGoodsAdapter(Runnable onCheckChanged) {
        this.onCheckChanged = onCheckChanged;
    }

    public static boolean isInvalid(GoodsBean goods) {
        // Seconds times 1000 gives milliseconds: an end time of 1000 becomes 1,000,000 ms, far
        // below today's clock, so that item is invalid. An item ending exactly now is not yet
        // invalid, since the test is strict.
        return goods.getEnd_time() * 1000 < System.currentTimeMillis();
    }

    @Override
    public void setData(List<GoodsBean> list) {
        checkedIds.clear();
        super.setData(list);
    }

    /**
     * Entering or leaving manage mode drops every check and rebinds all rows so the boxes appear
     * or hide.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so callers see every later change and their changes reach
     * the adapter.
     */
    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    public void setChecked(GoodsBean goods, boolean checked) {
        if (checked) {
            checkedIds.add(goods.getId());
        } else {
            checkedIds.remove(goods.getId());
        }
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GoodsBean goods = goodsList.get(position);
        holder.itemView.findViewById(R.id.tv_collect_goods_invalid).setVisibility(isInvalid(goods) ? View.VISIBLE : View.GONE);
        final CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox_collect_goods);
        checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Reset from the set on each bind, because a recycled row keeps the box state of the item
        // it showed before.
        checkBox.setChecked(checkedIds.contains(goods.getId()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has already toggled it, so the set takes the new
                // state.
                setChecked(goods, checkBox.isChecked());
                onCheckChanged.run();
            }
        });
    }
}
