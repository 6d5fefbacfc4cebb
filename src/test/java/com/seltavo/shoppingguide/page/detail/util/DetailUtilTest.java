/*
 * Checks two detail-page helpers: DetailPagerIndicator resizing and restyling its dots as a
 * six-page pager changes page, and OrderStatusUtil turning status texts back into status codes.
 */
package com.seltavo.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1366048.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DetailUtilTest {

    @Test
    public void pageChangeWidensAndMarksTheSelectedDot() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> dots = Arrays.asList(new View(context), new View(context), new View(context));
        ViewPager pager = new ViewPager(context);
        // The adapter only reports a count and never creates pages; six pages make item 4 valid,
        // since setCurrentItem clamps to the last page.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 6;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The listener is added before setCurrentItem so it sees the page change.
        pager.addOnPageChangeListener(new DetailPagerIndicator(dots));
        pager.setCurrentItem(4); // page 4 of a looping pager is dot 1
        // Only dot 1 is widened and given the selected drawable; the other two keep the normal
        // width and drawable.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? 30 : 10, dots.get(i).getLayoutParams().width); // 15dp / 5dp at xhdpi
            assertEquals(i == 1 ? R.drawable.shape_view_pager_dot_selected : R.drawable.shape_view_pager_dot_normal,
                    shadowOf(dots.get(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void orderStatusTextMapsBackToItsCode() {
        // Unknown, empty and null texts all map to an empty code rather than failing.
        String[] texts = {"全部状态", "已付款", "已结算", "已到账", "已失效", "未知", "", null};
        String[] codes = {"ALL", "HAS_PAID", "HAS_ACCOUNT", "HAS_ARRIVE", "HAS_LOSE_EFFICACY", "", "", ""};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(codes[i], OrderStatusUtil.getOrderStatusTextWithOutFail(texts[i]));
        }
    }
}
