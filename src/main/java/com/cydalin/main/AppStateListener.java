/*
 * Defines the four events ActivityStack dispatches: foreground and background follow the current
 * resumed activity, while active and inactive follow the activity stack filling and emptying.
 */
package com.cydalin.main;

import android.app.Activity;

public interface AppStateListener {

    /**
     * 应用切换到前台。
     */
    void onForeground(Activity activity);

    /**
     * 应用切换到后台。
     */
    void onBackground(Activity activity);

    /**
     * 第一个Activity入栈时调用。
     */
    void onActive(Activity activity);

    /**
     * 应用关闭最后一个Activity。
     */
    void onInactive(Activity activity);
}
