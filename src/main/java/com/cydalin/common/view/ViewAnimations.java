/*
 * Starts an animation loaded from a resource, with its interpolator replaced by a linear one, and
 * clears a running view animation; null views are ignored.
 */
package com.cydalin.common.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * 类表述: View级别的动画相关的工具类
 */
public class ViewAnimations {
    /** 执行等待的view的动画 */
    public static void startAnimation(View view, int animId) {
        // Resource ids at or below 0 are skipped.
        if (view != null && animId > 0) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), animId);
            // Replaces any interpolator set in the resource, so the animation runs at constant
            // speed.
            animation.setInterpolator(new LinearInterpolator());
            view.startAnimation(animation);
        }
    }

    /** 退出取消动画 */
    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
