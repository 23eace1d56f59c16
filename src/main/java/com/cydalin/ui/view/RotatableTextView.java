/*
 * Same technique as RotatableLinearLayout with a fixed 90 degrees: shifting by the measured width
 * and then rotating clockwise maps a point (x, y) to (width − y, x).
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotatableTextView extends TextView {
    public RotatableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restore pair keeps the transform from leaking past super.dispatchDraw.
        canvas.save();
        canvas.translate(getMeasuredWidth(), 0);
        canvas.rotate(90);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
