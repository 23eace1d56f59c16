/*
 * Single-channel outlet page. initView finds an icon, a status label and a toggle button, and
 * updateChannels redraws them from channel 0 whenever the base class passes on a status reply.
 * Both the icon and the button send a "ch1" toggle through the inherited presenter. The offline
 * and online callbacks disable and re-enable the button.
 */
package com.cydalin.ui.device.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.device.outlet.OutletDevice;
import com.cydalin.business.device.outlet.bean.OutletChannel;

import com.cydalin.spotmauasfsdrsijh.R;
import java.util.List;

/**
 * 单通道智能插座视图
 */
public class OutletActivity extends BaseOutletActivity implements OutletDevice {
    @SuppressWarnings("unused")
    private static final String TAG = OutletActivity.class.getSimpleName();

    private ImageView powerIcon;
    private TextView statusText;
    private Button toggleButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_outletdevicectrl;
    }

    @Override
    protected synchronized void updateChannels(List<OutletChannel> channels) {
        // 获取0通道
        if (channels.get(0).chstatus == 1) {
            powerIcon.setImageResource(R.drawable.device_ic_socket_on);
            toggleButton.setText(2131099804);
            statusText.setText(2131101058);
            statusText.setTextColor(getResources().getColor(R.color.device_state_on));
        }
        else {
            powerIcon.setImageResource(R.drawable.device_ic_socket_off);
            toggleButton.setText(2131100838);
            statusText.setText(2131101056);
            statusText.setTextColor(getResources().getColor(R.color.device_state_off));
        }
    }

    /**
     * 初始化视图, 用于初始化单通道智能插座界面
     */
    @Override
    public void initView() {
        // super.initView() runs first. The view fields used by updateChannels and by the offline
        // and online handlers are only set after it, in the lines below.
        super.initView();

        powerIcon = (ImageView) findViewById(R.id.iv_outletdevice);
        toggleButton = (Button) findViewById(R.id.btn_outletdev_control);
        statusText = (TextView) findViewById(R.id.tv_outletdev_status);
        powerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon toggles only when the presenter reports the device online. The button
                // below checks only that the presenter exists; while the device is offline, the
                // button is disabled instead.
                if (controller != null && controller.isOnline())
                    controller.toggleChannel("ch1");
            }
        });
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null)
                    controller.toggleChannel("ch1");
            }
        });
    }

    /**
     * 设备离线
     */
    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        statusText.setText(2131101057);
        statusText.setTextColor(getResources().getColor(R.color.device_state_offline));
        // The toggle button stays disabled while offline until onDeviceOnline enables it again.
        toggleButton.setEnabled(false);
        powerIcon.setImageResource(R.drawable.device_ic_socket_offline);
    }

    /**
     * 设备上线
     */
    @Override
    public void onDeviceOnline() {
        // Enabling only when disabled makes repeated onDeviceOnline calls harmless.
        if (!toggleButton.isEnabled()) {
            toggleButton.setEnabled(true);
        }
    }
}
