package com.cydalin.common.view.wheelselection;

/**
 * 滚轮选中项变化的回调。
 */
public interface OnWheelScrollListener {

    /**
     * Called when the wheel settles on another item; the values are item indexes.
     */
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
