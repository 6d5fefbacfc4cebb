package com.seltavo.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around the items of a goods list.
 * 10018: vertical list, a space of spaceDp dp below each item.
 * 10024: grid, a space of spaceDp dp between columns and between rows.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_LINEAR_VERTICAL = 10018;
    public static final int TYPE_GRID = 10024;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_LINEAR_VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else if (type == TYPE_GRID && parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount;
            outRect.set(column * space / spanCount, position >= spanCount ? space : 0,
                    space - (column + 1) * space / spanCount, 0);
        }
    }
}
