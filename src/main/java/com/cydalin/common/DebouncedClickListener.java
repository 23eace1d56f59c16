/*
 * Forwards a click only when more than one second has passed since the last forwarded click, and
 * drops the rest.
 */
package com.cydalin.common;

import android.view.View;

/**
 * <pre>
 *     作用描述    ：主要为了防止多次快速点击
 * </pre>
 * <p>
 */
public abstract class DebouncedClickListener
        implements View.OnClickListener {

    private long lastClickTime = 0;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Later, clicks at t and
        // t+800 ms forward only the first.
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }
}
