/*
 * Caches screen width, height, density, a size scale and the status bar height in static fields,
 * and converts between dp and pixels. init must run before dip2px(float) gives device-correct
 * values, because density and scale start at 1.0. Width, height, density and scale are filled only
 * while width or height is still 0. The status bar height is recomputed on each init until a
 * positive value has been found.
 */
package com.cydalin.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;

import com.cydalin.spotmauasfsdrsijh.core.R;

import java.lang.reflect.Field;

/**
 * 描述: 获取屏幕有关参数的工具类
 */
public class ScreenUtils {

    public static int screenWidth = 0;//屏幕宽度
    public static int screenHeight = 0;//屏幕高度
    public static int statusBarHeight = 0;
    public static float density = 1.0f;//屏幕密度
    /**
     * Set in init to the pixel size of R.dimen.size_scale divided by density, so it multiplies
     * every dp-to-px conversion.
     */
    public static float scale = 1.0f;

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // density 2, scale 1 and 10.3 dp give 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (density * dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Uses the context's density but still the static scale, so a scale not yet set by init
        // stays at 1.0.
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕尺寸
     */
    public static void getDisplaySize(Activity activity, Point point) {
        try {
            if (activity != null) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getSize(point);
            }
        } catch (Exception e) {
            Logger.warn("ScreenUtils", "-- get display err-" + e);
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        // Uses the system density and ignores scale. For example, 30 px at density 2 gives 15 dp.
        final float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 初始化数据
     */
    public static void init(Context context) {
        // The check makes init a no-op for these four fields after the first call that gets a
        // nonzero size.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            density = dm.density;
            scale = context.getResources().getDimension(R.dimen.size_scale) / density;
        }
        statusBarHeight = getStatusBarHeight(context);
    }

    /**
     * 获取状态栏的高
     */
    private static int getStatusBarHeight(Context context) {
        // Returns a positive cached height at once.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        int sbar = 0;
        // Reads the internal status_bar_height dimension id by reflection. Any exception leaves
        // sbar at 0.
        try {
//          Android StatusBar Height类
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(o).toString());
            sbar = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        // If reflection yields nothing, the intrinsic height of a system status-bar icon serves as
        // an estimate.
        if (sbar <= 0) {
            Drawable d = context.getResources().getDrawable(android.R.drawable.stat_sys_phone_call);
            sbar = d.getIntrinsicHeight();
        }
        statusBarHeight = sbar;
        return statusBarHeight;
    }

}
