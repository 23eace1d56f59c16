/*
 * Turns hourly sensor readings into pixel positions for a 24-hour line chart of temperature or
 * humidity. Each constructor first calls loadData to put readings into 24 hourly slots, then calls
 * computeLayout. The results are left in public arrays (pointX, pointY, pointRects, yGridY,
 * xGridX) for a drawing view to read. Slots with no reading keep emptyValue and get no point.
 */
package com.cydalin.ui.device.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;

import com.cydalin.business.device.sensor.bean.ReadData;
import com.cydalin.common.util.ScreenUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 描述：温湿度折线视图
 */
public class TemperatureChart {

    /**
     * 用来标记那些点是空数据，不应该存在。
     */
    public final float emptyValue = -1000;
    public float width;
    public float height;
    int baseValue;
    int valueRange;
    public float[] hourlyTemps;
    public Rect[] pointRects;
    public float[] pointX;
    public float[] pointY;
    public int labelTextSize;

    // 绘制的时候，有坐标转换
    float originX;
    float originY;
    public int lowLinePx;
    public int highLinePx;
    private boolean initialized = false;

    public int selectedIndex = 0;

    public int currentHour = 24;

    private final int rangeSmall = 7;
    private final int rangeMedium = 13;
    private final int rangeLarge = 25;
    private final int rangeHuge = 50;

    public int stepSize = 5;

    private final int stepTiny = 1;
    private final int stepSmall = 2;
    private final int stepMedium = 5;
    private final int stepLarge = 10;
    private final int stepHuge = 20;

    private int dimensionToPx(int unit, float size) {
        Resources r = Resources.getSystem();
        return (int) TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    /**
     * Order matters: computePoints reads baseValue, stepSize and valueRange, so computeScale has
     * to run before it.
     */
    private void computeLayout() {
        computeScale();
        computeOrigin();
        computePoints();
        computeGrid();
    }


    /**
     * Slot 23 holds the hour of the last list element, and each earlier slot is one hour before
     * it. Example: a last reading at hour 5 makes currentHour 5; a reading at hour 22 gives delta
     * -17, which wraps to 7, so it goes in slot 16. Values not strictly between -30 and 150 are
     * dropped. A later reading in the same slot overwrites an earlier one.
     */
    private void loadData(List<ReadData> values, boolean isTemper, int index) {
        hourlyTemps = new float[hoursPerDay];
        for (int i = 0; i < hoursPerDay; i++) {
            hourlyTemps[i] = emptyValue;
        }

        // With no readings, the current hour of day anchors slot 23.
        if (values == null || values.isEmpty()) {
            Calendar now = Calendar.getInstance();
            currentHour = now.get(Calendar.HOUR_OF_DAY);
        } else {
            currentHour = (values.get(values.size() - 1)).getHour();
        }

        for (int i = 0; values != null && i < values.size(); i++) {
            ReadData temperaturePoint = values.get(i);
            int delta = currentHour - temperaturePoint.getHour();
            float value;
            if (isTemper) {
                value = temperaturePoint.getReaderTemper();
            } else {
                value = temperaturePoint.getReaderHumid();
            }

            if (delta < 0) {
                delta += hoursPerDay;
            }

            if (delta < hoursPerDay && value > minValidTemp && value < maxValidTemp) {
                hourlyTemps[23 - delta] = value;
            }
        }

    }

    /**
     * Builds an empty chart: every slot stays emptyValue, and noData keeps its default of false.
     */
    public TemperatureChart(final int height) {
        this.height = height;
        this.width = 2.4f * this.height;

        loadData(null, true, 0);
        computeLayout();
        initialized = true;

    }

    private int minValidTemp = -30;
    private int maxValidTemp = 150;

    public boolean noData = false;

    public TemperatureChart(final int height, final List<ReadData> values, boolean isTemper, int index) {
        if ((values == null) || (values.size() <= 0)) {
            noData = true;
        }

        this.height = height;
        this.width = 2.4f * this.height;

        loadData(values, isTemper, index);
        computeLayout();
        initialized = true;

    }

    private final int hoursPerDay = 24;
    private final int gridCount = 10;
    public final int lowTemp = -40;
    public final int lowestTemp = -60;

    private void computeOrigin() {
        originX = 0 * width;
        originY = height - 0 * height;

        labelTextSize = dimensionToPx(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
        highLinePx = ScreenUtils.px2dip(lowTemp);
        lowLinePx = ScreenUtils.px2dip(lowestTemp);

    }


    /**
     * Example: readings from 20 to 35 give a spread of 15, which is below rangeLarge, so stepSize
     * is 5, baseValue is (floor(20/5) - 1) * 5 = 15 and valueRange is 50. With no readings, min
     * stays 200 and max stays -100; the negative spread selects step 1, and baseValue becomes 199.
     */
    private void computeScale() {
        float max = -100;
        float min = 200;

        for (int i = 0; i < hoursPerDay; i++) {
            if (i >= hourlyTemps.length) {
                break;
            }
            // emptyValue is kept out of min explicitly. It can never beat max's starting value of
            // -100, so max needs no such check.
            if (hourlyTemps[i] < min) {
                if (hourlyTemps[i] != emptyValue) {
                    min = hourlyTemps[i];
                }
            }
            if (hourlyTemps[i] > max) {
                max = hourlyTemps[i];
            }
        }

        if (max - min < rangeSmall) {
            stepSize = stepTiny;
        } else if (max - min < rangeMedium) {
            stepSize = stepSmall;
        } else if (max - min < rangeLarge) {
            stepSize = stepMedium;
        } else if (max - min < rangeHuge) {
            stepSize = stepLarge;
        } else {
            stepSize = stepHuge;
        }

        baseValue = ((int) Math.floor(min / stepSize) - 1) * stepSize;
        valueRange = stepSize * gridCount;
    }

    private void computePoints() {
        pointRects = new Rect[hourlyTemps.length];
        pointX = new float[hourlyTemps.length];
        pointY = new float[hourlyTemps.length];
        for (int i = 0; i < hoursPerDay; i++) {
            if (i >= hourlyTemps.length) {
                break;
            }
            // Empty slots leave pointX and pointY at 0 and pointRects null, so readers must check
            // hourlyTemps before using them.
            if (hourlyTemps[i] == emptyValue) {
                continue;
            }
            pointX[i] = (i / (float) hoursPerDay) * width;
            // Height is measured up from the bottom. With the numbers above, 20 maps to (20 - 15 +
            // 5) / 50 = 20% of the height and 35 maps to 50%.
            pointY[i] = height - ((hourlyTemps[i] - baseValue + stepSize) / valueRange) * height;
            // The hit box reaches pointRadius (30) on each side of the point.
            pointRects[i] = new Rect((int) pointX[i] - pointRadius,
                    (int) pointY[i] - pointRadius,
                    (int) pointX[i] + pointRadius,
                    (int) pointY[i] + pointRadius);
        }
    }

    private final int pointRadius = 15 * 2;

    public final int yGridCount = gridCount;
    public float[] yGridY = new float[gridCount + 1];
    public float[] xGridX = new float[hoursPerDay];

    /**
     * Draws eleven horizontal lines from the bottom (i = 0 sits at height) to the top, and 24
     * vertical lines that share x positions with the points.
     */
    private void computeGrid() {
        for (int i = 0; i <= gridCount; i++) {
            yGridY[i] = height - (i / (float) gridCount) * height;
        }
        for (int i = 0; i < hoursPerDay; i++) {
            xGridX[i] = (i / (float) hoursPerDay) * width;
        }
    }
}
