/*
 * Stacks a full-size background image, a centred SwitchGridView and a bottom-centred night-light
 * icon and underlined label in one FrameLayout. Grid item hits and label clicks both go to the
 * single OnSwitchGridListener set by setOnTouchClickListener, with this layout passed as the
 * source. nightLightOn changes only through setNightLightStatus, which reset also calls, and that
 * keeps the icon and label text in step with it. setMode shows or hides the night-light controls.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

/**
 * 开关格子和小夜灯入口的Layout
 *
 */
public class SwitchGridLayout extends FrameLayout {
    public static final String TAG = SwitchGridLayout.class.getSimpleName();
    private SwitchGridView gridView;
    private ImageView backgroundImage;
    private ImageView nightLightIcon;
    private TextView nightLightText;

    private boolean nightLightOn = false;

    /**
     * May be null, and both inner listeners check it before forwarding, so events that arrive
     * before registration are dropped.
     */
    OnSwitchGridListener touchListener;

    public SwitchGridLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public SwitchGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SwitchGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Adapts the grid's item callback to the outer listener by adding this layout as the first
     * argument.
     */
    private OnSwitchGridItemListener gridTouchListener = new OnSwitchGridItemListener() {
        @Override
        public void onSwitchGridItemClick(SwitchGridView view, Object tag) {
            if (touchListener != null) {
                touchListener.onSwitchGridItemSelected(SwitchGridLayout.this, view, tag);
            }
        }
    };

    /**
     * Reports the current night-light flag without changing it. The flag changes only through
     * setNightLightStatus.
     */
    private OnClickListener textClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (touchListener != null)
                touchListener.onSwitchGridChecked(SwitchGridLayout.this, isNightLightOn());
        }
    };

    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 1.75 gives 17.5 + 0.5 = 18, and at density 2.625 it gives 26.25 + 0.5 = 26.75, which
        // truncates to 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Children are added in drawing order: background, grid, icon, then label. The icon and label
     * share bottom-centre gravity, so where they overlap the label draws over the icon.
     */
    private void initViews(Context context, AttributeSet attrs) {
        backgroundImage = new ImageView(context);
        backgroundImage.setImageResource(R.drawable.bg_switch_grid);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(backgroundImage, layoutParams);

        // The layout's own attrs are passed through, so XML attributes on this layout also reach
        // the GridLayout constructor.
        gridView = new SwitchGridView(context, attrs);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(gridView, layoutParams);

        int dp10 = dpToPx(context, 10);

        nightLightIcon = new ImageView(context);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        nightLightIcon.setImageResource(R.drawable.night_light_off);
        layoutParams.setMargins(0, 0, 0, dp10);
        addView(nightLightIcon, layoutParams);

        nightLightText = new TextView(context);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // This fixed initial text is replaced by resource strings once setNightLightStatus runs.
        nightLightText.setText("打开小夜灯");
        nightLightText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        nightLightText.getPaint().setAntiAlias(true);
        // The single-argument setTextSize takes scaled pixels (sp).
        nightLightText.setTextSize(14);
        nightLightText.setTextColor(context.getResources().getColor(R.color.text_light_blue));

        nightLightText.setPadding(dp10, dp10, dp10, dp10);
        addView(nightLightText, layoutParams);

        gridView.setOnTouchClickListener(gridTouchListener);
        nightLightText.setOnClickListener(textClickListener);
    }

    public void reset() {
        gridView.resetAll();
        setNightLightStatus(false);
    }

    public boolean isNightLightOn() {
        return nightLightOn;
    }

    public SwitchGridView getSwitchGridView() {
        return gridView;
    }

    /**
     * Mode 0 shows the night-light icon and label; any other value hides both with GONE.
     */
    public void setMode(int mode) {
        nightLightIcon.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        nightLightText.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public void setNightLightImageResource(int resId) {
        nightLightIcon.setImageResource(resId);
    }

    /**
     * Keeps the flag, the icon and the label text in sync.
     */
    public void setNightLightStatus(boolean on) {
        this.nightLightOn = on;
        setNightLightImageResource(on ? R.drawable.night_light_on
                : R.drawable.night_light_off);
        nightLightText.setText(on ? R.string.nightlight_checked
                : R.string.nightlight_checkwith);
    }

    public void setOnTouchClickListener(OnSwitchGridListener listener) {
        this.touchListener = listener;
    }
}
