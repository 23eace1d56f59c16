/*
 * Static helpers that show a toast from a string resource or from text, with Toast.LENGTH_SHORT as
 * the default duration. Every variant does nothing when context is null.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 类表述: 提示的工具类<br/>
 */
public class ToastUtil {

    public static void showToast(Context context, int resid) {
        showToast(context, resid, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes straight to Toast.makeText, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, int resid, int duration) {
        if (context != null) {
            Toast.makeText(context, resid, duration).show();
        }
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
    
    /**
     * Only the resource form has a long shortcut; for text, pass Toast.LENGTH_LONG to showToast.
     */
    public static void showLongToast(Context context, int resid) {
        showToast(context, resid, Toast.LENGTH_LONG);
    }
}
