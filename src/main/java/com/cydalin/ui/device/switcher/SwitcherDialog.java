/*
 * Builds the switcher's quick control as a dialog fragment. onCreateView looks the device up in
 * DeviceCenter by the "deviceId" argument. Only when that device is a SwitcherDevice does it
 * inflate one row per channel, each with on and off buttons. Each button sends its command for
 * that single channel and reports the result as a toast through a callback from resultToast.
 */
package com.cydalin.ui.device.switcher;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * The quick switch dialog of a switcher ("deviceId" argument): one row per channel, each with an
 * on and an off button that send the command at once.
 */
public class SwitcherDialog extends DialogFragment {
    private SwitcherDevice device;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_switch_control, container, false);
        LinearLayout channels = (LinearLayout) root.findViewById(R.id.ll_switch_channels);
        // A missing arguments bundle gives a null id.
        String deviceId = getArguments() == null ? null : getArguments().getString("deviceId");
        Device dev = DeviceCenter.getInstance().getDevice(deviceId);
        // When the lookup yields nothing or another device type, no rows are added and the dialog
        // shows its empty layout.
        if (dev instanceof SwitcherDevice) {
            device = (SwitcherDevice) dev;
            for (int i = 0; i < device.getChannelNumber(); i++) {
                // Channels are numbered from 1: with three channels the ids are "ch1", "ch2" and
                // "ch3".
                final String channelId = "ch" + (i + 1);
                View row = inflater.inflate(R.layout.switcher_channel_item, channels, false);
                ((TextView) row.findViewById(R.id.channel_id_tv)).setText(device.getChannelName(channelId));
                Button on = (Button) row.findViewById(R.id.switcher_btn);
                Button off = (Button) row.findViewById(R.id.switcher_btn_off);
                on.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each command carries just this row's channel in a one-element array.
                        device.on(new String[]{channelId}, resultToast());
                    }
                });
                off.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        device.off(new String[]{channelId}, resultToast());
                    }
                });
                channels.addView(row);
            }
        }
        return root;
    }

    private ResultCallback<Boolean> resultToast() {
        return new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean result) {
                // The result can arrive after the dialog has left its activity; then getActivity
                // is null and no toast is shown.
                if (getActivity() != null) {
                    // Any code other than 200 counts as failure.
                    Toast.makeText(getActivity(), code == 200 ? R.string.device_control_succeed : R.string.device_control_failed,
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
