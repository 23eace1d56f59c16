/*
 * Sends the scan's find probe again and again while the scanner is running. The packet is built
 * once from the scanner's maxRetries and ssid, then broadcast to the device port every
 * sendInterval milliseconds on the shared socket. The loop exits when running turns false or the
 * socket is null or closed.
 */
package com.cydalin.business.device.discovery;

import com.cydalin.core.coap.transport.CoapUtils;
import android.os.SystemClock;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.CoapManager;

import java.net.DatagramPacket;

/**
 * 发送探测报文
 */
class FindSender extends Thread {

    final DeviceScanner scanner;

    FindSender(DeviceScanner scanner) {
        this.scanner = scanner;
    }

    // 发送循环在扫描器停止运行时自行结束
    public void stopSending() {

    }

    @Override
    public void run() {
        // Built once at thread start, so changes to maxRetries or ssid after startFind have no
        // effect on this scan.
        byte[] packetData = CoapManager.getInstance().buildFindPacket(scanner.maxRetries, scanner.ssid);
        DatagramPacket datagramPacket;
        long t = SystemClock.elapsedRealtime();
        try {
            // The first probe goes out about one second after the thread starts.
            Thread.sleep(1 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger.info(DeviceScanner.TAG, "PacketSendThread:mIsFinding.get()=" + scanner.running.get());
        while (scanner.running.get()) {
            try {
                t = SystemClock.elapsedRealtime();
                // The port is the devices' port setting, as DeviceScanner's.
                datagramPacket = new DatagramPacket(packetData, packetData.length, scanner.broadcastAddress, CoapUtils.devicePort());
                if (scanner.socket != null && !scanner.socket.isClosed()) {
                    scanner.socket.send(datagramPacket);
                } else {
                    break;
                }
                Thread.sleep(scanner.sendInterval);
            } catch (InterruptedException e) {
                Logger.info(DeviceScanner.TAG, "interrupeted ");
            } catch (Exception e) {
                Logger.warn(DeviceScanner.TAG, "Send Packet Error " + Log.getStackTraceString(e));
                if (scanner.running.get()) {
                    try {
                        // t becomes the time left in the current interval. With an interval of
                        // 2000 ms and a failure 300 ms after the send started, 1700 ms remain,
                        // which is over 800, so the thread sleeps a full interval. A failure after
                        // 1500 ms leaves 500 ms, so the send is retried at once.
                        t = scanner.sendInterval - SystemClock.elapsedRealtime() + t;
                        if (t > 800) {
                            Thread.sleep(scanner.sendInterval);
                        }
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                        Logger.info(DeviceScanner.TAG, "Send Packet Error2 ");
                    }
                }
            }
        }
    }
}
