/*
 * Handles the delayed shutdown message that AppLifecycle posts when the app goes to the
 * background. For what 0xef, it logs the stamped start time and finishes every activity through
 * ActivityStack.
 */
package com.cydalin.main;

import android.os.Handler;
import android.os.Message;

import com.cydalin.common.util.Logger;

class FinishAppCallback implements Handler.Callback {
    final AppLifecycle owner;

    FinishAppCallback(AppLifecycle owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0xef: { // 关闭所有的activity
                long startTime = (Long) msg.obj;
                Logger.info("AppMain", "finish app --" + startTime);
                ActivityStack.getInstance().finishAll();
                break;
            }
        }
        // Returns true for every message, including unknown ones, so the Handler's own
        // handleMessage is never reached.
        return true;
    }
}
