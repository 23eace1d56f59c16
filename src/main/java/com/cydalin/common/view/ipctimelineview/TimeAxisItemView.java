/*
 * Draws one slot of the time axis: a label band across the top fifth, a filled body below it, any
 * secondary ranges shaded over the body, and a vertical tick through the centre. The adapter sets
 * the on-hour flag, label and secondary ranges, and each setter calls invalidate so onDraw
 * repaints with the new state. On-hour slots show their label and a tick running the full body
 * height; other slots get a tick inset 20 px at both ends.
 */
package com.cydalin.common.view.ipctimelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class TimeAxisItemView extends View {
    private static final String TAG = TimeAxisItemView.class.getSimpleName();

    private Paint pathPaint;
    private int viewBackgroundColor = Color.parseColor("#88000000");
    private boolean isIntegralPoint;
    private String integralTitle;
    private int pathColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.parseColor("#605648");
    private Rect timelineRect;
    private int textSize = 30;
    private Paint backgroundPaint;
    private Path path = new Path();
    private Paint textPaint;
    private Paint secondaryPaint;
    private List<SecondaryTimeEntry> secondaryTimes;
    private int secondaryColor = Color.parseColor("#392e23");


    public TimeAxisItemView(Context context) {
        super(context);
        initPaints();
    }

    public TimeAxisItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TimeAxisItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Runs from every constructor after the field initialisers, so the colour and size fields
     * already hold their declared values. The zero or non-positive checks fall back to white,
     * black or 30 px only if those declared values are changed to zero.
     */
    private void initPaints() {

        pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pathPaint.setColor(pathColor == 0 ? Color.WHITE : pathColor);
        pathPaint.setStrokeWidth(2);

        setBackgroundColor(viewBackgroundColor == 0 ? Color.BLACK : viewBackgroundColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(textSize <= 0 ? 30 : textSize);
        textPaint.setColor(textColor != 0 ? textColor : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(2);

        secondaryPaint = new Paint();
        secondaryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        secondaryPaint.setColor(secondaryColor);

    }

    public String getIntegralTitle() {
        return integralTitle;
    }

    public void setIntegralTitle(String integralTitle) {
        this.integralTitle = integralTitle;
        invalidate();
    }

    public void setIsIntegralPoint(boolean isIntegralPoint) {
        this.isIntegralPoint = isIntegralPoint;
        invalidate();
    }

    public void setSecondaryTimes(List<SecondaryTimeEntry> secondaryTimes) {
        this.secondaryTimes = secondaryTimes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label band is computed once, from the height at the first draw: top 10 and bottom 10
        // plus a fifth of the height. A view 200 px tall gets a band from 10 to 50, and a later
        // change of height does not move it.
        if (timelineRect == null) {
            int top = 10;
            int bottom = (int) (top + getHeight() * 0.2f);
            timelineRect = new Rect(0, top, getWidth(), bottom);
        }
        if (isIntegralPoint && !TextUtils.isEmpty(integralTitle)) {
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Centres the text vertically in the band, raised by 5 px. With top 10, bottom 50 and
            // font metrics top -28, bottom 8, the baseline is (60 - 8 + 28 - 10) / 2 = 35.
            int textY = (timelineRect.bottom + timelineRect.top - fontMetricsInt.bottom - fontMetricsInt.top - 10) / 2;
            canvas.drawText(integralTitle, timelineRect.centerX(), textY, textPaint);
        }
        int height = getHeight();
        int width = getWidth();

        int inset = isIntegralPoint ? 0 : 20;
        canvas.drawRect(0, timelineRect.bottom, width, height, backgroundPaint);

        if (secondaryTimes != null && secondaryTimes.size() > 0) {
            for (SecondaryTimeEntry secondaryTime : secondaryTimes) {
                // An end of -1 stretches the range to the item's right edge.
                float endX = secondaryTime.getEndX() == -1 ? getWidth() : secondaryTime.getEndX();
                canvas.drawRect(secondaryTime.getStartX(), timelineRect.bottom, endX, height, secondaryPaint);
            }
        }

        int centerX = width / 2;

        path.reset();
        path.moveTo(centerX, timelineRect.bottom + inset);
        path.lineTo(centerX, height - inset);
        canvas.drawPath(path, pathPaint);
    }
}
