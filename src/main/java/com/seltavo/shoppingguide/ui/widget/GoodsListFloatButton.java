package com.seltavo.shoppingguide.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float button over a goods list: "current/total" while the list scrolls, "to top" when it
 * rests; shown once the list has left its first item, and a click on "to top" scrolls back.
 * A float button shared by several lists follows the one that made it last.
 */
public class GoodsListFloatButton {

    private final RecyclerView recycler;
    private final RelativeLayout base;
    private final LinearLayout num;
    private final TextView current;
    private final TextView total;
    private final LinearLayout toTop;

    public GoodsListFloatButton(final RecyclerView recycler, RelativeLayout base, LinearLayout num,
                                TextView current, TextView total, LinearLayout toTop) {
        this.recycler = recycler;
        this.base = base;
        this.num = num;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                updatePosition(1);
            }
        });
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean resting = newState == RecyclerView.SCROLL_STATE_IDLE;
                num.setVisibility(resting ? View.GONE : View.VISIBLE);
                GoodsListFloatButton.this.toTop.setVisibility(resting ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                updatePosition(manager.findLastVisibleItemPosition() + 1);
            }
        });
    }

    /** Shows "position/total"; the button shows once the list has scrolled past its first item. */
    public void updatePosition(int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(count));
        LinearLayoutManager manager = (LinearLayoutManager) recycler.getLayoutManager();
        boolean scrolled = manager != null && manager.findFirstVisibleItemPosition() > 0;
        base.setVisibility(scrolled && count > 0 ? View.VISIBLE : View.GONE);
    }
}
