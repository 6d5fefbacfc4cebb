/*
 * A horizontal RecyclerView with one cell per round, each built in code with a time line and a
 * status line, whose selection stays in step with a ViewPager. Both paging and clicks end in the
 * pager. A click sets the pager's item, the pager's onPageSelected calls select, and select
 * rebinds every cell and scrolls the marked one into view. setViewPager must be called before any
 * cell is clicked, because viewPager is unset until then.
 */
package com.seltavo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView used as a row of tab indicators: it lists the flash-sale rounds side by side, each
 * with its time and a status word, and marks the selected one. Linked to a ViewPager by
 * setViewPager: clicking a round moves the pager, and paging marks the round.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /** The status words, by RushBuyRoundBean status: 0 over, 1 on now, 2 to come. */
    private static final String[] STATUS_WORDS = {"已开抢", "抢购中", "即将开始"};

    /**
     * A private copy of the rounds; position i here is page i of the pager.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private ViewPager viewPager;
    private int selectedPosition;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new RoundAdapter());
    }

    /** Lists the rounds, one per page of the pager, and marks the pager's current page. */
    public void setViewPager(ViewPager viewPager, List<RushBuyRoundBean> rounds) {
        this.viewPager = viewPager;
        this.rounds.clear();
        this.rounds.addAll(rounds);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, since onPageSelected fires only on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    /**
     * A full rebind, so both the old and the new cell redraw; there is no per-item change
     * tracking.
     */
    private void select(int position) {
        selectedPosition = position;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    private class RoundAdapter extends Adapter<RoundHolder> {

        @Override
        public RoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = getResources().getDisplayMetrics().density;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // Cells are 72dp wide, so at a density of 2.0 that is 144px, and they fill the strip's
            // height.
            item.setLayoutParams(new LayoutParams((int) (72 * density), ViewGroup.LayoutParams.MATCH_PARENT));
            TextView time = new TextView(getContext());
            time.setTextSize(16);
            time.setGravity(Gravity.CENTER);
            TextView status = new TextView(getContext());
            status.setTextSize(11);
            status.setGravity(Gravity.CENTER);
            item.addView(time);
            item.addView(status);
            return new RoundHolder(item, time, status);
        }

        @Override
        public void onBindViewHolder(final RoundHolder holder, int position) {
            RushBuyRoundBean round = rounds.get(position);
            boolean selected = position == selectedPosition;
            // The selected cell gets accent text on white; the other cells get white text on a
            // transparent background.
            int textColor = ContextCompat.getColor(getContext(), selected ? R.color.color_accent : R.color.color_white);
            holder.itemView.setSelected(selected);
            holder.itemView.setBackgroundColor(selected
                    ? ContextCompat.getColor(getContext(), R.color.color_white) : Color.TRANSPARENT);
            holder.time.setText(round.getRound_show());
            holder.time.setTextColor(textColor);
            // A round's status picks its word by index, so it must be 0, 1 or 2.
            holder.status.setText(STATUS_WORDS[round.getStatus()]);
            holder.status.setTextColor(textColor);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at click time rather than the bound one.
                    // Moving the pager then re-marks the cells through onPageSelected.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }

    private static class RoundHolder extends ViewHolder {

        final TextView time;
        final TextView status;

        RoundHolder(View itemView, TextView time, TextView status) {
            super(itemView);
            this.time = time;
            this.status = status;
        }
    }
}
