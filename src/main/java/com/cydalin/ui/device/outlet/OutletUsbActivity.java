/*
 * Outlet page for a model with USB ports. Like the single-channel page, it draws the main power
 * state from channel 0 and toggles "ch1" from an icon or a button. Two extra USB icons take part
 * only in the offline display.
 */
package com.cydalin.ui.device.outlet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.device.outlet.bean.OutletChannel;

import com.cydalin.spotmauasfsdrsijh.R;
import java.util.List;

/**
 * 带USB口的智能插座详情页面
 */
public class OutletUsbActivity extends BaseOutletActivity {
    private ImageView powerIcon, leftIcon, rightIcon;
    private TextView statusText;
    private Button toggleButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_outletusbctrl;
    }

    @Override
    protected synchronized void updateChannels(List<OutletChannel> channels) {
        // Only channel 0 is read. A status of 1 draws on and 0 draws off. Any other value leaves
        // the label, button and icon as they were, whereas the single-channel page treats every
        // value other than 1 as off.
        int status = channels.get(0).chstatus;
        if (status == 1) {
            statusText.setText(2131101058);
            statusText.setTextColor(getResources().getColorStateList(R.color.device_state_on));
            toggleButton.setText(2131099804);
            powerIcon.setImageResource(R.drawable.device_ic_power_strips_on);
        }
        else if (status == 0){
            statusText.setTextColor(getResources().getColorStateList(R.color.device_state_off));
            statusText.setText(2131101056);
            toggleButton.setText(2131100838);
            powerIcon.setImageResource(R.drawable.device_ic_power_strips_off);
        }
    }

    @Override
    public void initView() {
        super.initView();
        powerIcon = (ImageView) findViewById(R.id.iv_outletusb);
        powerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the icon needs isOnline() to be true. The button handler needs only a
                // presenter; its disabled state is what blocks it while the device is offline.
                if (controller != null && controller.isOnline())
                    controller.toggleChannel("ch1");
            }
        });
        // leftIcon and rightIcon get no click handlers. They are drawn only in onDeviceOffline, and
        // updateChannels never changes them.
        leftIcon = (ImageView) findViewById(R.id.iv_power_usb);
        rightIcon = (ImageView) findViewById(R.id.iv_power_usb2);
        toggleButton = (Button) findViewById(R.id.btn_outletusb_plug);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null)
                    controller.toggleChannel("ch1");
            }
        });
        statusText = (TextView) findViewById(R.id.tv_outlet_status);
    }

    @Override
    public void onDeviceOffline() {
        // The base call sets the offline signal and power values first. Then every view on this
        // page is switched to its offline look.
        super.onDeviceOffline();
        powerIcon.setImageResource(R.drawable.device_ic_power_strips_offline);
        statusText.setText(2131101057);
        statusText.setTextColor(getResources().getColor(R.color.device_state_offline));
        leftIcon.setImageResource(R.drawable.device_ic_power_usb_offline);
        rightIcon.setImageResource(R.drawable.device_ic_power_usb_offline);
        // Disabled while offline; onDeviceOnline re-enables it only if it is still disabled.
        toggleButton.setEnabled(false);
    }

    @Override
    public void onDeviceOnline() {
        // Only the button is re-enabled. The icons and label keep their offline look until the
        // next status reply passes through updateChannels.
        if (!toggleButton.isEnabled()) {
            toggleButton.setEnabled(true);
        }
    }
}
