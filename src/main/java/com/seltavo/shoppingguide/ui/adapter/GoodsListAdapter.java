/*
 * Binds a list of goods to item views built from one layout, filling in a picture, title, price
 * and a coupon label. setData replaces the whole list and redraws every row. GoodsHolder looks up
 * its four views once per item view, so binding only sets values.
 */
package com.seltavo.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.util.format.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' adapter: picture, title, price and coupon of each goods item.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    /**
     * The adapter owns this list. getData hands out this same list, and changes made through it do
     * not notify the RecyclerView.
     */
    protected final List<GoodsBean> goodsList = new ArrayList<>();

    private final int layoutId;

    public GoodsListAdapter() {
        this(R.layout.item_goods);
    }

    /** An item layout of its own (e.g. item_goods_grid), with the same ids as item_goods. */
    public GoodsListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Copies the given list in, so later changes to the caller's list leave the rows alone.
     */
    public void setData(List<GoodsBean> list) {
        goodsList.clear();
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public List<GoodsBean> getData() {
        return goodsList;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        GoodsBean goods = goodsList.get(position);
        ImageLoader.load(goods.getPic(), holder.pic, 4.0f);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + PriceUtil.formatPrice(goods.getPrice()));
        // A quan_price that converts to 5.0 shows the coupon label, and one that converts to 0
        // hides it. The label text is set either way.
        boolean hasCoupon = PriceUtil.toDouble(goods.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(PriceUtil.formatPrice(goods.getQuan_price()) + "元券");
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class GoodsHolder extends RecyclerView.ViewHolder {

        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;

        public GoodsHolder(View itemView) {
            super(itemView);
            // Any item layout passed to the constructor must carry these four ids.
            pic = itemView.findViewById(R.id.img_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
