/*
 * Scrolling column of tabs, held in one vertical LinearLayout. setTabAdapter rebuilds a
 * TextTabItemView per adapter entry and checks the first one. A tab click checks that tab and then
 * tells every listener; it reports a reselect if the tab was already selected. setTabSelected
 * changes selection in code without calling listeners and scrolls the tab to the centre. Call
 * setTabHeight before setTabAdapter, since the height is read only while the tabs are built.
 */
package com.seltavo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling column of checkable text tabs.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Clicks on a new tab call onTabSelected; clicks on the already selected tab call
     * onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItemView tab, int position);

        void onTabReselected(CheckableTabItemView tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    private final LinearLayout tabsContainer;
    /**
     * Listeners are called in the order added; nothing here removes them.
     */
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is checked: before any adapter, or after an empty one.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes one direct child, so every tab goes into this container.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Height in px of each tab; applies to the tabs built by the next setTabAdapter. */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /** Rebuilds the tabs from the adapter and checks the first one. */
    public void setTabAdapter(TabAdapter adapter) {
        // Old tabs and the old selection are cleared, so clicks from the previous adapter's
        // positions no longer count.
        tabsContainer.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextTabItemView tab = new TextTabItemView(getContext());
            tab.setTitle(adapter.getTitle(i));
            // Each click handler captures its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked out before setTabSelected changes selectedPosition; checking it
                    // afterwards would always give a reselect.
                    boolean reselected = position == selectedPosition;
                    setTabSelected(position);
                    for (OnTabSelectedListener listener : listeners) {
                        if (reselected) {
                            // The clicked view is the tab itself, so the cast holds.
                            listener.onTabReselected((CheckableTabItemView) v, position);
                        } else {
                            listener.onTabSelected((CheckableTabItemView) v, position);
                        }
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // An empty adapter leaves no tab checked and selectedPosition at -1.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    /** Checks the tab at position, unchecks the others and scrolls it into view; calls no listener. */
    public void setTabSelected(int position) {
        // An out-of-range position unchecks every tab, and getChildAt then returns null, so no
        // scroll happens.
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((CheckableTabItemView) tabsContainer.getChildAt(i)).setChecked(i == position);
        }
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so that it runs after layout, when the tab's top and height are known.
            // Example: top 400, height 100, column 600 gives 400 + 50 - 300 = 150. A tab near the
            // top gives a negative value, which is clamped to 0.
            post(new Runnable() {
                @Override
                public void run() {
                    int y = tab.getTop() + tab.getHeight() / 2 - getHeight() / 2;
                    smoothScrollTo(0, Math.max(0, y));
                }
            });
        }
    }
}
