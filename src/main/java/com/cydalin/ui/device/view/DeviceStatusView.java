/*
 * Builds, in code, a row with a signal label and a power label, each with an icon on its right,
 * separated by weighted spacers. Callers pick a layout with setMode and then swap the icons
 * through setSignal and setPower. Those two methods change only the right-hand compound drawable
 * and leave the text alone. All three constructors run the same initView, so the child views exist
 * as soon as the object does.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

public class DeviceStatusView extends LinearLayout {

    TextView signalText;
    TextView powerText;

    public DeviceStatusView(Context context) {
        super(context);
        initView(context, null);
    }

    public DeviceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DeviceStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8, and at density 3 gives
     * 15.5, which truncates to 15.
     */
    private int dpToPx(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // The three spacers take weights 1, 0.8 and 1, so leftover width is split in that ratio
        // around the two labels and keeps the pair roughly centred.
        addView(new Space(context), new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        // The container's XML attributes are passed to each label as well, so any text attributes
        // set on this view also reach both TextViews.
        signalText = new TextView(context, attrs);
        signalText.setText(R.string.device_signal_label);
        // The dimension is read as whole pixels and applied with the pixel unit, so it is not
        // scaled by density a second time.
        float textSize = getResources().getDimensionPixelOffset(R.dimen.text_size_36);
        signalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        signalText.setTextColor(getResources().getColor(R.color.device_status_color));
        int signalFullID = R.drawable.mp_device_signal_full;
        LayoutParams lp = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        signalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, signalFullID, 0);
        addView(signalText, lp);
        signalText.setCompoundDrawablePadding(dpToPx(context, 5));

        addView(new Space(context), new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0.8f));

        powerText = new TextView(context, attrs);
        powerText.setText(R.string.device_power_label);
        powerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        powerText.setTextColor(getResources().getColor(R.color.device_status_color));
        powerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mp_device_signal, 0);
        lp = new LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(powerText,lp);
        powerText.setCompoundDrawablePadding(dpToPx(context, 5));

        addView(new Space(context), new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Mode codes accepted by setMode; any other value leaves the view unchanged.
     */
    public final static int STATUS_VIEW_TYPE_HORIZONTAL_FULL = 0;
    public final static int STATUS_VIEW_TYPE_HORIZONTAL_SIGNAL = 1;
    public final static int STATUS_VIEW_TYPE_VERTICAL_FULL = 2;
    public final static int STATUS_VIEW_TYPE_NULL = 3;

    /**
     * Vertical mode clears both texts so only the icons remain, stacked. The null mode hides power
     * and blanks the signal text, but it keeps the current orientation and the signal icon.
     */
    public void setMode(int modeType) {
        switch (modeType) {
            case STATUS_VIEW_TYPE_HORIZONTAL_FULL:
                setOrientation(HORIZONTAL);
                powerText.setVisibility(VISIBLE);
                powerText.setText(R.string.device_power_label);
                signalText.setText(R.string.device_signal_label);
                break;
            case STATUS_VIEW_TYPE_HORIZONTAL_SIGNAL:
                setOrientation(HORIZONTAL);
                powerText.setVisibility(GONE);
                signalText.setText(R.string.device_signal_label);
                break;
            case STATUS_VIEW_TYPE_VERTICAL_FULL:
                setOrientation(VERTICAL);
                powerText.setVisibility(VISIBLE);
                powerText.setText("");
                signalText.setText("");
                break;
            case STATUS_VIEW_TYPE_NULL:
                powerText.setVisibility(GONE);
                powerText.setText("");
                signalText.setText("");
                break;
        }

    }

    /**
     * Codes 1 and 2 select level icons, -2 the charging icon and -3 the external icon. Every other
     * value, including 0, falls back to the default icon that initView also uses.
     */
    public void setPower(int power) {
        int resId = R.drawable.mp_device_signal;
        if (power == 1) {

            resId = R.drawable.mp_device_signal_level_1;
        } else if (power == 2) {
            resId = R.drawable.mp_device_signal_level_2;
        } else if (power == -2) {
            resId = R.drawable.mp_device_charging;
        } else if (power == -3) {
            resId = R.drawable.mp_device_signal_level_ext;
        }
        powerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * Maps a percentage to one of five icons by quarter, with inclusive upper bounds: 60 lands in
     * (50, 75] and shows three quarters. Zero, negatives and anything over 100 show the no-signal
     * icon.
     */
    public void setSignal(int signal) {
        int resId = R.drawable.mp_device_signal_none;
        if (signal > 0 && signal <= 25) {  //信号强度0-25%  范围:(0-25]
            resId = R.drawable.mp_device_signal_quarter;
        } else if (signal > 25 && signal <= 50) { // 信号强度为25%-50%  范围:(25-50]
            resId = R.drawable.mp_device_signal_half;
        } else if (signal > 50 && signal <= 75) {  // 信号强度为50%-75%   范围:(50-75]
            resId = R.drawable.mp_device_signal_threequarters;
        } else if (signal > 75 && signal <= 100) {    //信号强度,大于75%  范围:(75-100]
            resId = R.drawable.mp_device_signal_full;
        }
        signalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

}
