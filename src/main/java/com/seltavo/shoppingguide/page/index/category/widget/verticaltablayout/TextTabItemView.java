/*
 * Checkable tab made of one centred TextView that fills the item. A single checked flag drives the
 * text and background colours. setChecked acts only on a real change, and toggle flips the flag
 * through it.
 */
package com.seltavo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text tab of the VerticalTabLayout: accent text on white when checked, grey text on light grey
 * otherwise.
 */
public class TextTabItemView extends CheckableTabItemView {

    /**
     * Opaque ARGB colours: 0xFF in the top byte means no transparency.
     */
    private static final int COLOR_TEXT_CHECKED = 0xFFFF4A3D;
    private static final int COLOR_TEXT_NORMAL = 0xFF666666;
    private static final int COLOR_BG_CHECKED = 0xFFFFFFFF;
    private static final int COLOR_BG_NORMAL = 0xFFF2F2F2;

    private final TextView titleView;
    private boolean checked;

    public TextTabItemView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // checked starts false, so a new tab shows the unchecked colours.
        updateColors();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again does nothing, so it causes no recolouring or drawable-state
        // refresh.
        if (this.checked != checked) {
            this.checked = checked;
            updateColors();
            // Lets state-dependent drawables pick up the new checked state.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void updateColors() {
        titleView.setTextColor(checked ? COLOR_TEXT_CHECKED : COLOR_TEXT_NORMAL);
        setBackgroundColor(checked ? COLOR_BG_CHECKED : COLOR_BG_NORMAL);
    }
}
