/*
 * Loads a family's devices or every known device from the cloud and marks each one's remote
 * connection state, using a status query over GpbClient. loadDevices takes the family list from
 * the family service and hands it to queryStatusAndApply on an AppContext task. That method calls
 * queryOnlineStatus, then copies the remote states onto the original Device objects on the main
 * thread. queryDeviceLog and updateDeviceName each send one CloudApi request and turn the
 * listener's success or error into a status code plus result on the ResultCallback.
 */
package com.cydalin.business.device.discovery;

import android.os.Handler;
import android.os.Looper;

import com.cydalin.business.BusinessModule;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.api.DeviceApi;
import com.cydalin.business.device.bean.DevicelogReq;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyDevLog;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.ResponseCallback;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.bean.FamilyDevLogRes;
import com.cydalin.core.net.bean.SetDeviceInfReq;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.main.AppContext;
import com.cydalin.util.HttpCodes;

import java.util.ArrayList;
import java.util.List;

public class DeviceCloudService extends BusinessModule implements DeviceApi {
    private static final String TAG = "DeviceCloudService";

    /**
     * Bound to the main looper, so the merge step in queryStatusAndApply and its callback run on
     * the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadDevices(int familyId, final ResultCallback<List<Device>> callback) {
        // Only an OK code with a non-empty list leads to the status query. Any other outcome goes
        // straight back through the else branch.
        FamilyServiceLocator.getService().loadFamilyDevices(familyId, new ResultCallback<List<Device>>() {
            @Override
            public void onResultCallback(int code, final List<Device> list) {
                if (callback != null) {
                    if (HttpCodes.isOk(code) && list != null && list.size() > 0) {
                        AppContext.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                queryStatusAndApply(list, callback);
                            }
                        });

                    } else {
                        // The family service's code is passed through unchanged. An OK code with
                        // an empty or null list reaches the caller as that OK code with an empty
                        // list, never null.
                        callback.onResultCallback(code, new ArrayList<Device>(0));
                    }
                }
            }
        });
    }

    /**
     * The status reply holds new Device objects that carry only an id and a remote state. This
     * method matches them to the caller's devices by id and copies just the Remote state across,
     * then returns the caller's own list. Devices missing from the reply keep the state they had.
     * On a failed query the callback gets the error code and a null list.
     */
    final void queryStatusAndApply(final List<Device> devices, final ResultCallback<List<Device>> callback) {
        queryOnlineStatus(devices, new ResultCallback<List<Device>>() {
            @Override
            public void onResultCallback(final int code, final List<Device> results) {
                //同步连接状态到原始列表
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!HttpCodes.isOk(code)) {
                            if (callback != null) {
                                callback.onResultCallback(code, null);
                            }
                        } else {
                            for (Device newDev : results) {
                                // A negative index means the reply named a device that is not in
                                // this list. Such a device is ignored.
                                int index = ConnectUtil.indexOf(devices, newDev.id);
                                if (index >= 0) {
                                    DeviceConnectState connectState = newDev.getDeviceConnectState(ConnectionMode.Remote);
                                    devices.get(index).setDeviceConnectState(ConnectionMode.Remote, connectState);
                                }
                            }
                            if (callback != null) {
                                callback.onResultCallback(code, devices);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadAllDevices(ResultCallback<List<Device>> callback) {
        // Unlike loadDevices, the result of the status query goes to the callback unchanged. The
        // caller gets the freshly built status devices, not the DeviceCenter objects, and nothing
        // is posted to mainHandler.
        List<Device> devices = DeviceCenter.getInstance().getAllDevices();

        queryOnlineStatus(devices, callback);
    }

    //获取设备日志
    @Override
    public void queryDeviceLog(Object tag, DevicelogReq logReq, final ResultCallback<List<FamilyDevLog>> callback) {
        // A missing request fails at once with code 1001 and no network call. updateDeviceName
        // does the same when given invalid input.
        if (logReq == null) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }
        if (tag == null) {
            tag = "getDeviceLog";
        }
        // The tag identifies the request to CloudApi. When none is given, the fixed tag
        // "getDeviceLog" is used.
        CloudApi.sendWithCallback(tag, 106, logReq,
                new FamilyDevLogRes(), new ResponseListener<FamilyDevLogRes>() {
                    @Override
                    public void onSuccess(FamilyDevLogRes res) {
                        Logger.info(TAG, "getDeviceLog success:" + res);
                        // A null response logs success but invokes no callback at all. A non-null
                        // one reports 200 with the response's result list.
                        if (res != null && callback != null) {
                            callback.onResultCallback(200, res.result);
                        }
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        Logger.warn(TAG, "getDeviceLog failed:" + code);
                        if (callback != null) {
                            callback.onResultCallback(code, null);
                        }
                    }
                });
    }

    @Override
    public void updateDeviceName(Object tag, Device device, User user, String newName, final ResultCallback<String> callback) {
        // normalizeName returning null is treated as an invalid name, the same as a null device.
        // Both fail with 1001.
        String validName = StringUtils.normalizeName(newName);
        if (validName == null || device == null) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }
        // The log line shows the raw name the caller passed, while the request below carries the
        // normalized one.
        Logger.info(TAG, "modify name--#" + device.id + "-" + newName);
        SetDeviceInfReq reqd = new SetDeviceInfReq();
        reqd.setDevice_id(device.id);
        reqd.setName(validName);
        // The request carries only the device id and the normalized name. The String instance
        // passed here is the response object the listener's value is typed by.
        CloudApi.sendRequest(TAG, 102, reqd, new String(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String nickName) {
                Logger.info(TAG, "req nick name--ok-" + nickName);
                if (callback != null) {
                    // The nickname returned by the server is logged but not forwarded. The caller
                    // receives 200 with a null value.
                    callback.onResultCallback(200, null);
                }
            }

            @Override
            public void onError(int code, Exception e) {
                Logger.info(TAG, "device rename failure :" + code);
                if (callback != null) {
                    callback.onResultCallback(code, null);
                }
            }
        });
    }

    /**
     * Runs only while GpbClient is logged in. The devices serve only to supply the id list. The
     * reply is turned into new Device objects, one per returned status, and passed to the callback
     * on whatever thread GpbClient calls back on.
     */
    public void queryOnlineStatus(List<Device> devices, final ResultCallback<List<Device>> callback) {
        GpbClient gpbClient = GpbClient.getInstance();
        if (gpbClient.isLoggedIn()) {
            List<String> dev_ids = ConnectUtil.getDeviceIds(devices);
            Logger.debug(TAG, "requestOnlineDeviceList:dev ids=" + dev_ids);
            gpbClient.queryDeviceStatus(dev_ids, new ResponseCallback<EzAppApp.QueryDeviceStatusReply>() {
                @Override
                public void onResult(EzAppApp.QueryDeviceStatusReply data, int errorCode, String errorMsg) {
                    if (errorCode == 200) {
                        int len = data.getDeviceInfosCount();
                        // An empty status list is still a success: the callback gets 200 and an
                        // empty list, so queryStatusAndApply changes nothing.
                        if (len == 0) {
                            Logger.debug(TAG, "get online list null");
                            if (callback != null) {
                                callback.onResultCallback(200, new ArrayList<Device>());
                            }
                            return;
                        }
                        List<EzAppApp.DeviceStatus> list = data.getDeviceInfosList();
                        ArrayList<Device> devs = new ArrayList<>(len);
                        Device device;
                        RemoteConnection remoteConnection;
                        for (EzAppApp.DeviceStatus deviceStatus : list) {
                            // Each status becomes a new device built from category 0, with a
                            // RemoteConnection channel added so the remote state can be set. A
                            // null from createDevice drops that status.
                            device = DeviceCategory.valueOf(0).createDevice(deviceStatus.getDeviceId(), 0);
                            if (device != null) {
                                remoteConnection = new RemoteConnection(device);
                                device.addChannel(remoteConnection);
                                // Status 1 maps to Connected. Every other value maps to
                                // Disconnected.
                                if (deviceStatus.getDeviceStatus() == 1) {
                                    device.setDeviceConnectState(ConnectionMode.Remote, DeviceConnectState.Connected);
                                } else {
                                    device.setDeviceConnectState(ConnectionMode.Remote, DeviceConnectState.Disconnected);
                                }
                                devs.add(device);
                            }
                        }
                        if (callback != null) {
                            callback.onResultCallback(200, devs);
                        }
                    } else if (callback != null) {
                        // A reply code other than 200 is reported as -1 with a null list, hiding
                        // the original error code.
                        callback.onResultCallback(-1, null);
                    }
                }
            });
        } else {
            // Not being logged in is also reported as -1 with a null list, so callers cannot tell
            // it apart from a failed query.
            Logger.info(TAG, "gpb is logout!!");
            callback.onResultCallback(-1, null);
        }
    }
}
