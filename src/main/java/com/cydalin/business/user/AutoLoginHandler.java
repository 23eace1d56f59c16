package com.cydalin.business.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydalin.common.util.Logger;

/**
 * Dispatches on the service's HandlerThread and ignores any message whose what is not 1.
 */
final class AutoLoginHandler extends Handler {
    final AutoLoginService service;

    public AutoLoginHandler(AutoLoginService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message value) {
        if (value == null || 1 != value.what)
            return;
        Logger.info("AutoLoginService", "to login" + Thread.currentThread().getId() + "status:" + value.arg2);
        // arg2 holds the last login status. It is 505 for a password error and 0 on the first
        // start.
        switch (value.arg2) {
            case 505:
                service.onPasswordError();
                break;
            default:
                service.tryAutoLogin(value.arg1);
                break;
        }
    }
}
