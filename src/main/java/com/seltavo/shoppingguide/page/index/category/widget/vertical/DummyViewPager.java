package com.seltavo.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager beside the category tabs; it shows one page per first-level category.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context) {
        super(context);
    }

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
