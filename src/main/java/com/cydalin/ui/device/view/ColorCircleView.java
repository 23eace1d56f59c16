package com.cydalin.ui.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The filled circle in the middle of the light's colour ring. It shows the colour at the ring's
 * angle (0..360): in colour mode the hue at that angle, in white mode a white running from warm
 * (0) to cool (360).
 */
public class ColorCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean colorMode = true;
    private float degree;

    public ColorCircleView(Context context) {
        super(context);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: hue colours; false: whites from warm to cool. */
    public void setColorMode(boolean colorMode) {
        this.colorMode = colorMode;
        invalidate();
    }

    /** degree is the ring angle, 0..360. */
    public void setColor(float degree) {
        this.degree = degree;
        invalidate();
    }

    int currentColor() {
        float d = ((degree % 360f) + 360f) % 360f;
        if (colorMode) {
            return Color.HSVToColor(new float[]{d, 1f, 1f});
        }
        // Warm white (255, 180, 100) at 0 to cool white (200, 220, 255) at 360.
        float t = (degree == 360f) ? 1f : d / 360f;
        return Color.rgb((int) (255 - 55 * t), (int) (180 + 40 * t), (int) (100 + 155 * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(currentColor());
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
