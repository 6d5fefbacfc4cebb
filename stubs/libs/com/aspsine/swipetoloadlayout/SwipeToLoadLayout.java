// Plain stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this app:
// a layout around its "swipe_target" child that calls OnRefreshListener.onRefresh() when, with refresh
// enabled and the target at its top, the user pulls down far enough and lets go. No header is drawn.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private OnTouchListener touchListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private final int touchSlop;
    private final int refreshThreshold;
    private float downX;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshThreshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Marks a refresh as running or, with false, as finished. Does not call onRefresh. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The listener sees every touch event of the layout, also those a child handles. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && canRefresh()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (ev.getY() - downY > refreshThreshold && canRefresh()) {
                    refreshing = true;
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                break;
        }
        return true;
    }

    private boolean canRefresh() {
        View target = getTarget();
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    private View getTarget() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id != 0 ? findViewById(id) : null;
        return target != null ? target : getChildAt(0);
    }
}
