/*
 * Keeps a row of indicator dots in step with a ViewPager. On every page selection each dot gets
 * fresh LinearLayout params: the current one becomes a 15×5dp pill with the selected drawable, and
 * the rest become 5×5dp dots with the normal drawable, all with 2.5dp side margins. The params
 * type assumes the dots sit in a LinearLayout, and the dot count is fixed at construction.
 */
package com.seltavo.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.util.common.ScreenUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {
    private List<View> dots;
    private int count;

    public DetailPagerIndicator(List<View> dots) {
        this.dots = dots;
        this.count = dots.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // position % count maps pages beyond the dot count back onto the dots; with 3 dots,
            // page 7 gives 7 % 3 = 1 and lights the second dot. An empty list leaves count at 0,
            // so neither the loop body nor its modulo ever runs.
            if (position % count == i) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = ScreenUtil.dpToPx(2.5);
                layoutParams.rightMargin = ScreenUtil.dpToPx(2.5);
                layoutParams.height = ScreenUtil.dpToPx(5.0);
                layoutParams.width = ScreenUtil.dpToPx(15.0);
                dots.get(i).setLayoutParams(layoutParams);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = ScreenUtil.dpToPx(2.5);
                layoutParams.rightMargin = ScreenUtil.dpToPx(2.5);
                layoutParams.height = ScreenUtil.dpToPx(5.0);
                layoutParams.width = ScreenUtil.dpToPx(5.0);
                dots.get(i).setLayoutParams(layoutParams);
                dots.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
