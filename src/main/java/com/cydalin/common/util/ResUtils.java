/*
 * Looks up resources through the application context held by AppContext. Each getter returns a
 * default when the id is -1, the context is null, or the lookup throws NotFoundException. The
 * defaults are white for colors, an empty string for strings, and null for drawables and string
 * arrays. getThemeResourceId instead resolves a theme attribute against the theme of the context
 * it is given.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.cydalin.main.AppContext;

/**
 * <pre>
 * 描述：获取资源辅助类
 * </pre>
 */
public class ResUtils {
    /**
     * 根据主题属性（attr）获取主题对应的子资源id
     *
     * @return
     */
    public static int getThemeResourceId(Context context, int attr) {
        // get the current theme, to select one of the resources
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{attr});
        // grab the first attribute we specified (and only)
        int styleAttribute = a.getIndex(0);
        // Returns 0 when the attribute does not resolve to a resource id in the current theme.
        int resourceId = a.getResourceId(styleAttribute, 0);
        // done with the attributes, recycle them for later
        a.recycle();
        return resourceId;
    }

    public static String getFormattedString(int id, Object... params) {
        // A missing string becomes "" here, so the result is "" whatever params are passed.
        return String.format(getString2(id), params);
    }
    /**
     * 获取颜色，兼容资源未找到异常
     *
     * @param id
     *            - 颜色资源id
     * @return
     */
    public static int getColor2(int id) {
        // Same lookup as getColorOrDefault, with white as the fallback.
        return getColorOrDefault(id, Color.WHITE);
    }

    /**
     * 获取颜色,如果未找到，采用默认颜色返回
     *
     * @param id
     *            - 颜色资源id
     * @param def
     *            - 默认颜色值
     * @return
     */
    public static int getColorOrDefault(int id, int def) {
        int result = def;
        // -1 serves as the "no resource" id; any other id is looked up and falls back to def only
        // if the lookup throws NotFoundException.
        if (id != -1 && AppContext.getInstance().getContext() != null) {
            try {
                Resources res = AppContext.getInstance().getContext().getResources();
                result = res.getColor(id);
            } catch (NotFoundException e) {
            }
        }
        return result;
    }

    /**
     * 获取字符串，兼容资源未找到异常
     *
     * @param id
     *            - 字符串id
     * @return
     */
    public static String getString2(int id) {
        // Callers get "" rather than null when the string cannot be found.
        String result = "";
        if (id != -1 && AppContext.getInstance().getContext() != null) {
            try {
                Resources res = AppContext.getInstance().getContext().getResources();
                result = res.getString(id);
            } catch (NotFoundException e) {
            }
        }
        return result;
    }

    /**
     * 获取图像，兼容资源未找到异常
     *
     * @param id
     *            - 图像id
     * @return
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable2(int id) {
        // Stays null on any failure, so callers must check the result before drawing.
        Drawable result = null;
        if (id != -1 && AppContext.getInstance().getContext() != null) {
            try {
                Resources res = AppContext.getInstance().getContext().getResources();
                result = res.getDrawable(id);
            } catch (NotFoundException e) {
            }
        }
        return result;
    }

    public static String[] getStringArray2(int id) {
        // Null on failure, not an empty array.
        String[] result = null;
        if (id != -1 && AppContext.getInstance().getContext() != null) {
            try {
                Resources res = AppContext.getInstance().getContext().getResources();
                result = res.getStringArray(id);
            } catch (NotFoundException e) {
            }
        }
        return result;
    }

}
