/*
 * Drives Mediatek smart configuration, which passes Wi-Fi credentials to a device through the
 * ElianNative library. start runs once per cycle: it takes a Wi-Fi multicast lock, starts the
 * native broadcast, and schedules stopNative after the timeout on the main-thread handler. stop
 * ends the native session, releases the lock and cancels the pending timeout, so a later start
 * works again.
 */
package com.cydalin.business.device.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.mediatek.elian.ElianNative;
import com.cydalin.main.AppContext;

/**
 * Mediatek配网器
 */

public class SmartConnector {
    ElianNative elianNative = null;
    private Context context = AppContext.getInstance().getContext();
    private Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean started = false; //防止多次调用
    private long timeoutMs = 80 * 1000;//超时时长
    private WifiManager.MulticastLock multicastLock;

    private void startSmartConnection(String ssid, String password, String algorithm) {

        if (elianNative == null) {
            elianNative = new ElianNative();
        }
        elianNative.InitSmartConnection(null, 0, 1);
        elianNative.StartSmartConnection(ssid, password, algorithm);

    }

    final void stopNative() {
        if (elianNative != null && started) {
            elianNative.StopSmartConnection();
        }
    }

    /**
     * 停止配网
     */
    public void stop() {
        stopNative();
        started = false;

        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
        // Clears the pending timeout so it cannot stop a session started after this call.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 配网超时时长
     *
     * @param millis 毫秒数
     */
    public void setTimeout(long millis) {
        if (millis > 0) {
            timeoutMs = millis;
        }
    }

    /**
     * 启动智能配网功能
     *
     * @param ssid     需要配网的wifi ssid
     * @param password 需要配网的wifi ssid password
     */
    public void start(String ssid, String password) {
        // The timeout only stops the native side and leaves started true. After it fires, start
        // stays ignored until stop is called.
        if (started) {
            return;
        }
        started = true;
        if (multicastLock == null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The lock is acquired once and kept until stop releases it.
            multicastLock = wifiManager.createMulticastLock("localWifi");
            multicastLock.acquire();
        }
        startSmartConnection(ssid, password, "wx");
        //超时自动停止
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopNative();
            }
        }, timeoutMs);
    }
}
