/*
 * Drives an outlet detail page. onCreate builds an OutletPresenter with this activity as its
 * OutletDevice callback and binds it to the "deviceId" intent extra, and onResume and onPause
 * start and stop that presenter. The presenter's callbacks then feed the page. onDeviceAdded and
 * onDeviceChanged redraw the name and group. onPayloadReceived casts the reply to
 * OutletStatusResPayload and routes its signal and channel data to the abstract updateChannels.
 * onStatusChanged and onDeviceOffline set the title and the offline signal state. Subclasses
 * supply the layout and draw the channels.
 */
package com.cydalin.ui.device.outlet;

import android.os.Bundle;

import com.cydalin.business.device.outlet.OutletDevice;
import com.cydalin.business.device.outlet.OutletPresenter;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.outlet.bean.OutletChannel;
import com.cydalin.business.device.outlet.bean.OutletStatusResPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.ui.device.BaseDeviceDetailInfoActivity;

import java.util.List;

/**
 * 智能插座详情页activity, 通过presenter处理和设备相关的操作
 */
public abstract class BaseOutletActivity extends BaseDeviceDetailInfoActivity implements OutletDevice {
    public static final String TAG = BaseOutletActivity.class.getSimpleName();
    /**
     * This field is null until onCreate runs. getDevice checks for that, while onPause and
     * onResume use the field without a check.
     */
    protected OutletPresenter controller;     // 用于控制智能插座

    /**
     * 结束当前activity
     */
    private void finishWithError() {
        setTitleRes(2131100293);
        finish();
    }

    /**
     * 处理设备状态
     * @param status
     */
    @Override
    public void onStatusChanged(int status) {
        // Only -2 and -1 change the title. Any other status, including 0 or positive values,
        // leaves the current title in place.
        switch (status) {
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
     * 更新智能插座，主要是显示智能插座的名称、智能插座所属的分组
     * @param outlet
     */
    public void updateOutlet(Outlet outlet) {
        // 判断智能插座是否为空，若为空，则结束当前activity
        // 若不为空，则显示该智能插座的名称、所属的分组
        if (outlet == null) {
            // A null outlet on first delivery closes the page. refreshOutlet, in contrast, just
            // ignores a null outlet.
            finishWithError();
            return;
        }
        setTitleText(outlet.name);
        setDeviceName(outlet.group);
    }

    /**
     * 更新智能插座的状态
     * @param rt
     * @param attrs
     */
    public void updateStatus(OutletStatusResPayload rt, List<String> attrs) {
        if (rt == null) {
            return;
        }
        // 设置信号强度，电量传-1
        setSignalAndPower(rt.signal, -1);
        // The signal is drawn before this check, so a reply with no channels still updates the
        // signal. Because of this check, subclasses only ever receive a non-empty list and may
        // read index 0.
        if (rt.channels == null || rt.channels.isEmpty()) {
            return;
        }
        updateChannels(rt.channels);
    }

    /**
     * 更新所有通道
     * @param channels
     */
    protected abstract void updateChannels(List<OutletChannel> channels);

    /**
     * @param device
     */
    @Override
    public void onDeviceAdded(Device device) {
        // A null device passes the cast and reaches the null branch of updateOutlet, which closes
        // the page.
        updateOutlet((Outlet) device);
    }

    /**
     * 收到智能插座的回复数据
     * @param rt
     * @param attrs
     */
    @Override
    public void onPayloadReceived(ResPayload rt, List attrs) {
        // A ResPayload of any other type makes this cast throw ClassCastException. The raw List is
        // handed on as List<String>.
        updateStatus((OutletStatusResPayload) rt, attrs);
    }

    /**
     * 更新智能插座的名称和分组
     * @param outlet
     */
    public void refreshOutlet(Outlet outlet) {
        if (outlet == null) {
            return;
        }
        setTitleText(outlet.name);
        setDeviceName(outlet.group);
    }

    @Override
    public void onDeviceOffline() {
        // This sets the offline signal (-1) and power (-3) values. Subclasses call it through
        // super before drawing their own offline state.
        setSignalAndPower(-1, -3);
    }

    @Override
    public void onDeviceChanged(Device device) {
        // On a change only the name and group are redrawn; the page stays open.
        refreshOutlet((Outlet) device);
    }

    /**
     * 获取device(智能插座)
     * @return
     */
    @Override
    protected Device getDevice() {
        // Returns null before onCreate has created the presenter.
        if (controller != null)
            return controller.getOutlet();
        return null;
    }

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceId = getIntent().getStringExtra("deviceId");
        // The presenter must exist here, because bindOutlet runs next and onResume later calls
        // start() without a null check.
        controller = new OutletPresenter(this);
        controller.bindOutlet(deviceId);
    }

    @Override
    protected void onPause() {
        // stop() runs before super.onPause(), mirroring onResume where start() runs after
        // super.onResume(). Presenter updates are therefore active only between resume and pause.
        controller.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.start();
    }
}
