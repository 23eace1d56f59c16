/*
 * Shows network and firmware details for one camera whose id arrives in the "device_id" extra.
 * onCreate looks the device up in DeviceCenter, registers this activity as a status listener, asks
 * the device to connect and starts two asynchronous queries. Their callbacks write the SSID,
 * signal and firmware version into the text views. Later pushes through onStatusUpdated refresh
 * those same three fields from the device's cached ipcInfo, and onDestroy removes the listener.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.bean.GetIPCStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

/**
 * 设备信息
 */
public class IPCInfoActivity extends BaseSpotmauActivity implements StatusListener {
    IPCBase ipcDevice;
    CustomTitlebar titlebar;
    private TextView nameText;
    private TextView ssidText;
    private TextView signalText;
    private TextView ipAddressText;
    private TextView macText;
    private TextView idText;
    private TextView versionText;

    /**
     * The int is made a String first because TextView.setText(int) would read it as a string
     * resource id.
     */
    private void setSignal(int signal) {
        signalText.setText("" + signal);
    }

    final void setSsid(String ssid) {
        ssidText.setText(ssid);
    }

    final void setVersion(String version) {
        versionText.setText(version);
    }

    /**
     * Writes to views that initView assigns, so initView must have run first; the device found for
     * the id is cast to IPCBase, so the id must name a camera.
     */
    private void loadDeviceInfo() {
        String deviceId = getIntent().getExtras().getString("device_id");
        Device device = DeviceCenter.getInstance().getDevice(deviceId);
        // Registering before the queries start lets onStatusUpdated receive pushes that arrive
        // while they run.
        DeviceCenter.getInstance().addListResultListener(this);
        this.ipcDevice = (IPCBase)device;

        ipcDevice.requestConnect(0);
        setDeviceId(ipcDevice.id);
        ipcDevice.queryRealTimeStatusPayloadNow(new ResultCallback() {
            @Override
            public void onResultCallback(int code, Object o) {
                handleStatus(code, (ResPayload) o);
            }

            void handleStatus(int status, ResPayload payload) {
                // Only a 200 result carrying a GetIPCStatusResPayload updates the screen; any
                // other code or payload type leaves the fields as they were.
                if (200 == status) {
                    Logger.d("WsIPCInfo", "#IPCInfo# queryRealTimeStatusPayloadNow:" + payload);
                    if (payload != null && payload instanceof GetIPCStatusResPayload) {
                        GetIPCStatusResPayload statusPayload = (GetIPCStatusResPayload) payload;
                        com.cydalin.business.device.ipc.bean.IPCInfo info = statusPayload.toIPCInfo();
                        setSsid(info.ipcSSID);
                        setSignal(info.signal);
                    }
                }
            }
        });
        ipcDevice.reqFirmwareVer("firmware", new ResultCallback() {
            @Override
            public void onResultCallback(int code, Object o) {
                handleFirmwareVersion(code, (String) o);
            }

            // The version is shown and stored whatever the status code; keeping it in
            // ipcDevice.ipcInfo lets later "ipcVersion" updates show the same value.
            void handleFirmwareVersion(int status, String ipcVersion) {
                Logger.d("WsIPCInfo", "#IPCInfo# reqFirmwareVer:" + ipcVersion);
                setVersion(ipcVersion);
                ipcDevice.ipcInfo.ipcVersion = ipcVersion;
            }
        });
    }

    private void setDeviceId(String deviceId) {
        idText.setText(deviceId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ipc_info;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String json, List<String> keys) {
        Logger.d("WsIPCInfo", "keys=" + keys.toString());
        // Values come from the device's ipcInfo, not from json; only the keys ipcSSID, signal and
        // ipcVersion change the screen, and any other key is ignored.
        if (keys != null && ipcDevice != null && ipcDevice.ipcInfo != null) {
            for (String key : keys) {
                switch (key) {
                    case "ipcSSID":
                        setSsid(ipcDevice.ipcInfo.ipcSSID);
                        break;
                    case "signal":
                        setSignal(ipcDevice.ipcInfo.signal);
                        break;
                    case "ipcVersion":
                        setVersion(ipcDevice.ipcInfo.ipcVersion);
                        break;
                }
            }
        }
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        // The title is shown without default buttons; the left icon is then set to a back arrow
        // whose tap closes the activity.
        titlebar.showTitleVisibleOnly("设备信息");
        titlebar.setLeft(R.drawable.icon_back_blue);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleBtnId, View imgButton) {
                switch (titleBtnId) {
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        nameText = (TextView) findViewById(R.id.name_text);
        ssidText = (TextView) findViewById(R.id.ssid_text);
        signalText = (TextView) findViewById(R.id.signal_text);
        ipAddressText = (TextView) findViewById(R.id.ip_address_text);
        macText = (TextView) findViewById(R.id.mac_text);
        idText = (TextView) findViewById(R.id.id_text);
        versionText = (TextView) findViewById(R.id.version_text);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in loadDeviceInfo before the base class tears down.
        DeviceCenter.getInstance().removeListResultListener(this);
        super.onDestroy();
    }
}
