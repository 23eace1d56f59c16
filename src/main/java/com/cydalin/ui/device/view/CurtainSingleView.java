/*
 * Draws a single curtain whose right image scales between positions, in a normal or reversed
 * layout chosen by a styled attribute. onProgress animates from currentProgress to the target
 * through AnimationFactory, swapping to moving artwork when the animation starts and recording the
 * target as currentProgress when it ends. onSelect plays a directional scale when the selection
 * changes, and onReset stops the animation and shows the idle artwork. Both ends of every progress
 * animation pass through adjustProgress.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydalin.business.device.curtain.AnimationFactory;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;

public class CurtainSingleView extends LinearLayout implements OnPageEventListener {

    private RelativeLayout container;
    ImageView leftImage;
    ImageView rightImage;
    private ImageView handleImage;
    private boolean reversed = false;
    private int layoutRes = R.layout.curtain_single_layout;
    float currentProgress;

    private float lastProgress = -1;

    public CurtainSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 selects the reversed layout and animation direction; it must be read
        // before initViews inflates layoutRes. The Context-only constructor keeps the default
        // layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Curtain_single);
        if (a.hasValue(0)) {
            reversed = a.getBoolean(0, false);
            if(reversed) {
                layoutRes = R.layout.curtain_single_reversed_layout;
            } else {
                layoutRes = R.layout.curtain_single_layout;
            }
        }
        a.recycle();
        initViews();
    }

    public CurtainSingleView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Values above 50 are compressed to 60% of their distance past 50, so 100 becomes 80 and 80
     * becomes 68; values of 50 and below are returned unchanged.
     */
    private float adjustProgress(float progress) {
        if(progress > 50) {
            progress = (progress - 50) * 0.6f + 50;
        } else if(progress <= 50) {

        } else {
            progress = 0;
        }
        return progress;
    }

    private void animateToProgress(float progress, boolean reversed) {
        rightImage.clearAnimation();
        startCurtainAnimation(reversed, progress, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                resetImages();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A target of 0 swaps in the still handle artwork. currentProgress is set only
                // here, so the next animation starts from the last target whose animation ended.
                if(progress == 0) {
                    rightImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtainsingle_handle_closed));
                    leftImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_handle_opened));
                }
                currentProgress = progress;
            }
        }, progress != 0);
    }

    /**
     * currentProgress is adjusted the same way as the target, so start and end sit on the same
     * compressed scale. fillAfter is false only for a target of 0.
     */
    private void startCurtainAnimation(boolean reversed, float progress, Animation.AnimationListener listener, boolean fillAfter) {
        progress = adjustProgress(progress);
        AnimationSet animSet = AnimationFactory.createScaleAnimationWithListener(reversed, adjustProgress(currentProgress), progress, 100,
                listener, fillAfter);
        rightImage.startAnimation(animSet);
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(layoutRes, this);
        leftImage = (ImageView) root.findViewById(R.id.iv_curtain_left);
        rightImage = (ImageView) root.findViewById(R.id.iv_curtain_right);
        container = (RelativeLayout) root.findViewById(R.id.curtain_container);
        handleImage = (ImageView) root.findViewById(R.id.iv_handle);
    }

    /**
     * Moving artwork, shown when each progress animation starts and on every selection change.
     */
    final void resetImages() {
        rightImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtainsingle_handle_moving));
        leftImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_handle_moving));
    }

    @Override
    public void onReset() {
        // Only rightImage is ever animated, so only its animation needs clearing.
        rightImage.clearAnimation();
        rightImage.setImageResource(ResUtils.getThemeResourceId(getContext(),R.attr.ic_curtainsingle_dark));
        leftImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_handle_closed));
    }

    @Override
    public void onProgress(int progress) {
        animateToProgress(progress, reversed);
    }

    @Override
    public void onSelect(int curIndex) {
        // A higher index scales from 1 to 0.5, and any other change from 0.5 to 1. lastProgress is
        // a float that is seeded from currentProgress on first use, and repeating the last index
        // does nothing.
        if (curIndex != lastProgress) {
            if (lastProgress == -1) {
                lastProgress = currentProgress;
            }
            float fromX = 0.5f;
            float toX = 1;
            if (curIndex > lastProgress) {
                fromX = 1;
                toX = 0.5f;
            }
            resetImages();
            rightImage.clearAnimation();
            AnimationSet rightAnimSet = AnimationFactory.createScaleAnimation(reversed, fromX, toX);
            rightImage.startAnimation(rightAnimSet);
            lastProgress = curIndex;
        }
    }

}
