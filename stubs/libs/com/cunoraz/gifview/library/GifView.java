// Plain stand-in for the GifView library (com.cunoraz.gifview.library), written for this app:
// plays a GIF raw resource with android.graphics.Movie, scaled to the view.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        canvas.save();
        canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
