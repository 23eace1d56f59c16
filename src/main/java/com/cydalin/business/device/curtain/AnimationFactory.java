/*
 * Builds Android view animations for a curtain graphic: a looping vertical slide, a one-shot
 * vertical slide between two positions, a looping horizontal scale, and a one-shot horizontal
 * scale worked out from closing percentages. Each factory wraps one child animation in an
 * AnimationSet that shares its interpolator, and every duration is 1000 ms. The looping variants
 * put RESTART with INFINITE repeats on the child. The one-shot variants put duration, fill-after
 * and an optional listener on the set, so the caller can keep the end position and react when it
 * finishes.
 */
package com.cydalin.business.device.curtain;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    /**
     * 创建上下循环移动动画
     */
    public static AnimationSet createSlideLoopAnimation(float fromValue, float toValue){
        // fromValue and toValue are fractions of the view's own height, so 0 to 1 moves the view
        // down by one full height each cycle while X stays at 0.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation;

        //上下位移
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromValue, Animation.RELATIVE_TO_SELF, toValue);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setRepeatCount(Animation.INFINITE);

        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    public static AnimationSet createSlideAnimation(int preValue, int value, Animation.AnimationListener animationListener,
                                                    boolean fillAfter){
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation;

        //上下位移
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -preValue/105f, Animation.RELATIVE_TO_SELF, -value/105f);


        // The Y offsets are -preValue/105 and -value/105 of the view's own height, so preValue 0
        // and value 21 move it from 0 up by 0.2 of its height; larger values move it further up.
        animationSet.addAnimation(translateAnimation);
        // Duration set on the set applies to the child translate, which has none of its own.
        animationSet.setDuration(1000);
        // With fillAfter true the view stays at the end offset after finishing instead of snapping
        // back.
        animationSet.setFillAfter(fillAfter);
        if(animationListener != null ) {
            animationSet.setAnimationListener(animationListener);
        }
        return animationSet;
    }

    /**
     * 创建缩放动画
     */
    public static AnimationSet createScaleAnimation(boolean isClose, float from, float to){
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation;

        // 0 keeps the left edge fixed and 1 keeps the right edge fixed.
        int pivotX = isClose ? 0 : 1;

        // X scales from `from` to `to` around the chosen edge while Y stays at 1, so from 1 to 0.5
        // halves the width toward that edge.
        animation = new ScaleAnimation(from, to,
                1, 1,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, 0);

        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);

        animation.setDuration(1000);
        animationSet.addAnimation(animation);

        return animationSet;
    }

    public static AnimationSet createScaleAnimationWithListener(boolean isClose, float startClose, float endClose, float maxPercent, Animation.AnimationListener animationListener,
                                                                boolean fillAfter){
        AnimationSet animationSet = new AnimationSet(true);
        // The X scale is the part left open: startClose 20, endClose 80 and maxPercent 100 give
        // 0.8 to 0.2, so the view narrows as the close percent rises; a zero maxPercent makes the
        // float division give infinite or NaN scales.
        float startV = (1 -startClose/maxPercent);
        float endV = 1 -endClose/maxPercent;

        int pivotX = isClose ? 0 : 1;


        Animation animation = new ScaleAnimation(startV, endV,
                1, 1,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, 0);

        animationSet.addAnimation(animation);
        animationSet.setDuration(1000);
        animationSet.setFillAfter(fillAfter);
        if(animationListener != null ) {
            animationSet.setAnimationListener(animationListener);
        }
        return animationSet;
    }
}
