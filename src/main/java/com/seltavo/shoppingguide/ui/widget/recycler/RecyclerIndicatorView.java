package com.seltavo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView used as a row of tab indicators.
 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context) {
        super(context);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
