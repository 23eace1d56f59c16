/*
 * Keeps retrying login in the background with the stored phone and password. onCreate starts a
 * HandlerThread and builds an AutoLoginHandler on its looper. Each onStartCommand posts a what=1
 * message that carries its startId, and the handler answers it by calling tryAutoLogin. A login
 * that fails posts the same message again ten seconds later with the failing status. Attempts
 * repeat until one succeeds, the status is 505, or a precondition stops the service. onDestroy
 * quits the worker looper.
 */
package com.cydalin.business.user;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.StringUtils;
import com.cydalin.main.ActivityStack;

public class AutoLoginService extends Service {
    Handler handler;

    private HandlerThread handlerThread;

    /**
     * Tells listeners the stored password was rejected. It then stops the whole service, not only
     * the start request that caused it.
     */
    final void onPasswordError() {
        sendBroadcast(new Intent("com.cydalin.user.autolog_errpwd"));
        stopSelf();
    }

    /**
     * If a login is already in progress, only this start request is stopped. The service itself
     * stays up for any other starts.
     */
    final void tryAutoLogin(final int startId) {
        if(UserManager.getInstance().getState() == LoginStatus2.Loging){
            Logger.info("AutoLoginService", "stopSelf:" + startId);
            stopSelf(startId);
            return;
        }
        // With no network, no stored token or no activity on the stack, this returns without
        // stopping and without rescheduling. Nothing more happens until another start command
        // arrives.
        if (!NetworkUtils2.isNetworkAvailable(AutoLoginService.this) ||
                StringUtils.isBlank(UserPrefs.getToken()) ||
                ActivityStack.getInstance().getLastActivity() == null) {
            return;
        }

        User user = UserManager.getInstance().getCurrentUser();
        // With no user, no phone or no stored password there is nothing to log in with, so the
        // whole service stops.
        if(user == null || StringUtils.isBlank(user.phone) || StringUtils.isBlank(UserPrefs.getUserPassword())){
            stopSelf();
            return;
        }
        UserManager.getInstance().httpLogin(user.phone, null, UserPrefs.getUserPassword(), null, new ResultCallback<User>() {

            @Override
            public void onResultCallback(int status, User user) {
                Logger.info("AutoLoginService", "login status" + status);
                // Any status other than 200 is retried. For example, status 500 posts {what=1,
                // arg1=startId, arg2=500} to run 10 000 ms later. Status 505 leads the handler to
                // report a password error instead of retrying.
                if (200 != status) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = startId;
                    msg.arg2 = status;
                    handler.sendMessageDelayed(msg, 10 * 1000);
                } else {
                    stopSelf();
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread must be started before getLooper, which blocks until the looper exists.
        // onStartCommand uses the handler built here, and Android calls onCreate first.
        handlerThread = new HandlerThread("AutoLoginService");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new AutoLoginHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        Logger.info("AutoLoginService", "onDestroy");
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("AutoLoginService", "intent:" + intent + "flags:" + flags + "startId:" + startId);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = startId;
        handler.sendMessage(msg);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start arrives.
        return START_NOT_STICKY;
    }

}
