/*
 * Drives a SlideUnlockView's slider from touch events by writing the view's package-visible fields
 * and calling its helper methods, and reports to its slidingListener when one is set. A press
 * prepares the slide, records the raw start point, marks beginView selected and reports
 * onSlideStart. A move outside the track, a cancel or a release each call animateBack.
 */
package com.cydalin.common.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 类表述: 滑动解锁控件滑块的触摸监听器<br/>
 */
@SuppressLint("ClickableViewAccessibility")
class SlideUnlockTouchListener implements View.OnTouchListener {
    private final SlideUnlockView slideUnlockView;

    SlideUnlockTouchListener(SlideUnlockView slideUnlockView) {
        this.slideUnlockView = slideUnlockView;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            // prepareSlide runs before the new start point is stored and before any listener call.
            case MotionEvent.ACTION_DOWN: {
                this.slideUnlockView.prepareSlide();
                this.slideUnlockView.downX = (int) event.getRawX();
                this.slideUnlockView.downY = (int) event.getRawY();
                this.slideUnlockView.beginView.setSelected(true);
                if (this.slideUnlockView.slidingListener != null) {
                    this.slideUnlockView.slidingListener.onSlideStart(this.slideUnlockView);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored while the view's released flag is true.
                if (!this.slideUnlockView.released) {
                    // beginView is placed at currentRect only when isInTrack returns true.
                    // handleTouch first moves currentRect with a drag to the right and works out
                    // slideFraction and completionRate, which are read after that call.
                    if (this.slideUnlockView.isInTrack(event)) {
                        this.slideUnlockView.handleTouch(event);
                        this.slideUnlockView.beginView.layout(this.slideUnlockView.currentRect.left,
                                this.slideUnlockView.currentRect.top, this.slideUnlockView.currentRect.right,
                                this.slideUnlockView.currentRect.bottom);
                        if (this.slideUnlockView.slidingListener != null) {
                            this.slideUnlockView.slidingListener.onSlide(this.slideUnlockView,
                                    this.slideUnlockView.slideFraction, this.slideUnlockView.completionRate);
                        }
                    } else {
                        this.slideUnlockView.animateBack(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel and release go through the same animateBack call.
                this.slideUnlockView.animateBack(event);
                break;
            case MotionEvent.ACTION_UP:
                this.slideUnlockView.animateBack(event);
                break;
            default:
                break;
        }
        // Every action returns true, including unmatched ones, so the listener keeps receiving the
        // rest of the gesture after ACTION_DOWN.
        return true;
    }
}
