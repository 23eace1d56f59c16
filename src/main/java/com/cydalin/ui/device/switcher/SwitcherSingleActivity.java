/*
 * Shows and switches the single channel of a one-channel switcher. BaseSwitcherActivity supplies
 * the controller and calls updateChannels and the online and offline hooks. A click on the icon or
 * the button toggles "ch1", and updateChannels then redraws the icon, status text and button label
 * through showState.
 */
package com.cydalin.ui.device.switcher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.List;

/**
 * 单路智能开关详情页面: one channel ("ch1"), switched by the lamp icon or the button.
 */
public class SwitcherSingleActivity extends BaseSwitcherActivity {
    private ImageView deviceIcon;
    private TextView statusText;
    private Button controlButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switcher_single;
    }

    @Override
    public void initView() {
        super.initView();
        deviceIcon = (ImageView) findViewById(R.id.iv_device);
        statusText = (TextView) findViewById(R.id.tvStatus);
        controlButton = (Button) findViewById(R.id.btSingleControl);
        // The icon and the button share this one listener, so both toggle the same channel.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commands go out only while the switcher is reachable.
                if (controller != null && controller.isConnected()) {
                    controller.toggleChannel("ch1");
                }
            }
        };
        deviceIcon.setOnClickListener(toggle);
        controlButton.setOnClickListener(toggle);
    }

    /**
     * Shows the first channel's state; attrs, when given, must name its status key.
     */
    @Override
    protected void updateChannels(SwitchStatus status, List<String> attrs) {
        // A missing or empty status leaves the view as it is.
        if (status == null || status.getChannels() == null || status.getChannels().isEmpty()) {
            return;
        }
        SwitchStatus.Channel channel = status.getChannels().get(0);
        // A null attrs list means a full update; otherwise the channel is redrawn only when the
        // changed keys include its channel_status key.
        if (attrs == null || attrs.contains(channel.channel_status)) {
            // Only status 1 counts as on; any other value shows off.
            showState(1 == channel.status);
        }
    }

    final void showState(boolean on) {
        deviceIcon.setImageResource(on ? R.drawable.btn_switch_on : R.drawable.btn_switch_off);
        statusText.setText(on ? R.string.switcher_single_on : R.string.switcher_single_off);
        // The button names the opposite action: while the channel is on, it offers turning it off.
        controlButton.setText(on ? R.string.switcher_single_turn_off : R.string.switcher_single_turn_on);
    }

    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        // Going offline disables the button and shows the connecting text. Clicks on the icon
        // still reach the listener, but it sends nothing while the switcher is not connected.
        controlButton.setEnabled(false);
        statusText.setText(R.string.switcher_single_connecting);
    }

    @Override
    public void onDeviceOnline() {
        // Only the button is restored; the status text changes again at the next showState.
        controlButton.setEnabled(true);
    }
}
