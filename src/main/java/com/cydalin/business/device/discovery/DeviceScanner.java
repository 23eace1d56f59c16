/*
 * Finds devices on the local network by broadcasting CoAP find probes over UDP and collecting the
 * replies for a limited time. startScan parses the retry count, clears earlier results, raises the
 * shared running flag, and starts a FindSender thread and a FindReceiver thread that share one
 * socket. It also arms a Timer that calls stopFind after the timeout. stopFind clears the flag,
 * reports the whole found set, and closes the socket, which ends both loops. Results and errors
 * reach the ScanListener through the main-thread Handler.
 */
package com.cydalin.business.device.discovery;

import com.cydalin.core.coap.transport.CoapUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydalin.business.device.api.ScanListener;
import com.cydalin.business.device.api.ScanTask;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.exception.ServerException;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过CoAP协议进行通信，扫描（发现）设备。
 *
 */
public class DeviceScanner implements ScanTask {
    static final String TAG = "Scan#" + DeviceScanner.class.getSimpleName();
    final private String broadcastHost = CoapUtils.broadcastHost();
    final private int port = CoapUtils.devicePort();
    /**
     * Two seconds between broadcasts. sendInterval starts at this value and is read by FindSender
     * after each send.
     */
    final private int defaultInterval = 2 * 1000;
    private long timeout = 40 * 1000;//超时时长（ms）
    long sendInterval = defaultInterval;//广播间隔
    int maxRetries;
    String ssid;
    /**
     * One unbound socket is used both to send probes and to receive replies. Replies addressed to
     * the port the probes came from are therefore read by FindReceiver.
     */
    DatagramSocket socket;
    InetAddress broadcastAddress;
    AtomicBoolean running;//是否在运行中
    private Timer timer;//超时定时器
    private Handler mainHandler;

    private FindSender sender;
    private FindReceiver receiver;
    ScanListener listener;//扫描结果监听器

    /**
     * Written by the receiver thread and by product-info callbacks, and read by stopFind. It
     * dedupes repeated replies from the same device within one scan.
     */
    HashSet<Device> foundDevices = new HashSet<>(10);//用来缓存已经找到的设备
    boolean alwaysNotify = true;

    public DeviceScanner() {
        running = new AtomicBoolean(false);
        mainHandler = new Handler(Looper.getMainLooper());

        // If any step fails, the later fields stay null. startFind and stopFind check sender,
        // receiver and socket for null, so the scan then runs with no threads.
        try {
            broadcastAddress = InetAddress.getByName(broadcastHost);
            socket = new DatagramSocket();
            receiver = new FindReceiver(this);
            sender = new FindSender(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "Init Error");
        }
    }

    void notifyError(final ServerException ex) {
        if (listener == null) {
            return;
        }
        // The listener is checked again inside the Runnable because it may be changed or cleared
        // between posting and running on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNotify(ex);
                }
            }
        });

    }

    void notifyDeviceFound(final Device device) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDeviceFound(device);
                }
            }
        });

    }


    /**
     * 列出的产品不在扫描结果中上报
     */
    static boolean isSupportedProduct(int productId) {
        // Returns false for the listed product ids and true for all others. FindReceiver skips any
        // reply whose product id returns false.
        switch (productId) {
            case 1000:
            case 2000:
            case 2001:
            case 2300:
            case 2301:
            case 2302:
            case 2303:
            case 2400:
            case 2401:
            case 2500:
            case 2501:
            case 2600:
                return false;
        }
        return true;
    }


    /**
     * 超时时长。默认:40秒
     * 有效的设置：timeout>0
     *
     * @param timeout (ms) due time
     */
    @Override
    public void setTimeout(long timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    @Override
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSsid(String ssid) {

    }


    public boolean isRunning() {
        return running.get();
    }

    public void stopFind() {
        Logger.info(TAG, "stopFind...");
        // The flag is cleared first so the loops stop on their next check. The final list goes out
        // before the socket closes.
        running.set(false);
        if (receiver != null) {
            receiver.notifyFoundDevices();
        }
        if (sender != null) {
            sender.stopSending();
        }
        if (socket != null) {
            // Closing the socket makes a receive that is blocked in FindReceiver throw. Because
            // running is already false, that exception raises no error notification.
            socket.close();
        }
        receiver = null;
        sender = null;
        socket = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void notifyDevicesFound(final List<Device> devices) {
        if (listener == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDevicesFound(devices);
                }
            }
        });
    }

    private void startFind(String retryCount, String ssid) {
        // Integer.valueOf throws on a null or non-numeric key. A negative count is clamped to
        // zero, so "3" gives maxRetries 3 and "-2" gives 0. maxRetries and ssid must be set before
        // the sender starts, because FindSender reads them once when its run begins.
        int retry = Integer.valueOf(retryCount);
        this.maxRetries = retry >= 0 ? retry : 0;

        if (ssid == null) {
            this.ssid = "";
        }

        foundDevices.clear();
        running.set(true);

        // A Thread can be started only once. isAlive guards against starting a thread that is
        // already running.
        if (sender != null && !sender.isAlive()) {
            sender.start();
        }
        if (receiver != null && !receiver.isAlive()) {
            receiver.start();
        }

        if (timer != null) {
            timer.cancel();
        }
        // Any earlier timer is cancelled so only one timeout is pending. With the default,
        // stopFind fires 40000 ms after this call, on the timer's thread.
        timer = new Timer(TAG + System.currentTimeMillis());
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "stop zigbee find");
                stopFind();
            }
        }, timeout);

        Logger.info(TAG, "start finding about " + timeout + " ms");
    }

    @Override
    public void startScan(String startKey) {
        startFind(startKey, null);
    }

}
