/*
 * Image view that draws its picture clipped to a rounded rectangle. setCornerRadii stores one
 * radius per corner and asks for a redraw, and onDraw rebuilds the clip path from the view's
 * current size on every draw.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that clips its drawing to a rectangle with rounded corners (radii in px, set through
 * setCornerRadii).
 */
public class SuperDraweeView extends AppCompatImageView {

    /**
     * Eight values, an x and a y radius per corner, clockwise from top-left, in the order
     * Path.addRoundRect reads them; all zeros give square corners.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so a size change is picked up; reusing one Path and one RectF
        // avoids allocating while drawing.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore keep the clip from reaching whatever is drawn on this canvas after the
        // view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
