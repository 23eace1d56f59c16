package com.cydalin.common.view;

/**
 * 类表述: 锁屏的滑动监听器
 */
public interface SlideUnlockListener {
    /** 滑块开始滑动时 */
    void onSlideStart(SlideUnlockView view);

    /**
     * 滑块滑动时
     */
    void onSlide(SlideUnlockView view, float slideFraction, float slideRate);

    /**
     * 解锁完成时
     */
    void onUnlocked(SlideUnlockView view, boolean reRegister);
}
