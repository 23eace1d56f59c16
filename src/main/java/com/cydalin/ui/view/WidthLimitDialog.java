/*
 * A Dialog that centres its window each time it is shown and sets its width to 80 percent of
 * ScreenUtils.screenWidth. For example, a value of 1080 gives a width of 864.
 */
package com.cydalin.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.cydalin.common.util.ScreenUtils;

/**
 *     Special dialog with limited width
 *
 */
public class WidthLimitDialog extends Dialog {
    public WidthLimitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void adjustWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params .alpha = 1.0f;
        params.gravity = Gravity.CENTER;
        params.width = (int)(ScreenUtils.screenWidth * 0.8f);
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // The width is applied after super.show().
        super.show();
        adjustWidth();
    }
}
