/*
 * Animation listener that, once an animation ends, passes the position fixed at construction to
 * the view's setCurrentProgress; start and repeat events do nothing.
 */
package com.cydalin.ui.device.view;

import android.view.animation.Animation;

public class CurtainAnimationListener implements Animation.AnimationListener {

    final CurtainLRView view;
    private int position;

    public CurtainAnimationListener(CurtainLRView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setCurrentProgress(position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
