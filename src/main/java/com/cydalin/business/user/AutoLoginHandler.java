/*
 * Runs on the service's worker looper and only handles messages with what 1. A status of 505 in
 * arg2 calls onPasswordError. Any other status, including the 0 of a fresh start, calls
 * tryAutoLogin with the startId taken from arg1.
 */
package com.cydalin.business.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydalin.common.util.Logger;

final class AutoLoginHandler extends Handler {
    final AutoLoginService service;

    public AutoLoginHandler(AutoLoginService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null || 1 != msg.what)
            return;
        Logger.info("AutoLoginService", "to login" + Thread.currentThread().getId() + "status:" + msg.arg2);
        switch (msg.arg2) {
            case 505:
                service.onPasswordError();
                break;
            default:
                service.tryAutoLogin(msg.arg1);
                break;
        }
    }
}
