/*
 * A horizontal sort bar built in code, with one equal-width TextView per entry of ORDERS, labelled
 * from NAMES by the same index. A click marks that choice through select and then passes the new
 * order string to the listener, if one is set. getOrder reads the same field.
 */
package com.seltavo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar above a goods list: one choice per order (default, most sold, cheapest first), the
 * chosen one marked; choosing one tells the listener the order's name as the API takes it ("sort").
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    /**
     * ORDERS and NAMES are parallel by index and must stay the same length, because the loop runs
     * over ORDERS and reads NAMES.
     */
    private static final String[] ORDERS = {"", "sales", "price"};
    private static final String[] NAMES = {"综合", "销量", "价格"};
    private static final int COLOR_SELECTED = 0xFFFF3D3D;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final TextView[] choices = new TextView[ORDERS.length];
    private String order = ORDERS[0];
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ORDERS.length; i++) {
            final int index = i;
            choices[i] = new TextView(context);
            choices[i].setText(NAMES[i]);
            choices[i].setGravity(Gravity.CENTER);
            choices[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            choices[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select runs first so the listener receives the new order. Clicking the
                    // choice that is already selected notifies the listener again.
                    select(index);
                    if (listener != null) {
                        listener.onOrderChange(order);
                    }
                }
            });
            // A width of 0 with weight 1 splits the bar evenly among the choices.
            addView(choices[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the default order at start without telling any listener.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /** The chosen order: "" (default), "sales" or "price". */
    public String getOrder() {
        return order;
    }

    private void select(int index) {
        order = ORDERS[index];
        for (int i = 0; i < choices.length; i++) {
            // The selected state is set along with the colour, for any state-based background.
            choices[i].setSelected(i == index);
            choices[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
