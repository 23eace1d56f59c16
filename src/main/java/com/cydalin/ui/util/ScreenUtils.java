/*
 * Returns the width in pixels of the default display, read through WindowManager into a Point.
 */
package com.cydalin.ui.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    public static final String TAG = ScreenUtils.class.getSimpleName();

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);

        return point.x;
    }
}
