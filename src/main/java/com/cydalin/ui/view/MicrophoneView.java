/*
 * Wraps an inflated microphone layout in a FrameLayout and drives a pulse animation on one of its
 * images. Every constructor calls initView, which inflates the layout, caches the two images,
 * loads the animation from resources and sets the dialog background. startPulse and stopPulse then
 * start or clear that one shared Animation and record the state in animating.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydalin.spotmauasfsdrsijh.R;

/**
 * Microphone icon with a pulse animation
 *
 */
public class MicrophoneView extends FrameLayout {

    /**
     * Five drawable ids, held in order from first to fifth.
     */
    private static final int[] levelIcons = {
            R.drawable.ic_microphone_first,
            R.drawable.ic_microphone_second,
            R.drawable.ic_microphone_third,
            R.drawable.ic_microphone_fourth,
            R.drawable.ic_microphone_fifth
    };

    private ImageView micImage;
    private ImageView pulseImage;

    private Animation pulseAnimation;

    private boolean animating = false;

    public MicrophoneView(Context context) {
        super(context);
        initView();
    }

    public MicrophoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MicrophoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // initialize view
    private void initView() {
        // Inflated with attachToRoot false and then added, so the inflated root becomes this
        // frame's child and findViewById on it reaches both images.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_microphone_view,
                this, false);
        addView(layout);

        micImage = (ImageView) layout.findViewById(R.id.microphone_image);
        pulseImage = (ImageView) layout.findViewById(R.id.microphone_pulse);

        pulseAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.microphone_pulse);
        setBackgroundResource(R.drawable.voice_dialog_bg);
    }

    /**
     * Starts pulse
     */
    public void startPulse() {
        // Reuses the same Animation instance, so calling again restarts it on pulseImage.
        pulseImage.startAnimation(pulseAnimation);
        animating = true;
    }

    /**
     * Stops pulse
     */
    public void stopPulse() {
        pulseImage.clearAnimation();
        animating = false;
    }
}
