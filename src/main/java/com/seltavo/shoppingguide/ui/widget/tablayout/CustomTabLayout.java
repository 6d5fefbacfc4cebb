/*
 * A horizontally scrolling strip of text tabs kept in step with one ViewPager. setViewPager builds
 * one TextView per adapter page, titled by getPageTitle, moves the shared page listener to the new
 * pager and marks its current page. A tab click sets the pager's item, and the listener then
 * recolours, resizes and scrolls the tabs.
 */
package com.seltavo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling strip of text tabs that follows a ViewPager.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFFF4A3D;
    private static final int COLOR_NORMAL = 0xFF555555;

    private final LinearLayout tabsContainer;
    private int selectedTextSize = 15;
    private int normalTextSize = 15;
    private int scrollOffset;
    private int selectedPosition;
    private ViewPager viewPager;
    /**
     * Kept as a single field so setViewPager can remove it from a previous pager before adding it
     * to the next one.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabs();
            scrollToTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTabTextSize(int selectedSp, int normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        // Applies at once to any tabs already built. With no tabs yet, the sizes take effect when
        // setViewPager builds them.
        updateTabs();
    }

    /** Shift in px from the centred position when the selected tab is scrolled into view. */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears old tabs, so a second call for another pager does not append a second set.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12dp of side padding per tab, for example 36px at a density of 3.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // The starting tab is marked but not scrolled to; scrolling happens only on page changes.
        selectedPosition = viewPager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab, shifted by scrollOffset. For example, left 300, width 100, strip
            // width 400 and offset 0 give 300 + 50 - 200 = 150.
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2 + scrollOffset, 0);
        }
    }
}
