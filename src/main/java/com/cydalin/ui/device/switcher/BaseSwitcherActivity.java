/*
 * Drives a wall-switch detail page in the same way as the outlet page, but through
 * SwitcherPresenter. onCreate creates the presenter with this activity as the SwitcherListener and
 * selects the device from the "deviceId" extra. onResume and onPause start and stop the presenter.
 * Device callbacks redraw the name and group, status replies are cast to SwitchStatus and handed
 * with their attribute list to the abstract updateChannels, and status codes set the title.
 */
package com.cydalin.ui.device.switcher;

import android.os.Bundle;

import com.cydalin.business.device.switcher.SwitcherListener;
import com.cydalin.business.device.switcher.SwitcherPresenter;
import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.ui.device.BaseDeviceDetailInfoActivity;

import java.util.List;

/**
 * 智能开关详情页面
 */
public abstract class BaseSwitcherActivity extends BaseDeviceDetailInfoActivity implements SwitcherListener {
    public static final String TAG = BaseSwitcherActivity.class.getSimpleName();
    /**
     * This field is null until onCreate runs. getDevice checks for that, but the lifecycle methods
     * do not.
     */
    protected SwitcherPresenter controller;     // for control Switcher

    /**
     * 设备报错
     */
    private void finishWithError() {
        setTitleRes(2131100293);
        finish();
    }

    /**
     * 设备状态变更的处理
     * @param state
     */
    @Override
    public void onStatusChanged(int state) {
        // Codes -3, -2 and -1 each pick a title resource. Any other code leaves the title
        // untouched.
        switch (state) {
            case -3:
                setTitleRes(2131099918);
                break;
            case -2:
                setTitleRes(2131101053);
                break;
            case -1:
                setTitleRes(2131099919);
                break;
            default:
                break;
        }
    }

    /**
     * updates switcher's content
     */
    public void updateStatus(SwitchStatus rt, List<String> attrs) {
        if (rt == null) {
            return;
        }
        // The signal comes from the reply, while power is always passed as -1.
        setSignalAndPower(rt.signal, -1);

        // Unlike the outlet page, this method always forwards the reply, with attrs possibly null.
        // The subclass decides which channels to redraw.
        updateChannels(rt, attrs);
    }

    /**
     * 根据status和attrs更新界面中的开关状态
     * @param status
     * @param attrs
     */
    protected abstract void updateChannels(SwitchStatus status, List<String> attrs);

    /**
     * updates switcher view, like name & group
     * @param device the specified device
     */
    public void updateDevice(SwitcherDevice device) {
        if (device == null) {
            // A null device on first delivery ends the page. refreshDevice has no such check and
            // reads device.name directly.
            finishWithError();
            return;
        }
        setTitleText(device.name);
        setDeviceName(device.group);
    }

    /**
     * @param device
     */
    @Override
    public void onDeviceAdded(Device device) {
        updateDevice((SwitcherDevice) device);
    }

    /**
     * 收到报文
     * @param rt
     * @param attrs
     */
    @Override
    public void onPayloadReceived(ResPayload rt, List attrs) {
        // Any other ResPayload type makes this cast throw ClassCastException. The raw List is
        // passed on as List<String>.
        updateStatus((SwitchStatus) rt, attrs);
    }

    /**
     * updates the device's name & group
     * @param device the device
     */
    public void refreshDevice(SwitcherDevice device) {
        setTitleText(device.name);
        setDeviceName(device.group);
    }

    /**
     * 离线时信号和电量显示未知
     */
    @Override
    public void onDeviceOffline() {
        // Signal -1 and power -3 are the offline values. Subclasses call this through super
        // first.
        setSignalAndPower(-1, -3);
    }

    /**
     * 进行刷新
     * @param device
     */
    @Override
    public void onDeviceChanged(Device device) {
        refreshDevice((SwitcherDevice) device);
    }

    /**
     * 获取device
     * @return
     */
    @Override
    protected Device getDevice() {
        // Returns null before onCreate has created the presenter.
        if (controller != null)
            return controller.getDevice();
        return null;
    }

    /**
     * 初始化选择设备，并进行监听
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceId = getIntent().getStringExtra("deviceId");
        controller = new SwitcherPresenter(this);
        // selectDevice runs right after the presenter is created and before onResume calls
        // start(). If the extra is absent, getStringExtra returns null, and that null is passed
        // on.
        controller.selectDevice(deviceId);
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        // stop() comes before super.onPause() and start() comes after super.onResume(), so the
        // presenter runs only while the page is resumed.
        controller.stop();
        super.onPause();
    }

    /**
     * 恢复
     */
    @Override
    protected void onResume() {
        super.onResume();
        controller.start();
    }
}
