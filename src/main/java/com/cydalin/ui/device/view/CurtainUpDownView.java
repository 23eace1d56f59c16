/*
 * Draws a vertical curtain in which upImage slides between positions while downImage shows
 * matching state artwork. onProgress clears any running slide and starts one from currentProgress
 * to the target through AnimationFactory. The listener swaps to moving artwork at the start; at
 * the end it stores the target in currentProgress and, for a target of 0, shows the closed
 * artwork. onSelect plays a looping slide whose direction depends on whether the selected index
 * rose, and onReset shows the opened artwork.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydalin.business.device.curtain.AnimationFactory;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;

public class CurtainUpDownView extends LinearLayout implements OnPageEventListener {

    ImageView upImage;
    ImageView downImage;

    private RelativeLayout container;

    int currentProgress;

    private int lastProgress = -1;

    public CurtainUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CurtainUpDownView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Starts from currentProgress, the last target recorded by an onAnimationEnd callback.
     */
    private void animateCurtain(int progress, Animation.AnimationListener listener, boolean fillAfter) {
        upImage.clearAnimation();
        Logger.debug("CurtainUpDownView", "animationImageUpDown:progress=" + progress);
        AnimationSet animSet = AnimationFactory.createSlideAnimation(currentProgress, progress, listener, fillAfter);
        upImage.startAnimation(animSet);
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.curtain_updown_layout, this);
        downImage = (ImageView) root.findViewById(R.id.iv_curtin_down);
        upImage = (ImageView) root.findViewById(R.id.iv_curtain_right);
        container = (RelativeLayout) root.findViewById(R.id.curtain_container);
    }

    final void resetImages() {
        upImage.setImageResource(ResUtils.getThemeResourceId(getContext(),R.attr.ic_curtainupdown_handle_moving));
        downImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtainupdown_moving));
    }

    @Override
    public void onReset() {
        upImage.clearAnimation();
        upImage.setImageResource(ResUtils.getThemeResourceId(getContext(),R.attr.ic_curtainupdown_handle_opened));
        downImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtainupdown_opened));
    }


    @Override
    public void onProgress(final int progress) {
        Logger.debug("CurtainUpDownView", "updateCurtainStatus:");
        upImage.clearAnimation();
        // fillAfter is false only for a target of 0, and the final progress is stored only when
        // the animation ends.
        animateCurtain(progress, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                resetImages();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("CurtainUpDownView", "onAnimationEnd:progress=" + progress);
                if (progress == 0) {
                    upImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtainupdown_handle_closed));
                    downImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtainupdown_closed));
                }
                currentProgress = progress;
            }
        }, progress != 0);
    }

    @Override
    public void onSelect(int curIndex) {
        // A higher index slides from -0.3 to -0.7, and any other change from -0.7 to -0.3.
        // Repeating the last index does nothing, and the first call seeds lastProgress from
        // currentProgress.
        if (curIndex != lastProgress) {
            if (lastProgress == -1) {
                lastProgress = currentProgress;
            }
            float fromX = -0.7f;
            float toX = -0.3f;
            if (curIndex > lastProgress) {
                fromX = -0.3f;
                toX = -0.7f;
            }
            resetImages();
            upImage.clearAnimation();
            AnimationSet animSet = AnimationFactory.createSlideLoopAnimation(fromX, toX);
            upImage.startAnimation(animSet);
            lastProgress = curIndex;
        }
    }

}
