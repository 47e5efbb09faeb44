/*
 * Zooms the view itself (its scaleX/scaleY), not the image matrix, in response to pinches. Every
 * touch event goes to a ScaleGestureDetector, whose listener multiplies the current scale, clamps
 * it and moves the pivot to the fingers' focus point. While two or more fingers are down, the
 * parent is told not to intercept.
 */
package com.common.myapplibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers (1x to 4x, around the pinch point).
 */
public class PinchImageView extends ImageView {

    private final ScaleGestureDetector detector;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so the detector is
     * always created.
     */
    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The new scale is the current scale times this step's factor, clamped to [1, 4]:
                // at 3.5× a factor of 1.2 gives 4.2, which becomes 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                // The pivot follows the focus point on every step, so zoom centres where the
                // fingers are.
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // With more than one pointer, a scrolling parent would otherwise take over the gesture
        // partway through a pinch.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consumes every event, single-finger ones included, without calling super, so the view
        // keeps receiving the gesture and no ordinary click handling runs.
        return true;
    }
}
