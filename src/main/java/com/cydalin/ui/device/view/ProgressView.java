/*
 * A percentage slider with a floating value label that tracks the thumb, plus two hint texts at
 * the ends. Styled attributes choose the inflated layout and whether values are mirrored. In
 * reverse mode, setProgress stores 100 minus the value and the label shows 100 minus the position.
 * Progress changes move the label as they happen, while the index listener hears only when a drag
 * ends.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydalin.common.util.Logger;
import com.cydalin.spotmauasfsdrsijh.R;

public class ProgressView extends RelativeLayout {

    private TextView valueText;
    private SeekBar seekBar;
    private TextView leftHintText;
    private TextView rightHintText;

    private int layoutId = R.layout.view_curtain_progress;
    OnIndexSelectedListener progressListener;

    private boolean reverse;

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling hides the label and resets the value to 0, which in reverse mode puts the seek
        // bar at 100.
        if (!enabled) {
            valueText.setVisibility(View.INVISIBLE);
            setProgress(0);
        }
        seekBar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CurtainProgress);
        // A reverse flag of true overrides any layout chosen by the theme attribute.
        if (array.hasValue(R.styleable.CurtainProgress_theme_style_type)) {
            layoutId = array.getResourceId(R.styleable.CurtainProgress_theme_style_type, R.layout.view_curtain_progress);
        }
        if (array.hasValue(R.styleable.CurtainProgress_reverse)) {
            reverse = array.getBoolean(R.styleable.CurtainProgress_reverse,  false);
            if (reverse) {
                layoutId = R.layout.view_curtainext_progress;
            }
        }
        array.recycle();
        initViews();
    }

    /**
     * Instances created in code use the default layout with reverse off.
     */
    public ProgressView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this);
        valueText = (TextView) view.findViewById(R.id.tv_value);
        leftHintText = (TextView) view.findViewById(R.id.tv_hint_open);
        rightHintText = (TextView) view.findViewById(R.id.tv_hint_close);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
                Logger.debug("ProgressView", "onProgressChanged:progress=" + progress);
                // The label is positioned at once and again 10 ms later, once widths are measured.
                // The delayed repeat is scheduled only while pending is false, and pending is set
                // here and cleared when the delayed repeat runs.
                updateProgress(progress);
                if (!pending) {
                    pending = true;
                    ProgressView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pending = false;
                            updateProgress(seekBar.getProgress());
                        }
                    }, 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The raw seek-bar position is passed, so in reverse mode it is 100 minus the
                // value callers give to setProgress.
                if (progressListener != null) {
                    progressListener.onIndexChanged(seekBar.getProgress());
                }
            }
        });
    }

    boolean pending = false;

    /**
     * The label is hidden at both ends, 0 and 100, and repositioned and shown for anything else.
     */
    final void updateProgress(int progress) {
        if (progress > 0 && progress != 100) {
            updateValueText(progress);
        } else {
            valueText.setVisibility(INVISIBLE);
        }
    }

    private void updateValueText(int progress) {
        int trackX = calculateThumbX(progress);
        // The cast requires the label's parent in the inflated layout to be a LinearLayout;
        // leftMargin then shifts the label to the thumb.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) valueText.getLayoutParams();

        layoutParams.leftMargin = trackX;
        valueText.setLayoutParams(layoutParams);
        if (reverse) {
            valueText.setText(String.valueOf(100 - progress) + "%");
        } else {
            valueText.setText(String.valueOf(progress) + "%");
        }
        valueText.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the track width as the seek bar's width less the thumb offset and both paddings, and
     * places the thumb at its fraction of that. It then adds half the width this view has beyond
     * the track and subtracts half the label width to centre the label. Example: a 600 px bar with
     * offset 20 and paddings of 40 each gives a 500 px track. With this view 600 px wide, progress
     * 40 and a 60 px label, the result is 200 + 50 - 30 = 220.
     */
    public int calculateThumbX(int progress) {
        int width = seekBar.getWidth() - seekBar.getThumbOffset() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        return Math.round(width * progress / 100f + (getWidth() - width) / 2f - valueText.getWidth() / 2f);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void setLeftHintText(int resId) {
        leftHintText.setText(resId);
    }

    public void setOnProgressChangedListener(OnIndexSelectedListener listener) {
        this.progressListener = listener;
    }

    public void setProgress(int progress) {
        Logger.debug("ProgressView", "setProgress:progress=" + progress);
        if (seekBar != null) {
            if (reverse) {
                progress = 100 - progress;
            }
            seekBar.setProgress(progress);
        }
    }

    public void setRightHintText(int resId) {
        rightHintText.setText(resId);
    }
}
