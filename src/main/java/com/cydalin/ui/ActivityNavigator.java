/*
 * Builds explicit Intents for the app's screens and starts them, so callers pass ids, flags and
 * beans instead of knowing each screen's extra keys. Most helpers create the Intent, add extras
 * and call startActivity right away. The door lock flows use startActivityForResult with request
 * codes 10 or 100, which the calling activity must match in onActivityResult. The build* methods
 * return the Intent without starting it, and the matching start* wrappers delegate to them. All
 * members are static and share no state.
 */
package com.cydalin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.cydalin.business.device.bean.DoorlockMemBind;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.rename.RenameDialog;
import com.cydalin.ui.device.activity.BodySensorActivity;
import com.cydalin.ui.device.activity.CBoxActivity;
import com.cydalin.ui.device.activity.CheckDeviceInfoListActivity;
import com.cydalin.ui.device.activity.CurtainActivity;
import com.cydalin.ui.device.activity.DeviceInfoSettingActivity;
import com.cydalin.ui.device.activity.DeviceLogActivity;
import com.cydalin.ui.device.activity.DeviceTemperHumidDispActivity;
import com.cydalin.ui.device.activity.DoorBellDialogActivity;
import com.cydalin.ui.device.activity.DoorBellStartActivity;
import com.cydalin.ui.device.activity.DoorMagnetActivity;
import com.cydalin.ui.device.activity.DoorlockActivity;
import com.cydalin.ui.device.activity.DoorlockMemBindActivity;
import com.cydalin.ui.device.activity.DoorlockSafeSettingsActivity;
import com.cydalin.ui.device.activity.DoorlockSetPwdActivity;
import com.cydalin.ui.device.activity.DoorlockUserBindActivity;
import com.cydalin.ui.device.activity.DoorlockUserEditActivity;
import com.cydalin.ui.device.activity.DoorlockUserListActivity;
import com.cydalin.ui.device.activity.LedLightActivity;
import com.cydalin.ui.device.outlet.OutletActivity;
import com.cydalin.ui.device.outlet.OutletUsbActivity;
import com.cydalin.ui.device.switcher.SwitcherActivity;
import com.cydalin.ui.device.switcher.SwitcherModifyNameActivity;
import com.cydalin.ui.device.switcher.SwitcherSingleActivity;
import com.cydalin.ui.entrance.activity.FeedBackActivity;
import com.cydalin.ui.home.activity.AlarmDialogActivity;
import com.cydalin.ui.ipc.activity.IPCAlbumListActivity;
import com.cydalin.ui.ipc.activity.IPCMsgPlaybackActivity;
import com.cydalin.ui.ipc.activity.IPCSettingActivity;
import com.cydalin.ui.ipc.activity.IPCSingleActivity;
import com.cydalin.ui.onekey.activity.OneKeyIconSelectActivity;
import com.cydalin.ui.onekey.activity.OneKeyInfoActivity;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.settings.activity.ApplyJoinFamilyActivity;
import com.cydalin.ui.settings.activity.ShareListActivity;
import com.cydalin.ui.smartctrl.activity.SceneLogActivity;
import com.cydalin.ui.usr.activity.FamilySelectActivity;
import com.cydalin.ui.usr.activity.MessageListActivity;
import com.cydalin.ui.usr.activity.WarningMessageDialogActivity;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;
import com.cydalin.ui.zone.activiy.DeviceZoneSettingActivity;
import com.cydalin.ui.zone.activiy.ZoneBatchBindActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so any screen, or any code holding a Context, can call these helpers in any
 * order.
 */
public class ActivityNavigator {
	/**
	 * A null activity is ignored silently. The other one-key helpers and the share and feedback
	 * helpers do the same.
	 */
	public static void startOneKeyIconSelect(Activity activity) {
		if(activity!=null){
			activity.startActivity(new Intent(activity, OneKeyIconSelectActivity.class));
		}		
	}
	public static void startOneKeyInfo(Activity activity, int sid) {
		if(activity!=null){
			Intent i = new Intent(activity,OneKeyInfoActivity.class);
			// The scene id goes under scene_type here. The one-key edit and scene log screens get
			// theirs under sscene_id instead.
			i.putExtra("scene_type", sid);
			activity.startActivity(i);
		}
	}
	
	
	public static void startDoorlockUserList(Activity activity, String id, int curBindId) {
		// There is no null guard here, so activity must be non-null: it is used both to build the
		// Intent and to start it.
		Intent intent = new Intent(activity, DoorlockUserListActivity.class);
		intent.putExtra("deviceId", id);
		// Only a caller that is DoorlockMemBindActivity gets a result back, with request code 100
		// and from type 6. In that case curBindId is sent as the current bind id. For every other
		// caller, curBindId is ignored.
		if (activity instanceof DoorlockMemBindActivity) { // 是从关联成员进入的
			intent.putExtra("doorlock_from_type", 6);
			intent.putExtra("doorlock_cur_bind_id", curBindId);
			activity.startActivityForResult(intent, 100);
		} else {
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Always waits for a result with request code 10. startDoorlockUserEdit uses the same code, so
	 * in onActivityResult the code alone does not tell which of the two screens replied.
	 */
	public static void startDoorlockUserBind(Activity activity, String id, DlockUserInfo info ,int from) {
		Intent intent = new Intent(activity, DoorlockUserBindActivity.class);
		intent.putExtra("deviceId", id);
		// Passing the bean as an extra relies on the putExtra overload for Serializable or
		// Parcelable values, so DlockUserInfo has to be one of those types.
		intent.putExtra("doorlock_cur_user_info", info);
		intent.putExtra("doorlock_from_type", from);
		activity.startActivityForResult(intent, 10);
	}
	
	public static void startDoorlockUserEdit(Activity activity, String id, DlockUserInfo info ,int from, boolean isForResult) {
		Intent intent = new Intent(activity, DoorlockUserEditActivity.class);
		intent.putExtra("deviceId", id);
		intent.putExtra("doorlock_cur_user_info", info);
		intent.putExtra("doorlock_from_type", from);
		
		// isForResult only chooses between request code 10 and a plain start. The id, user and
		// from extras are the same either way.
		if (isForResult) {
			activity.startActivityForResult(intent, 10);
		} else {
			activity.startActivity(intent);
		}
	}
	/**
	 * Waits for a result with request code 100. When DoorlockMemBindActivity later calls
	 * startDoorlockUserList, that helper sees the instanceof match and also replies on code 100.
	 */
	public static void startDoorlockMemBind(Activity activity, ArrayList<DoorlockMemBind> memBinds, ArrayList<String> allIds, int curBindId) {
		Intent intent = new Intent(activity, DoorlockMemBindActivity.class);
		// ArrayList is Serializable, so both lists go through the Serializable putExtra overload
		// and arrive as lists.
		intent.putExtra("doorlock_mem_bind", memBinds);
		intent.putExtra("doorlock_all_id", allIds);
		intent.putExtra("doorlock_cur_bind_id", curBindId);
		activity.startActivityForResult(intent, 100);
	}
	
    public static void startAlarmDialog(Context context) {
    	Intent intent = new Intent(context, AlarmDialogActivity.class);
    	// from_type is fixed at 10001 here. startFamilySelect, by contrast, takes its from_type
    	// from the caller.
    	intent.putExtra("from_type", 10001);
    	// With CLEAR_TOP plus SINGLE_TOP, an AlarmDialogActivity already on top of its task
    	// receives the new Intent instead of a second copy being stacked. So repeated alarms show
    	// a single dialog.
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	// With no screen open the application's context starts it, and that needs a new task.
    	if (!(context instanceof Activity)) {
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	}
    	context.startActivity(intent);
    }
	
    public static void startFamilySelect(Context context, int from) {
    	// No NEW_TASK fallback is added, unlike startAlarmDialog, so context is expected to be an
    	// Activity.
    	Intent intent = new Intent(context, FamilySelectActivity.class);
    	intent.putExtra("from_type", from);
    	context.startActivity(intent);
    }
    
	public static void startApplyJoinFamily(Context context, FamilyInfo info, boolean isBind) {
		if (context != null) {
			Intent intent = new Intent(context, ApplyJoinFamilyActivity.class);
			intent.putExtra("family", info);
			intent.putExtra("is_family_binded", isBind);
			context.startActivity(intent);
		}
	}

	public static void startIpcSingle(Context context, Device device) {
		if (context != null && device != null) {
			// createIntent builds the Intent from the device id alone. A null context or device
			// skips the start.
			context.startActivity(IPCSingleActivity.createIntent(context, device.id));
		}
	}

	public static void startDoorBellStart(Context context, EZMessage msg) {
		// Passing -1 tells buildDoorBellStartIntent to add no flags.
		context.startActivity(buildDoorBellStartIntent(context, msg, -1));
	}

	public static void startDoorBellStartWithFlags(Context context, EZMessage msg, int flags) {
		// Same screen as startDoorBellStart, but the caller's flags are applied unless they equal
		// -1.
		context.startActivity(buildDoorBellStartIntent(context, msg, flags));
	}

	public static void startDeviceLog(Context context, String deviceId) {
		if (context != null) {
			Intent in = new Intent(context, DeviceLogActivity.class);
			// This screen gets the id under device_id. Many device screens in this class read
			// deviceId instead.
			in.putExtra("device_id", deviceId);
			context.startActivity(in);
		}
	}

	/**
	 * 设置密码界面
	 *
	 * @param deviceId  ID
	 * @param userId    门锁用户ID
	 * @param from      跳转来源
	 * @param dlockUser 门锁用户
	 */
	public static void startDoorlockSetPwd(Context context, String deviceId, int userId, int from, DlockUserInfo dlockUser) {
		Intent intent = new Intent(context, DoorlockSetPwdActivity.class);
		intent.putExtra("deviceId", deviceId);
		// The user id and the user bean go under separate keys. Nothing here checks that they
		// describe the same user.
		intent.putExtra("doorlock_cur_user_id", userId);
		intent.putExtra("doorlock_cur_user_info", dlockUser);
		intent.putExtra("doorlock_from_type", from);
		context.startActivity(intent);
	}

	public static void startIpcPlaybackSingle(Context context, String deviceId, String file) {
		if (context != null) {
			// Goes through buildIpcPlaybackIntent, which wraps the single file in a list. The
			// playback screen therefore gets the same list extra that startIpcPlayback sends.
			context.startActivity(buildIpcPlaybackIntent(context, deviceId, file));
		}
	}

	public static void startWarningMessageDialog(Context context, String title, String msg, int level) {
		Intent intent = new Intent(context, WarningMessageDialogActivity.class);
		intent.putExtra("key_msg_title", title);
		intent.putExtra("key_msg_text", msg);
		intent.putExtra("msg_level", level);
		// Uses the same CLEAR_TOP and SINGLE_TOP pair as startAlarmDialog but adds no NEW_TASK, so
		// a non-Activity caller must supply the task flags itself.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void startIpcPlayback(Context context, String deviceId, ArrayList<String> list) {
		if (context != null) {
			context.startActivity(IPCMsgPlaybackActivity.createIntent(context, deviceId, list));
		}
	}

	public static void startIpcBellCall(Context context, String deviceId, boolean isAutoTalk, int flags) {
		// TextUtils.isEmpty counts a null id and a zero-length id alike, so either one skips the
		// call, as does a null context.
		if (context != null && !TextUtils.isEmpty(deviceId)) {
			context.startActivity(buildIpcBellIntent(context, deviceId, isAutoTalk, flags));
		}
	}

	public static void startCheckDeviceInfoList(Context context, ArrayList<String> onDevArr, ArrayList<String> offDevArr) {
		Intent intent = new Intent(context, CheckDeviceInfoListActivity.class);
		// The two id lists travel under separate keys and are neither merged nor checked here.
		intent.putExtra("check_ondev_info", onDevArr);
		intent.putExtra("check_offdev_info", offDevArr);
		context.startActivity(intent);
	}

	public static void openDeviceRename(BaseSpotmauActivity activity, Device device) {
		// A null device does nothing. A SwitcherDevice with 2 or more channels opens the naming
		// screen. Any other device, including a switcher reporting 1 or 0 channels, gets a
		// RenameDialog over the passed activity.
		if (device != null) {
			if (device instanceof SwitcherDevice && ((SwitcherDevice) device).getChannelNumber() > 1) {
				Intent intent = new Intent(activity, SwitcherModifyNameActivity.class);
				intent.putExtra("deviceId", device.id);
				activity.startActivity(intent);
			} else {
				new RenameDialog(activity, device).show();
			}
		}
	}

	public static Intent buildDoorBellStartIntent(Context context, EZMessage message, int flags) {
		// 门铃呼叫
		Intent doorbellintent = new Intent(context, DoorBellStartActivity.class);
		// The message is stored after conversion by MsgNoticeUtils.toExtraMsgData under
		// push_msg_data. startDoorBellDialog uses the same key and conversion, so both doorbell
		// screens get the same payload.
		doorbellintent.putExtra("push_msg_data", MsgNoticeUtils.toExtraMsgData(message));
		// -1 means no extra flags. Any other value, such as FLAG_ACTIVITY_NEW_TASK, is OR-ed onto
		// the Intent, and 0 leaves it unchanged.
		if (-1 != flags) {
			doorbellintent.addFlags(flags);
		}
		return doorbellintent;
	}

	public static Intent buildIpcPlaybackIntent(Context context, String deviceId, String file) {
		// Returns null when context is null. startIpcPlaybackSingle checks context before calling,
		// but other callers must check the result.
		Intent intent = null;
		if (context != null) {
			ArrayList<String> list = new ArrayList<String>();
			// A null file still yields a one-element list that holds null.
			list.add(file);

			intent = IPCMsgPlaybackActivity.createIntent(context, deviceId, list);
		}
		return intent;
	}

	public static Intent buildIpcBellIntent(Context context, String deviceId, boolean isAutoTalk, int flags) {
		// There is no null check on context here. The bell call opens the normal single-camera
		// screen, and isAutoTalk is sent as is_bell_calling.
		Intent intent = IPCSingleActivity.createIntent(context, deviceId);
		intent.putExtra("is_bell_calling", isAutoTalk);
		if (-1 != flags) {
			intent.addFlags(flags);
		}
		return intent;
	}

	public static void startOnekeyEdit(Activity activity) {
		if(activity!=null){
			activity.startActivity(new Intent(activity, OnekeyEditActivity.class));
		}
	}

	public static void startOnekeySceneEdit(Activity activity,int sid) {
		if(activity!=null){
			Intent i = new Intent(activity, OnekeyEditActivity.class);
			// sscene_id is the same key startSceneLog uses for its scene id.
			i.putExtra("sscene_id", sid);
			activity.startActivity(i);
		}
	}

	
    public static void openZoneBatchBind(Context context, int zoneId) {
		startZoneBatchBind(context,zoneId);
	}

	public static void startIpcAlbumList(Context context, Device device) {
		if (context != null && device != null) {
			Intent intent = new Intent(context, IPCAlbumListActivity.class);
			// The camera album and camera settings screens both get the id under deviceId, and
			// both skip the start when context or device is null.
			intent.putExtra("deviceId", device.id);
			context.startActivity(intent);
		}
	}

	public static void startDoorBellDialog(Context context, EZMessage msg) {
		// 门铃呼叫
		Intent doorbellintent = new Intent(context, DoorBellDialogActivity.class);
		doorbellintent.putExtra("push_msg_data", MsgNoticeUtils.toExtraMsgData(msg));
		context.startActivity(doorbellintent);
	}

	/**
	 * Opens the device settings page; flags (when not 0) are added to the intent.
	 */
	public static void startDeviceSetting(Context context, String deviceId, int flags) {
		if (context != null) {
			Intent in = new Intent(context, com.cydalin.ui.device.activity.DeviceSettingsActivity.class);
			in.putExtra("device_id", deviceId);
			// Here 0 means no flags, whereas the doorbell and bell builders use -1 for that.
			if (flags != 0) {
				in.addFlags(flags);
			}
			context.startActivity(in);
		}
	}

	public static void startDeviceInfoSetting(Context context, String deviceId) {
		if (context != null) {
			Intent in = new Intent(context, DeviceInfoSettingActivity.class);
			in.putExtra("device_id", deviceId);
			context.startActivity(in);
		}
	}

	private static boolean isBrowserAvailable(Context context) {
        // Asks the package manager for default-category handlers of a browsable ACTION_VIEW on a
        // bare http URI. A null list counts as zero, so true needs at least one handler.
        PackageManager pm = context.getPackageManager();
        Intent browsableIntent = new Intent(Intent.ACTION_VIEW);
        browsableIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browsableIntent.setData(Uri.parse("http://"));
        final List<ResolveInfo> activities = pm.queryIntentActivities(browsableIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return (activities == null ? 0 : activities.size()) > 0;
    }
	
	public static void startShareList(Activity activity) {
		if(activity!=null){
			activity.startActivity(new Intent(activity, ShareListActivity.class));
		}
	}

	/**
	 * There is no null check here. openZoneBatchBind forwards to this method with the same
	 * arguments.
	 */
	public static void startZoneBatchBind(Context context, int zoneId) {
		Intent intent = new Intent(context, ZoneBatchBindActivity.class);
		intent.putExtra("zone_id", zoneId);
		context.startActivity(intent);
	}

	public static void startIpcSettings(Context context,Device device) {
		if (context != null && device != null) {
			Intent intent = new Intent(context, IPCSettingActivity.class);
			intent.putExtra("deviceId", device.id);
			context.startActivity(intent);
		}
	}

	public static void startDoorMagnet(Context context, String deviceId) {
		// Sends only deviceId. buildDeviceIntent's door contact case sends both key spellings to
		// this same screen.
		Intent intent = new Intent(context, DoorMagnetActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	/**
	 * Returns null for a null device. It also returns null when a Switcher or Outlet category
	 * device is not the matching subclass, since no case assigns an Intent then. Every other
	 * category gets an Intent, and unknown ones fall back to MessageListActivity.
	 */
	public static Intent buildDeviceIntent(Context context, Device dev) {
		Intent intent = null;
		if (dev != null) {
			switch (dev.category) {
				case Switcher:
					if (dev instanceof SwitcherDevice) {
						SwitcherDevice switcher = (SwitcherDevice) dev;
						// Exactly 1 channel opens the single screen. Any other count, 0 or 3 for
						// example, opens SwitcherActivity.
						if (switcher.getChannelNumber() == 1) {
							intent = new Intent(context, SwitcherSingleActivity.class);
						} else {
							intent = new Intent(context, SwitcherActivity.class);
						}
					}
					break;
				case DoorLock:
					intent = new Intent(context, DoorlockActivity.class);
					break;
				case SensorDoorContact:
					intent = new Intent(context, DoorMagnetActivity.class);
					break;
				case SensorTemperHumidity:
					intent = new Intent(context, DeviceTemperHumidDispActivity.class);
					break;
				case SensorInfrared:
					intent = new Intent(context, BodySensorActivity.class);
					break;
				case CentralBox:
					intent = new Intent(context, CBoxActivity.class);
					break;
				case Outlet:
					if (dev instanceof Outlet) {
						Outlet outlet = (Outlet) dev;
						// Any USB channel count above zero picks the USB screen: 2 opens
						// OutletUsbActivity and 0 opens OutletActivity.
						if (outlet.getUsbChannelNumber() > 0) {
							intent = new Intent(context, OutletUsbActivity.class);
						} else {
							intent = new Intent(context, OutletActivity.class);
						}
					}
					break;
				// Camera and doorbell devices share one screen. This Intent is built directly
				// rather than through createIntent, so is_bell_calling is never set on this path.
				case IPC:
					intent = new Intent(context, IPCSingleActivity.class);
					break;
				case Doorbell:
					intent = new Intent(context, IPCSingleActivity.class);
					break;
				case LedLight:
					intent = new Intent(context, LedLightActivity.class);
					break;
				default:
					intent = new Intent(context, MessageListActivity.class);
					break;
			}
			if (intent != null) {
				// The id is written under both spellings used in this class, device_id and
				// deviceId. That way each of the screens picked above finds it whichever key it
				// reads.
				intent.putExtra("device_id", dev.id);
				intent.putExtra("deviceId", dev.id);
			}
		}
		return intent;
	}

	public static void startFeedBack(Activity activity) {
		if(activity!=null){
			activity.startActivity(new Intent(activity, FeedBackActivity.class));
		}
	}

	public static void startSceneLog(Context context, int sceneId) {
		// There is no null check. The id is sent under the same sscene_id key used for one-key
		// scene editing.
		Intent i = new Intent(context, SceneLogActivity.class);
		i.putExtra("sscene_id", sceneId);
		context.startActivity(i);
	}

	public static void startTemperHumidDisp(Context context, String deviceId) {
		// These single-device openers start screens that buildDeviceIntent also picks, but they
		// send only deviceId and have no null guard.
		Intent intent = new Intent(context, DeviceTemperHumidDispActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startBodySensor(Context context, String deviceId) {
		Intent intent = new Intent(context, BodySensorActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startDoorlock(Context context, String deviceId) {
		Intent intent = new Intent(context, DoorlockActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startOutlet(Context context, String deviceId) {
		Intent intent = new Intent(context, OutletActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startOutletUsb(Context context, String deviceId) {
		Intent intent = new Intent(context, OutletUsbActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startCBox(Context context, String deviceId) {
		Intent intent = new Intent(context, CBoxActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startDeviceZoneSetting(Context context, String deviceId) {
		Intent intent = new Intent(context, DeviceZoneSettingActivity.class);
		// A null or zero-length id leaves the extra out entirely, so the zone screen opens without
		// any device_id.
		if (!TextUtils.isEmpty(deviceId)) {
			intent.putExtra("device_id", deviceId);
		}
		context.startActivity(intent);
	}

	public static void startCurtain(Context context, String deviceId) {
		Intent intent = new Intent(context, CurtainActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void startLedLight(Context context, String deviceId) {
		Intent intent = new Intent(context, LedLightActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		// When no browser is found, the toast is shown whatever the url is. When one is found,
		// only a non-empty url starting with http is opened; an https address also passes that
		// prefix check, while anything else is dropped silently.
		if (isBrowserAvailable(context)) {
			if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				context.startActivity(intent);
			}
		} else {
			ToastUtil.showToast(context, 2131099763);
		}
	}

	public static void startDoorlockSafeSettings(Context context, String deviceId) {
		// Like the other single-device openers, this sends only deviceId, with context and id
		// taken from the caller unchecked.
		Intent intent = new Intent(context, DoorlockSafeSettingsActivity.class);
		intent.putExtra("deviceId", deviceId);
		context.startActivity(intent);
	}
}
