/*
 * Bottom popup menu of device actions whose items depend on the dialog type and on the bound
 * device. A caller builds it with TYPE_CBOX or TYPE_OTHER, then calls bindDevice. bindDevice
 * stores the device and installs one of three item lists, with a click handler that maps each
 * position to an action. Most actions open another screen. Removal goes through a family-head
 * check, and for a CBoxDevice through two confirmation dialogs before deleteDevice asks for an
 * unbind. Picking an item dismisses the menu, except when a permission check fails: then a toast
 * is shown and the menu stays open.
 */
package com.cydalin.ui.device.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DeviceRemoveDialogs;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

public class DeviceOptionsDialog extends BottomListPopupWindow {

    Device device;
    /**
     * Type codes compared by value in bindDevice; a dialog built with any other code gets no menu
     * at all.
     */
    public static int TYPE_CBOX = 111;
    public static int TYPE_OTHER = 222;
	private int deviceType;

    /**
     * Field initializers run after the superclass constructor, so this uses the mActivity that
     * constructor leaves; the cast throws ClassCastException unless the activity is a
     * BaseSpotmauActivity.
     */
    LoadingHelper toaster = new LoadingHelper((BaseSpotmauActivity) mActivity);

    /**
     * Notified by bindIpcDevice, only when non-null and the saved camera actually changes.
     */
    private OnRefreshListener listener;

    public DeviceOptionsDialog(Activity activity, int type) {
        super(activity);
        deviceType = type;
    }

    /**
     * Item positions follow the order of the device_manage_camera_edit string array: 0 rename, 1
     * zone, 2 scene, 3 remove. Each action is followed by an analytics event, and the early
     * returns skip both the event and dismiss.
     */
    private void showCameraMenu() {
        setData(mActivity.getResources().getStringArray(R.array.device_manage_camera_edit));

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        renameDevice();
                        CollectionAgent.queueKeyValue("app_click",
                                "dev_lst_update_name", "1");
                        break;
                    case 1:
                        setZone();
                        // Logs the device's zone id as read from device.group at the moment of the
                        // click.
                        CollectionAgent.queueKeyValue("app_click",
                                "dev_lst_set_zone", String.valueOf(device.group.groupId));
                        break;
                    case 2: {
                        // Scene editing needs both the family-head role and canAddScene to allow
                        // it; either refusal keeps the menu open.
                        if (!FamilyUtils.isFamilyHead()) {
                            Toast.makeText(mActivity, R.string.app_only_head_can_set_scene, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (!SceneManager.getInstance().canAddScene()) {
                            Toast.makeText(mActivity, R.string.app_contact_head_add_scene_tips, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        openSceneEdit();
                        CollectionAgent.queueKeyValue("app_click",
                                "dev_lst_set_scene", "1");
                        break;
                    }
                    case 3:
                        if (!FamilyUtils.isFamilyHead()) {
                            Toast.makeText(mActivity, R.string.family_user_remove_camera_device_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DeviceRemoveDialogs.showRemoveDeviceDialog(mActivity, device, null, false);
                        CollectionAgent.queueKeyValue("app_click",
                                "dev_lst_remove", "1");
                        break;
                }
                dismiss();
            }
        });
    }

    /**
     * Same pattern as the camera menu, with positions from device_manage_sensor_options, except
     * that position 2 binds the device as the current camera and no analytics are queued.
     */
    private void showSensorMenu() {
    	setData(mActivity.getResources().getStringArray(R.array.device_manage_sensor_options));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:{
                        renameDevice();break;
                    }
                    case 1: {
                        setZone();
                        break;
                    }
                    case 2: {
                    	bindIpcDevice();
                    	break;
                    }
                    case 3:
                        if(!FamilyUtils.isFamilyHead()){
                            Toast.makeText(mActivity, R.string.family_user_remove_camera_device_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        DeviceRemoveDialogs.showRemoveDeviceDialog(mActivity, device, null, false);
                        break;
                }
                dismiss();
            }
        });
    }

    /**
     * The previous current camera is read before saving, so that the reference comparison can tell
     * whether anything changed. Binding the same camera again causes no refresh. The cast throws
     * ClassCastException when the bound device is not an IPCBase.
     */
    final void bindIpcDevice() {
        IPCBase lastIpc = IpcManager.getInstance().getCurrentIpc();
    	IpcManager.getInstance().saveLastIpc((IPCBase)device);
    	if (lastIpc != device) {
    		if (listener != null) {
    			listener.onRefresh();
    		}
    	}
    }

    /**
     * Only position 0 (remove) has an action; choosing any other position just dismisses the menu.
     */
    private void showBoxMenu() {
    	setData(mActivity.getResources().getStringArray(R.array.device_manage_box_options));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(
					AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
				    if(FamilyUtils.isFamilyHead()) {
				        showRemoveHintDialog();
				    }else {
				        // the menu stays open when the user is not the family head
				        Toast.makeText(mActivity, R.string.family_user_remove_camera_device_error, Toast.LENGTH_SHORT).show();
				        return;
				    }
					break;
				}
				dismiss();
			
			}
        });
    }

    /**
     * Holds the most recent confirmation dialog; both show methods overwrite it, while their
     * callbacks act on their own dialog parameter.
     */
    private CommonDialog dialog;
    /**
     * First of two confirmations: cancel only closes it, while confirm closes it and opens
     * showRemoveDialog, so deleteDevice runs only after two confirms.
     */
    final void showRemoveHintDialog() {
        dialog = new CommonDialog(mActivity);
        dialog.setTitle(R.string.device_manage_reset_remove_device);
        dialog.centerTitle();
        dialog.setMessage(R.string.device_manage_remove_hint);
        dialog.setButtonTexts(R.string.common_cancel, R.string.common_sure);
        dialog.setCallback(new DialogCallback() {

            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch (button) {
                    case leftButton:
                        dialog.dismiss();
                        break;
                    case rightButton:
                        dialog.dismiss();
                        showRemoveDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Second confirmation; confirm starts the unbind request before closing the dialog.
     */
    final void showRemoveDialog() {
        dialog = new CommonDialog(mActivity);
        dialog.setMessage(R.string.device_manage_sure_reset_remove_device);
        dialog.setButtonTexts(R.string.common_cancel, R.string.common_sure);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch (button) {
                    case leftButton:
                        dialog.dismiss();
                        break;
                    case rightButton:
                        deleteDevice();
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Results are reposted here so the failure toast runs on this handler's looper, that of the
     * thread which first initialized the class, rather than on the callback's thread.
     */
    static Handler mainHandler = new Handler();
    /**
     * Success is silent here; only a status other than 200 shows a throttled error toast, and the
     * result Boolean is ignored.
     */
    final void deleteDevice() {
        DeviceRemoveDialogs.unbindDevice(mActivity, device, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(final int status, Boolean result) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        // any result code other than 200 means the unbind failed
                        if (200 != status) {
                            toaster.showThrottledToastText(ResUtils.getString2(R.string.device_manage_server_reset_error));
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * The activity cast has the same requirement as the toaster field.
     */
    final void renameDevice() {
        ActivityNavigator.openDeviceRename((BaseSpotmauActivity) mActivity, device);
    }

    /**
     * Passes only the device id to the zone settings screen.
     */
    final void setZone() {
        ActivityNavigator.startDeviceZoneSetting(mActivity, device.id);
    }

    /**
     * Opens the scene editor with no extras, so nothing about the bound device is passed along.
     */
    final void openSceneEdit() {
        mActivity.startActivity(new Intent(mActivity, OnekeyEditActivity.class));
    }

    /**
     * Must be called before the popup is shown, since it installs both the items and the click
     * handler. For example, type 111 with a device that is not a CBoxDevice gets the camera menu,
     * and type 222 gets the sensor menu whatever the device class.
     */
    public void bindDevice(Device device) {
        this.device = device;
        if (deviceType == TYPE_CBOX) {
            if (device instanceof CBoxDevice) {
                showBoxMenu();
            }
            else {
                showCameraMenu();
            }
        }
        else if (deviceType == TYPE_OTHER) {
            showSensorMenu();
        }
    }

}
