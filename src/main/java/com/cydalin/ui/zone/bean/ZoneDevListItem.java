/*
 * Binds one device to a row of a zone's device list and routes the row's taps. A tap opens the
 * screen that matches the device's category. A long press shows a bottom menu, but only for the
 * family head and only when ZoneManager does not report the row's zone as fixed. The menu's first
 * entry asks for confirmation and then moves the device into the first zone returned by
 * getAllZones. The menu is an inner class created once per row and kept, so it reads the row's
 * mDevice and mGroup at the moment of removal, not when it was built.
 */
package com.cydalin.ui.zone.bean;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.view.DeviceIconView;
import com.cydalin.ui.ipc.activity.IPCSingleActivity;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * The holder listens to its own item view, so bind must have run before a click reaches onClick,
 * which reads mDevice directly.
 */
public class ZoneDevListItem extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "ZoneDevListItem";
    Context mContext;
    /**
     * Zone this row belongs to, set once in the constructor; the long-press check and the removal
     * event both use it.
     */
    GroupNode mGroup;
    Device mDevice;
    private TextView mNameView;
    private DeviceIconView mIconView;
    private TextView mHandleView;
    /**
     * Built lazily on the first permitted long press and reused for every later one on this
     * holder.
     */
    private ZoneDevEditPopwindow mZoneDevEditPopwindow;

    public ZoneDevListItem(Context context, View itemView, GroupNode group) {
        super(itemView);
        mContext = context;
        mGroup = group;
        mIconView = (DeviceIconView) itemView.findViewById(R.id.devicon_iv);
        mNameView = (TextView) itemView.findViewById(R.id.devname_tv);
        mHandleView = (TextView) itemView.findViewById(R.id.dev_edit_tv);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    private void showEditPopwin(View v) {
        // The context given to the constructor must be an Activity, because it is cast here to
        // build the popup.
        if (mZoneDevEditPopwindow == null) {
            mZoneDevEditPopwindow = new ZoneDevEditPopwindow(this, (Activity) mContext);
        }
        mZoneDevEditPopwindow.showAtBottom(v);
    }

    /**
     * Called on each reuse of the holder; it replaces mDevice, so a popup built earlier now acts
     * on the newly bound device.
     */
    public void bind(Device device) {
        mDevice = device;
        mIconView.setIconByDevice(device);
        mNameView.setText(DeviceNameUtils.getDeviceName(mDevice));
        boolean offline = DeviceNameUtils.isDisconnected(device);
        // Rows are recycled, so the enabled state is set in both directions: disabled for a
        // disconnected device, enabled otherwise.
        mNameView.setEnabled(!offline);
    }

    @Override
    public void onClick(View v) {
        DeviceCategory deviceType = mDevice.category;
        // Categories without a case fall to default, and the tap does nothing.
        switch (deviceType) {
            case DoorLock:
                ActivityNavigator.startDoorlock(mContext, mDevice.id);
                break;
            case IPC: {
                if (IpcManager.isValidDevice(mDevice)) {
                    ActivityNavigator.startIpcSingle(mContext, mDevice);
                } else {
                    Toast.makeText(mContext, R.string.device_no_valid, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case Doorbell:
                // A valid doorbell opens the IPC single screen only when it is a SpotmauIpcDevice,
                // and any other valid doorbell is ignored; an invalid one shows the same toast as
                // an IPC.
                if (IpcManager.isValidDevice(mDevice)) {
                    if (mDevice instanceof SpotmauIpcDevice) {
                        Intent intent = IPCSingleActivity.createIntent(mContext, mDevice.id);
                        mContext.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, R.string.device_no_valid, Toast.LENGTH_SHORT).show();
                }
                break;
            case SensorInfrared:
                ActivityNavigator.startBodySensor(mContext, mDevice.id);
                break;
            case SensorDoorContact:
                ActivityNavigator.startDoorMagnet(mContext, mDevice.id);
                break;
            case SensorTemperHumidity:
                ActivityNavigator.startTemperHumidDisp(mContext, mDevice.id);
                break;
            case Outlet:
                // The Outlet category must be carried by an Outlet instance, or this cast throws
                // ClassCastException. An outlet reporting 2 USB channels opens the USB screen,
                // while one reporting 0 opens the plain outlet screen.
                Outlet outlet = (Outlet) mDevice;
                if (outlet.getUsbChannelNumber() > 0) {
                    ActivityNavigator.startOutletUsb(mContext, mDevice.id);
                } else {
                    ActivityNavigator.startOutlet(mContext, mDevice.id);
                }
                break;
            case Curtain:
                ActivityNavigator.startCurtain(mContext, mDevice.id);
                break;
            case CentralBox:
                ActivityNavigator.startCBox(mContext, mDevice.id);
                break;
            case Switcher:
                openSwitcherPage(mContext);
                break;
            case LedLight:
                ActivityNavigator.startLedLight(mContext, mDevice.id);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The method returns true whether or not the menu is shown, so the long press is always
        // consumed and no ordinary click follows it.
        if (FamilyUtils.isFamilyHead() && !ZoneManager.getInstance().isFixedZone(mGroup)
                && FamilyUtils.isFamilyHead()) {
            showEditPopwin(v);
        }
        return true;
    }

    public void openSwitcherPage(Context context) {
        // buildDeviceIntent may return null, and then nothing opens; otherwise the device id is
        // added under the key deviceId before starting.
        Intent intent = ActivityNavigator.buildDeviceIntent(context, mDevice);
        if (intent != null) {
            intent.putExtra("deviceId", mDevice.id);
            context.startActivity(intent);
        }
    }

    /**
     * Non-static inner class, so the outer holder's fields are reachable; listItem holds the same
     * holder explicitly for the removal code.
     */
    public class ZoneDevEditPopwindow extends BottomListPopupWindow {
        final ZoneDevListItem listItem;
        /**
         * mActivity comes from BottomListPopupWindow, and this initializer runs after
         * super(activity) returns; the cast means the popup needs a BaseSpotmauActivity.
         */
        LoadingHelper mProgressUtil = new LoadingHelper((BaseSpotmauActivity) mActivity);
        private CommonDialog mDialogRemove;

        public ZoneDevEditPopwindow(ZoneDevListItem zoneDevListItem, Activity activity) {
            super(activity);
            listItem = zoneDevListItem;
            initData();
        }

        private GroupNode getFixedGroup() {
            // The first zone of getAllZones is where a removed device goes; an empty zone list
            // would make get(0) throw IndexOutOfBoundsException.
            return ZoneManager.getInstance().getAllZones().get(0);
        }

        private void initData() {
            // Menu rows come from the zone_dev_handle string array, and only position 0 has an
            // action.
            String[] items = mActivity.getResources().getStringArray(R.array.zone_dev_handle);
            setData(items);
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            showConfirmDialog();
                            break;
                        default:
                            break;
                    }
                    // The menu closes after any row is chosen, including the row that opened the
                    // confirmation dialog, which stays shown on its own.
                    dismiss();
                }
            });
        }

        final void showConfirmDialog() {
            // A new dialog is built on every call, and the field is overwritten with it.
            mDialogRemove = new CommonDialog(mActivity);
            mDialogRemove.setTitle(R.string.zone_dev_remove_confirm_title);
            mDialogRemove.centerTitle();
            mDialogRemove.setMessage(R.string.zone_dev_remove_confirm_msg);
            mDialogRemove.setButtonTexts(R.string.zone_delete_confirm, R.string.zone_delete_cancel);
            mDialogRemove.setCallback(new DialogCallback() {
                @Override
                public void DialogsCallBack(DialogButton btn, CommonDialog mDialog) {
                    switch (btn) {
                        // The left button only closes the dialog; the right button closes it and
                        // starts the removal.
                        case leftButton:
                            mDialog.dismiss();
                            break;
                        case rightButton:
                            mDialog.dismiss();
                            toRemoveDevFromZone();
                            break;
                        default:
                            break;
                    }
                }
            });
            mDialogRemove.show();
        }

        //分区中踢出设备
        final void toRemoveDevFromZone() {
            // The progress indicator stays up until the callback runs, and the callback dismisses
            // it on both success and failure.
            mProgressUtil.showProgress(ResUtils.getString2(R.string.zone_modifing));
            ZoneManager.getInstance().setDeviceZone(getFixedGroup(), listItem.mDevice, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int code, Boolean result) {
                    mProgressUtil.dismissProgress();
                    Logger.info(TAG, "toRemoveDevFromZone:status=" + code);
                    // Any code other than 200 is a failure and shows a toast; on success this
                    // callback shows nothing.
                    if (code != 200) {
                        ToastUtil.showToast(listItem.mContext, R.string.zone_dev_remove_fail);
                    }
                }
            });

            // The click event is queued as soon as the request is sent, before its result is
            // known, and carries the id of the zone the device was listed under.
            CollectionAgent.queueKeyValue("app_click", "zone_mng_remove_dev", String.valueOf(listItem.mGroup.groupId));
        }
    }
}
