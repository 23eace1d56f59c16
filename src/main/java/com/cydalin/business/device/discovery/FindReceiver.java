/*
 * Runs the receive loop of a scan. It reads UDP replies from the scanner's socket, parses them as
 * CoAP find responses and turns valid ones into Device objects. Each device is added to the
 * scanner's foundDevices and reported one at a time. When a product id is not yet in ProductStore,
 * a placeholder holds the device's place while the product info is fetched, and the device is
 * added once the info arrives. The loop ends when the scanner's running flag drops or its socket
 * is closed.
 */
package com.cydalin.business.device.discovery;

import android.util.Log;

import com.cydalin.business.product.bean.ProductInf;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.bean.CFindResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.UnknownDevice2;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.exception.ServerException;
import com.cydalin.main.AppContext;

import java.net.DatagramPacket;
import java.util.Arrays;
import java.util.List;

/**
 * 发现设备
 * 监听设备回复的报文
 */
class FindReceiver extends Thread {

    final DeviceScanner scanner;

    FindReceiver(DeviceScanner scanner) {
        this.scanner = scanner;
    }

    final void addFoundDevice(CFindResPayload payload, ProductInf product) {
        payload.cate_id = product.category_id;

        Device device = payload.toDevice();

        if (device != null) {
            LocalWifiConnection localWifi = device.getLocalChannel();
            // The local channel records the phone's current Wi-Fi SSID as the gateway and is
            // marked Connected, since the reply arrived over that network.
            localWifi.gateway = NetworkUtils2.getWifiSsidUnquoted(AppContext.getInstance().getContext());
            localWifi.setState(DeviceConnectState.Connected);
            // Devices are collected only while a listener is set. Without one, nothing is added
            // and the final list stays empty. Because of the contains check, a device that answers
            // several broadcast rounds is configured and reported only the first time.
            if (scanner.listener != null && !scanner.foundDevices.contains(device)) {
                //加载设备配置信息
                device.config();
                scanner.foundDevices.add(device);
                scanner.notifyDeviceFound(device);
            }
        }
    }

    /**
     * 发现完成，通知设备集合
     */
    public void notifyFoundDevices() {
        // Copies the set into a fixed-size list so the listener gets a snapshot, not the live set
        // the receiver keeps changing.
        Device[] ds = new Device[scanner.foundDevices.size()];
        List<Device> devices = Arrays.asList(scanner.foundDevices.toArray(ds));
        scanner.notifyDevicesFound(devices);
    }

    @Override
    public void run() {
        Logger.info(DeviceScanner.TAG, "run:1.mIsFinding.get()=" + scanner.running.get());
        while (scanner.running.get()) {
            try {
                DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                // The socket is re-checked on every pass because stopFind nulls and closes it from
                // another thread.
                if (scanner.socket == null || scanner.socket.isClosed()) {
                    return;
                }
                scanner.socket.receive(packet);
                // receive blocks until a packet arrives. The flag is checked again afterwards so a
                // packet that arrives just as the scan stops is dropped.
                if (!scanner.running.get()) {
                    return;
                }
                int len = packet.getLength();
                // Packets shorter than 13 bytes are rejected by throwing, which lands in the catch
                // below and reports an error while the scan is still running.
                if (len < 13 || len > 65534) {
                    throw new Exception("Socket data len exception: len=" + len);
                }
                // Only the received length is copied, because the 1024-byte buffer may be only
                // partly filled.
                byte[] bytes = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), 0, bytes, 0, len);

                CommandResult result = CoapManager.getInstance().parseFindResponse(bytes);

                if (result != null && result.isSuccess()) {
                    final CFindResPayload payload = (CFindResPayload) result.payload;
                    // A missing payload, or a product id for which isSupportedProduct returns
                    // false, is skipped without an error.
                    if (payload == null || !DeviceScanner.isSupportedProduct(payload.pdt_id)) {
                        continue;
                    }
                    if (!payload.isValid()) {
                        continue;
                    }
                    ProductInf product = ProductStore.getInstance().getProduct(payload.pdt_id);
                    if (product != null) {
                        payload.cate_id = product.category_id;
                        addFoundDevice(payload, product);
                    } else {
                        Logger.info(DeviceScanner.TAG, "ProductInfo is null request from Cloud productId=" + payload.pdt_id);
                        // The placeholder is keyed by device id and product id. A device that
                        // keeps replying while its product info is still loading is skipped, not
                        // requested again.
                        final UnknownDevice2 unknown = new UnknownDevice2(payload.dev_id, payload.pdt_id);
                        if (!scanner.foundDevices.contains(unknown)) {
                            scanner.foundDevices.add(unknown);
                            //从服务器端获取pdt_id所对应的信息
                            ProductStore.getInstance().requestProductInfo(Arrays.asList(payload.pdt_id), new ResponseListener<List<ProductInf>>() {
                                @Override
                                public void onSuccess(List<ProductInf> productInfs) {
                                    Logger.info(DeviceScanner.TAG, "request ProductInfo Success :" + productInfs);

                                    // The placeholder is removed before addFoundDevice runs.
                                    // Otherwise the contains check there would match it and the
                                    // real device would never be reported.
                                    scanner.foundDevices.remove(unknown);
                                    ProductInf product = ProductStore.getInstance().getProduct(payload.pdt_id);
                                    if (product != null) {
                                        addFoundDevice(payload, product);
                                    } else {
                                        scanner.foundDevices.remove(unknown);
                                    }
                                }

                                @Override
                                public void onError(int code, Exception e) {
                                    Logger.info(DeviceScanner.TAG, "request ProductInfo error");
                                    scanner.foundDevices.remove(unknown);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(DeviceScanner.TAG, "find err:" + Log.getStackTraceString(e));
                if (scanner.running.get()) {
                    scanner.notifyError(new ServerException(-1, "exception "));
                }
            }
        }
    }
}
