/*
 * Abstract frame layout for tab items that must also honour the Checkable checked-state contract,
 * left to subclasses to implement.
 */
package com.seltavo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabItemView extends FrameLayout implements Checkable {
    public CheckableTabItemView(Context context) {
        super(context);
    }
}
