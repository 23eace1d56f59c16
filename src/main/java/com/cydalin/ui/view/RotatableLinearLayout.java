/*
 * Draws a LinearLayout's children rotated by rotationDegrees, 90 by default. The origin is first
 * shifted right by the measured width, so content rotated clockwise about the corner lands back
 * inside the view's bounds.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The layout draws its children rotated clockwise by 90 degree.
 *
 */
public class RotatableLinearLayout extends LinearLayout {
    private float rotationDegrees = 90f;

    public RotatableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restoreToCount pair limits the translate and rotate to the children's
        // drawing.
        int saveCount = canvas.save();
        canvas.translate(getMeasuredWidth(), 0);
        canvas.rotate(rotationDegrees);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
