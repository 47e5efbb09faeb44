/*
 * Clips the normal ImageView drawing to the largest circle that fits centred in the view. The
 * circle path is rebuilt on every draw, so size changes need no extra bookkeeping.
 */
package com.common.myapplibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image inside a circle.
 */
public class CircularImagView extends ImageView {

    private final Path path = new Path();

    public CircularImagView(Context context) {
        super(context);
    }

    public CircularImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The single Path is reused, and reset drops the previous circle before the current one is
        // added.
        path.reset();
        // The radius is half the shorter side: a 200×100 view gets radius 50, centred at (100,
        // 50).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save/restore keeps the clip limited to the image drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
