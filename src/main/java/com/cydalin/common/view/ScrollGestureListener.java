/*
 * Gesture listener for a MyScrollView that handles a scroll step only when its vertical distance
 * is larger than its horizontal one.
 */
package com.cydalin.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 类表述: 用于识别scrollview的纵向滚动手势
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyScrollView scrollView;

    ScrollGestureListener(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(final MotionEvent event1, final MotionEvent event2,
                            final float distanceX, final float distanceY) {
        // Equal distances count as horizontal: dx 5 with dy 5 returns false.
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
