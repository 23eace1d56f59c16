/*
 * Callback for a delete key press, stored on ImeDelBugFixedEditText through
 * setDelKeyEventListener.
 */
package com.cydalin.common.view.gridpasswordview;

/**
 * 类表述: 删除按键事件监听器<br/>
 */
public interface DelKeyEventListener {
    void onDelKeyPressed();
}
