/*
 * Presents a power strip in the device list, branching on whether getUsbChannelNumber is positive.
 * Outlets without USB channels use the first channel of the parsed status for icon and text. USB
 * outlets key icon and text on the channel named ch1, and a tap either toggles directly for
 * product 2403 or opens OutletUsbDialogFragment, kept in mDialog so only one is added while it is
 * visible. Every toggle path sends open or close for ch1 through Outlet and treats result code 200
 * as success.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.outlet.bean.OutletChannel;
import com.cydalin.business.device.outlet.bean.OutletStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.dialog.OutletUsbDialogFragment;

import java.util.List;

// 排插
public class OutletItem extends DeviceItem {

    public OutletItem(Device device, Context context) {
        super(device, context);
    }

    private void showSingleChannelStatus(TextView statusView, OutletStatusResPayload payload) {
        // Only the first channel counts. Any nonzero chstatus reads as on, so chstatus 2 shows on
        // just like 1.
        if (payload != null && payload.channels != null) {
            List<OutletChannel> channels = payload.getChannels();
            if (channels != null && !channels.isEmpty()) {
                OutletChannel channel = channels.get(0);
                boolean isOpen = channel.chstatus != 0;
                showDeviceStatusView(statusView, isOpen ? statusView.getContext().getString(R.string.device_on) : statusView.getContext().getString(R.string.device_off), R.drawable.device_item_flag_normal);
            }
        }
    }

    @Override
    protected void onControlDevice(final Context context, String realStatus) {
        // The status is parsed before the branch. Each control path handles a null result with a
        // status-failed toast.
        OutletStatusResPayload payload = (OutletStatusResPayload) device.transformRealTimeStatus(realStatus);
        if (((Outlet) device).getUsbChannelNumber() > 0) {
            controlUsbOutlet(payload);
        } else {
            controlSingleOutlet(payload);
        }
    }

    //单路功率控制
    private void controlSingleOutlet(OutletStatusResPayload payload) {
        if (payload != null) {
            // Single outlets reuse the USB toggle, which switches ch1 when the payload reports
            // exactly one channel.
            toggleUsbChannel(payload);
        } else {
            Toast.makeText(mContext, R.string.device_status_get_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void showUsbChannelStatus(TextView statusView, OutletStatusResPayload payload) {
        if (payload != null && payload.channels != null) {
            List<OutletChannel> channels = payload.getChannels();
            if (channels != null && !channels.isEmpty()) {
                // Starts empty, so if no channel is named ch1 the status view gets an empty
                // string. With several ch1 entries, the last one wins.
                String status = "";
                for (OutletChannel channel : channels) {
                    if ("ch1".equals(channel.ch)) {
                        status = channel.chstatus == 0 ? statusView.getContext().getString(R.string.device_usb_off) : statusView.getContext().getString(R.string.device_usb_on);
                    }
                }

                showDeviceStatusView(statusView, status, R.drawable.device_item_flag_normal);
            }
        }
    }

    /**
     * Icon for a non-USB outlet. When showStatus is false it is plug_off, and when disconnected it
     * is the wifi offline icon. Otherwise the first cached channel decides, with nonzero meaning
     * on.
     */
    private int resolveOutletIcon(Outlet outlet, boolean showStatus) {
        int resId = R.drawable.cbox_img_plug_off;
        if (showStatus) {
            // Disconnection is judged through DeviceNameUtils for both icon resolvers.
            if (DeviceNameUtils.isDisconnected(outlet)) {
                resId = R.drawable.cbox_img_plugoffline_wifi;
            } else {
                String statusStr = null;
                OutletStatusResPayload payload = null;
                // The status is read from DeviceCenter by id and parsed only when it is non-empty.
                // An empty or unparseable status, or an empty channel list, keeps the off icon.
                statusStr = DeviceCenter.getInstance().getRealTimeStatus(outlet.id);
                if (!TextUtils.isEmpty(statusStr)) {
                    payload = (OutletStatusResPayload) outlet.transformRealTimeStatus(statusStr);
                }
                if (payload != null && payload.channels != null) {
                    List<OutletChannel> channels = payload.getChannels();
                    if (channels != null && !channels.isEmpty()) {
                        OutletChannel channel = channels.get(0);
                        boolean isOn = channel.chstatus != 0;
                        resId = isOn ? R.drawable.cbox_img_plug_on : R.drawable.cbox_img_plug_off;
                    } else {
                        resId = R.drawable.cbox_img_plug_off;
                    }
                } else {
                    resId = R.drawable.cbox_img_plug_off;
                }
            }
        }
        return resId;
    }

    private int resolveUsbOutletIcon(Outlet outlet, boolean showStatus) {
        // Uses the drawables with the 2 and 3 suffixes, and off is the result for every fallback.
        int resId = R.drawable.cbox_img_plug_off2;
        if (showStatus) {
            if (DeviceNameUtils.isDisconnected(outlet)) {
                resId = R.drawable.cbox_img_plugoffline_wifi3;
            } else {
                // Unlike resolveOutletIcon, this passes the cached status to
                // transformRealTimeStatus without an emptiness check.
                OutletStatusResPayload payload = (OutletStatusResPayload) outlet.transformRealTimeStatus(DeviceCenter.getInstance().getRealTimeStatus(outlet.id));
                if (payload != null && payload.channels != null) {
                    List<OutletChannel> channels = payload.getChannels();
                    if (channels != null && !channels.isEmpty()) {
                        boolean isOn = false;
                        // 取第一个USB通道的状态
                        for (OutletChannel channel : channels) {
                            // The loop stops at the first ch1 entry. If none exists, the off icon
                            // stays even though channels are present.
                            if ("ch1".equals(channel.ch)) {
                                isOn = channel.chstatus != 0;
                                resId = isOn ? R.drawable.cbox_img_plug_on2 : R.drawable.cbox_img_plug_off2;
                                break;
                            }
                        }
                    } else {
                        resId = R.drawable.cbox_img_plug_off2;
                    }
                } else {
                    resId = R.drawable.cbox_img_plug_off2;
                }
            }
        }
        return resId;
    }

    @Override
    public int getDeviceIcon(Device device, boolean showStatus) {
        // The device's USB channel count picks the resolver, and the argument must be an Outlet.
        return ((Outlet) device).getUsbChannelNumber() > 0 ? resolveUsbOutletIcon((Outlet) device, showStatus) : resolveOutletIcon((Outlet) device, showStatus);
    }

    //usb功率插座
    private OutletUsbDialogFragment mDialog;

    private void showUsbDialog(String deviceId) {
        // A new fragment is created only when none exists or the previous one is not visible. So
        // repeated taps while it is shown add no second dialog.
        if (mDialog == null || !mDialog.isVisible()) {
            mDialog = new OutletUsbDialogFragment();

            Bundle args = new Bundle();
            // The device id travels in the fragment arguments under the key deviceId.
            args.putString("deviceId", deviceId);
            mDialog.setArguments(args);
            // mContext must be an Activity for this cast. The commit allows state loss, so it does
            // not throw if the activity has already saved its state.
            FragmentManager fm = ((Activity) mContext).getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(mDialog, "outletUsbDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    //usb功率插座
    private void controlUsbOutlet(OutletStatusResPayload payload) {
        if (payload != null) {
            // Product 2403 toggles ch1 directly, and every other USB outlet opens the dialog
            // instead.
            if (2403 == device.productId) {
                toggleUsbChannel(payload);
            } else {
                showUsbDialog(device.id);
            }
        } else {
            Toast.makeText(mContext, R.string.device_status_get_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void toggleUsbChannel(OutletStatusResPayload payload) {
        // Toggling happens only when channel_num is exactly 1, and any other count, including 0,
        // only shows a fixed toast. With one channel, chstatus 0 opens the channel and any nonzero
        // value closes it.
        if (payload.channel_num == 1) {
            List<OutletChannel> channels = payload.channels;
            if (channels != null && !channels.isEmpty()) {
                OutletChannel channel = channels.get(0);
                if (channel.chstatus == 0) {
                    openChannel(payload, channel);
                } else {
                    closeChannel(payload, channel);
                }
            }
        } else {
            Toast.makeText(mContext, "\u5df2\u6267\u884c", Toast.LENGTH_SHORT).show();
        }
    }

    //开启通道
    private void openChannel(OutletStatusResPayload payload, final OutletChannel channel) {
        ((BaseSpotmauActivity) mContext).showProgress(mContext.getString(R.string.open_usb));
        ((Outlet) device).openTheOutlet(new String[]{"ch1"}, new ResultCallback() {
            // The command always names ch1. The callback hides the progress shown before the
            // request and treats only result code 200 as success.
            @Override
            public void onResultCallback(int resultCode, Object data) {
                ((BaseSpotmauActivity) mContext).hideProgress();

                Boolean ret = (Boolean) data;
                if (resultCode == 200) {
                    Toast.makeText(mContext, R.string.control_ok, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.control_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //关闭通道
    private void closeChannel(OutletStatusResPayload payload, final OutletChannel channel) {
        ((BaseSpotmauActivity) mContext).showProgress(mContext.getString(R.string.close_usb));
        ((Outlet) device).closeTheOutlet(new String[]{"ch1"}, new ResultCallback() {
            // Mirrors openChannel, using closeTheOutlet and the close-progress text.
            @Override
            public void onResultCallback(int resultCode, Object data) {
                ((BaseSpotmauActivity) mContext).hideProgress();

                Boolean ret = (Boolean) data;
                if (resultCode == 200) {
                    Toast.makeText(mContext, R.string.control_ok, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.control_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onShowControlPage(Context context) {
        // USB outlets open the USB control page and others the plain outlet page. Both cases
        // return true.
        if (((Outlet) device).getUsbChannelNumber() > 0) {
            ActivityNavigator.startOutletUsb(context, device.id);
        } else {
            ActivityNavigator.startOutlet(context, device.id);
        }
        return true;
    }

    @Override
    public void showStatus(TextView statusView, DeviceCategory category, String realStatus) {
        super.showStatus(statusView, category, realStatus);
        // Only a non-empty status is parsed, and otherwise the base rendering stays.
        if (!TextUtils.isEmpty(realStatus)) {
            Outlet outlet = (Outlet) device;
            OutletStatusResPayload payload = (OutletStatusResPayload) device.transformRealTimeStatus(realStatus);
            if (payload != null) {
                if (outlet.getUsbChannelNumber() > 0) {
                    showUsbChannelStatus(statusView, payload);
                } else {
                    showSingleChannelStatus(statusView, payload);
                }
            }
        }
    }
}
