/*
 * A centered text view for a verification-code button that switches between a fixed prompt and a
 * countdown label. updateCountdown sets the text and enabled state, while applyEnabledState
 * separately changes the background and text color, so a caller that wants both effects calls
 * both.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;

public class CustomGetVerCodeTextView extends TextView {

    public CustomGetVerCodeTextView(Context context) {
        this(context, null);
    }

    public CustomGetVerCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGetVerCodeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        setText(ResUtils.getString2(2131101155));
        setGravity(Gravity.CENTER);
    }

    /**
     * When isShowTips is true, the prompt comes back and the view is enabled again. Otherwise the
     * view is disabled and the number gets an "s" suffix before formatting, so 59 is passed as the
     * argument "59s".
     */
    public void updateCountdown(long countdown, boolean isShowTips) {
        if (isShowTips) {
            setEnabled(true);
            setText(ResUtils.getString2(2131101155));
        } else {
            setEnabled(false);
            setText(ResUtils.getFormattedString(2131101156, new Object[]{countdown + "s"}));
        }
    }

    public void applyEnabledState(boolean enabled) {
        setEnabled(enabled);
        setBackgroundResource((enabled ? R.drawable.btn_login_register_submit : R.drawable.btn_login_dis));
        setTextColor((enabled ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_transparent_40)));
    }

    /**
     * Only clickability changes here; the enabled state and the styling stay as they were set.
     */
    public void setClickEnable(boolean enable) {
        this.setClickable(enable);
    }
}
