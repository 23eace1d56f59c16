/*
 * Draws a 24-hour temperature chart whose coordinates all come precomputed in a TemperatureChart.
 * setFigure stores the chart and unit text and enables drawing; until then onDraw returns early.
 * addLabels, showTip, handleTouch and the size getters all read the chart, so setFigure must run
 * first. onDraw paints a dashed horizontal grid, solid hour lines with odd-hour labels, a polyline
 * through the readings and a marker per reading. Hits found by handleTouch go to showTip, which
 * places a caller-owned tip view and records the selected point for the next redraw.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

public class TemperView extends View {

    private TemperatureChart data;

    Path path;

    private Paint gridPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint outerRingPaint;
    private Paint pointPaint;
    private Paint clearPaint;
    private Paint whitePaint;
    private PathEffect dashEffect;
    private Context context;

    private boolean ready = false;

    private String unitText = "";


    public TemperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initPaints();
    }

    private void initView() {
        setWillNotDraw(false);
        setWillNotCacheDrawing(false);
        path = new Path();
    }

    private void initPaints() {
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(R.color.temperature_grid_color));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(R.color.temperature_line_color));
        linePaint.setStrokeWidth(3f);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.temperature_name_color));
        textPaint.setStyle(Paint.Style.STROKE);

        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setColor(Color.WHITE);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(3f);
        outerRingPaint.setTextSize(20);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(context.getResources().getColor(R.color.temperature_line_color));
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        gridPaint.setPathEffect(dashEffect);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Adds one value label per grid row from index 2 up, with value baseValue + (i - 1) *
     * stepSize, placed at the second vertical line. With baseValue 10 and stepSize 5, rows 2 and 3
     * read 15 and 20 plus the unit. The parent is cleared first, and nothing changes when the
     * chart has no data.
     */
    public void addLabels(RelativeLayout parentView) {
        if(!data.noData) {
            parentView.removeAllViews();
            int i = 2;
            int numberValue = 0;
            while (i < data.yGridY.length) {
                numberValue = data.baseValue + (i - 1) * (data.stepSize);
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.temperature_name_color));
                textView.setTextSize(10f);
                textView.setText(numberValue + unitText);
                textView.setX(data.xGridX[1]);
                textView.setY(data.yGridY[i]);
                parentView.addView(textView);
                i++;
            }
        }
    }

    public void showTip(TextView tipView, int i) {
        float x = data.pointX[i];
        float y = data.pointY[i];
        float value = data.hourlyTemps[i];
        Log.i("TemperView", "processShowTip: " + x + " # " + y);
        tipView.setVisibility(VISIBLE);
        tipView.setTextSize(10f);
        tipView.setText("" + value);
        // Centres the tip over the point and lifts it by its own height plus stepSize plus 20 px.
        // Before the tip has been laid out, its width and height are 0.
        tipView.setX(x - tipView.getWidth() / 2);
        tipView.setY(y - tipView.getHeight() - data.stepSize - 20);
        tipView.setVisibility(VISIBLE);
        selectedIndex = i;
        postInvalidate();
    }

    public void setFigure(TemperatureChart chart, int degreeUnit) {
        Log.i("TemperView","temper figure");
        // Unit code 1 selects one unit string; every other code selects the other.
        if(degreeUnit ==1){
            unitText = context.getResources().getString(R.string.mp_temperature_unit_heng);
        } else {
            unitText = context.getResources().getString(R.string.mp_temperature_unit_shu);
        }
        data = chart;
        textPaint.setTextSize(data.labelTextSize);
        ready = true;

        Log.i("TemperView",chart.width + " ## " +chart.height);
        // invalidate may be called only on the main thread, so other threads fall back to
        // postInvalidate.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private int selectedIndex = -1;

    /**
     * The first rect in index order that contains the truncated touch point wins, and null rects
     * are skipped. When nothing is hit, returns false and leaves the previous tip and selection
     * untouched.
     */
    public boolean handleTouch(float x, float y, TextView tipView) {
        boolean ret = false;
        for (int i = 0; i < data.pointRects.length; i++) {
            if(data.pointRects[i]!=null && data.pointRects[i].contains((int)x, (int)y)) {
                Log.i("TemperView","contain x,y");
                showTip(tipView, i);
                ret = true;
                break;
            }
        }
        return ret;
    }

    public int getHeigh() {
        return (int) data.height;
    }

    public int getWdith() {
        return (int) data.width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("TemperView","temper ondraw");
        super.onDraw(canvas);
        if (!ready) {
            return;
        }
        
        // The dash effect is set again on every draw because the vertical-line pass below clears
        // it.
        gridPaint.setPathEffect(dashEffect);
        for (int j = 1; j < data.yGridY.length; j++) {
            Path dashLinePath = new Path();
            dashLinePath.moveTo(data.pointX[0], data.yGridY[j]);
            dashLinePath.lineTo(data.xGridX[23], data.yGridY[j]);
            canvas.drawPath(dashLinePath, gridPaint);
        }
        gridPaint.setPathEffect(null);
        for (int i = 23; i >= 0; i--) {
            // yGridY[1] is the bottom grid line: vertical lines run from the top edge down to it,
            // and hour labels sit one text size below it.
            canvas.drawLine(data.xGridX[i], 0, data.xGridX[i], data.yGridY[1], gridPaint);

            // Column 23 is the current hour and each step left goes back one hour, wrapping past
            // midnight. With currentHour 5, column 17 gives -1 + 24 = 23, an odd hour, so "23H" is
            // drawn; even hours get no label.
            int hour = data.currentHour - (23-i);
            if (hour < 0) {
                hour += 24;
            } 
            if (hour % 2 != 0) {
                canvas.drawText(hour + "H", data.xGridX[i] - 20, data.yGridY[1] + data.labelTextSize, textPaint);
            }
        }
        boolean first = false;
        path.reset();
        // Walks from the newest hour backwards, starting the path at the first reading found and
        // joining each later reading to it. Hours without readings are therefore bridged by a
        // straight segment.
        for (int i = data.pointX.length - 1; i >= 0; i--) {
            float value = data.hourlyTemps[i];
            // -1000 marks an hour without a reading
            if(value!=data.emptyValue) {
                if (!first) {
                    path.moveTo(data.pointX[i], data.pointY[i]);
                    first = true;
                } else {
                    path.lineTo(data.pointX[i], data.pointY[i]);
                }
                Log.i("TemperView", i + " # " + data.pointX[i] + "  ### " + data.pointY[i]);
            }
         }
        canvas.drawPath(path, linePaint);

        for (int i = 1; i < data.pointX.length; i++) {
            float value = data.hourlyTemps[i];
            if(value!=data.emptyValue) {
                canvas.drawCircle(data.pointX[i], data.pointY[i], 10, pointPaint);
                canvas.drawCircle(data.pointX[i], data.pointY[i], 11, outerRingPaint);
                // Once a point is selected, every other point gets a white centre, leaving only
                // the selected one solid. With no selection, all points stay solid.
                if(selectedIndex!=-1 && selectedIndex !=i) {
                    canvas.drawCircle(data.pointX[i], data.pointY[i], 8, whitePaint);
                }
            }
        }
    }
}
