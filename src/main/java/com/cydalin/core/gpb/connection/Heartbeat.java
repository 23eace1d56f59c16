/*
 * Keeps the connection alive by sending a HeartBeat request from a dedicated HandlerThread every
 * 150 seconds, and reconnects after repeated failures. start posts the first MSG_HEART,
 * handleMessage turns it into sendHeartbeat, and the response callback schedules the next beat
 * through onHeartbeatAck or onHeartbeatFailed, so the loop continues only while responses keep
 * arriving. stop clears every pending message and resets running and failCount.
 */
package com.cydalin.core.gpb.connection;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.ResponseCallback;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.gpb.communitcation.dispatch.SessionInfo;
import com.cydalin.core.gpb.communitcation.dispatch.SessionInfoBuilder;

/**
 * 心跳
 */
public class Heartbeat implements Handler.Callback {

    public static final String TAG = "gpb$" + Heartbeat.class.getSimpleName();

    private final static int MSG_HEART = 1;
    private final static int HEART_INTERVAL = 150000;// 心跳间隔
    private final static int HEART_TIMEOUT = 10000;   // 心跳超时
    private final static int HEART_FAIL_DELAY = 6000;// 心跳失败后间隔
    private final static int HEART_FAIL_COUNT = 2;    // 心跳允许的最多失败的次数

    /**
     * Guards start so that repeated calls do not queue a second heartbeat chain; only stop clears
     * it.
     */
    private boolean running = false;// 是否已经运行
    /**
     * Consecutive failed heartbeats since the last ack or reconnect.
     */
    private int failCount;

    private Handler handler;
    private HandlerThread thread;
    private GpbManager gpbCore;

    public Heartbeat(GpbManager gpbCore) {
        this.gpbCore = gpbCore;
        thread = new HandlerThread("Heart");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    /**
     * 请求心跳
     */
    private void sendHeartbeat() {
        GpbMessage message = new GpbMessage("ezAppApp.HeartBeat");
        EzAppApp.HeartBeat.Builder b = EzAppApp.HeartBeat.newBuilder();
        b.setUserId(GpbManager.getInstance().getUser().getUserId());
        // The message's own session id is copied into the payload.
        b.setSessionId(message.getSessionId());
        message.setGpbData(b.build().toByteArray());

        // The HEART_TIMEOUT value of 10 s is passed through setTimeout for this request.
        SessionInfo session = new SessionInfoBuilder().setTimeout(HEART_TIMEOUT).build();
        gpbCore.send(message, session, new ResponseCallback<GpbMessage>() {

            @Override
            public void onResult(GpbMessage response, int errorCode, String errorMessage) {
                Logger.info(TAG, "#Heart# send heart callback status:" + errorCode);
                // Any status other than 200 counts as a failed heartbeat.
                if (errorCode != 200) {
                    onHeartbeatFailed();
                } else {
                    onHeartbeatAck();
                }
            }
        });
    }

    /**
     * 心跳没有回应
     */
    final void onHeartbeatFailed() {
        // With HEART_FAIL_COUNT 2, the first failure moves failCount from 0 to 1 and retries after
        // 6 s, and the second moves it to 2 and retries again. The third failure triggers
        // reconnect, so three consecutive misses are needed.
        if (failCount < HEART_FAIL_COUNT) {
            failCount++;
            handler.sendEmptyMessageDelayed(MSG_HEART, HEART_FAIL_DELAY);
        } else {// 重连
            Logger.error(TAG, "#Heart# heart fail!!!");
            // This branch posts no further MSG_HEART, so the loop ends here. Because running stays
            // true, calling start alone will not restart it.
            gpbCore.reconnect();
            failCount = 0;
        }
    }

    /**
     * 收到服务器回应心跳的响应
     */
    final void onHeartbeatAck() {
        failCount = 0;
        handler.sendEmptyMessageDelayed(MSG_HEART, HEART_INTERVAL);
    }

    public void start() {
        if (!running) {
            handler.sendEmptyMessageDelayed(MSG_HEART, HEART_INTERVAL);
            running = true;
        }
    }

    public void stop() {
        if (running) {
            handler.removeCallbacksAndMessages(null);
            running = false;
            failCount = 0;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_HEART) {
            sendHeartbeat();
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // this plain Handler.
        return false;
    }
}
