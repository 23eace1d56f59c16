/*
 * Turns a push or in-app message into an Intent that opens the matching screen, or starts that
 * screen directly. A click goes through newClickIntent. URL messages become a browser view. While
 * activities are on the stack, the APP, ACTIVITY and CUSTOM go-types are routed to their screens.
 * Otherwise the message is serialized under key_msg_bundle and handed to SplashActivity.
 * createCustomGoIntent reads such a bundle back through parseMessage, and buildGoIntent then picks
 * the screen from go_v. A CUSTOM message for another home opens a confirm dialog instead of
 * navigating. Activity liveness comes from the shared ActivityStack and the current home from
 * FamilyUtils.
 */
package com.cydalin.ui.usr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.PushMessageParser;
import com.cydalin.business.message.bean.PushMessage;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.device.Device;
import com.cydalin.main.ActivityStack;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.IPCDetectCaptureActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.entrance.activity.SplashActivity;
import com.cydalin.ui.settings.activity.FamilyManagerActivity;
import com.cydalin.ui.usr.activity.FamilySelectActivity;
import com.cydalin.ui.usr.activity.MessageListActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.ArrayList;

public class MsgNoticeUtils {

    /**
     * Used both for go_v "app" in buildGoIntent and for the APP go-type in newClickIntent.
     */
    public static Intent openAppIntent(Context context) {
        Logger.info("MsgNoticeUtils", "openApp...");
        return new Intent(context, MainActivity.class);
    }

    /**
     * Reverses toExtraBundle: it reads the message JSON and flag_switch_home, which defaults to 0
     * when absent, and routes them through buildGoIntent. A null or empty push_msg_data parses to
     * a null message, so the result is then null.
     */
    public static Intent createCustomGoIntent(Context context, Bundle extras) {
        String msgData = extras.getString("push_msg_data");
        Logger.info("MsgNoticeUtils", "doCustomGo:msgData=" + msgData);
        EZMessage msg = parseMessage(msgData);
        int switchHomeFlag = extras.getInt("flag_switch_home", 0);
        Logger.info("MsgNoticeUtils", "doCustomGo final:" + switchHomeFlag);
        return buildGoIntent(context, msg, switchHomeFlag);
    }

    /**
     * Returns null for a null message. go_v must not be null, because switching on a null String
     * throws NullPointerException. A switchHomeFlag of 2 sends event messages to the device
     * page rather than their media.
     */
    public static Intent buildGoIntent(Context context, EZMessage msg, int switchHomeFlag) {
        Logger.info("MsgNoticeUtils", "doCustomGo:Go v=" + (msg == null ? null : msg.getGo_v()));
        Intent intent = null;
        if (msg == null) {
            /* nothing */
        } else {
            switch (msg.getGo_v()) {
            case "GRANT_HOME_PERM": // 授予权限、和被授予权限
            case "NEW_USER_JOIN_APPLY": // 家庭成员申请加入
                // family_id carries the message's home so the manager screen shows that family.
                intent = new Intent(context, FamilyManagerActivity.class);
                intent.putExtra("family_id", msg.getHomeId());
                intent.putExtra("send_type", 0);
                break;
            case "INVITE_USER_JOIN_HOME":// 邀请某人加入家庭;
                intent = new Intent(context, FamilyManagerActivity.class);
                break;
            case "JOIN_APPLY_APPROVED": // 收到邀请,并同意加入家庭
                intent = new Intent(context, MainActivity.class);
                break;
            case "JOIN_APPLY_REJECTED": // 对方拒绝邀请
            case "REMOVE_FROM_HOME": // 从家庭删除
            case "USER_HAS_BEEN_DELETED": // 用户已经被删除
                intent = new Intent(context, FamilySelectActivity.class);
                break;
            case "SYS_APP_UPGRADE": // APP更新
                intent = new Intent(context, MainActivity.class);
                break;
            case "EVENT_RINGING_MOTION": // 门铃呼叫
            case "EVENT_CAPT_IMG": // 运动检测和抓拍图片
            case "EVENT_MOTION_DETECT": // 运动检测
                // With flag 2 the device page opens instead; createDeviceMsgIntent returns null
                // when the device is not in DeviceCenter, so the result can be null here.
                if (switchHomeFlag == 2) {
                    intent = createDeviceMsgIntent(context, msg.getDeviceId());
                } else {
                    intent = new Intent(context, IPCDetectCaptureActivity.class);
                    // The capture screen takes a list of image URLs; here it gets a single entry,
                    // the message's image capture info.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(msg.getImgCapInfo());
                    intent.putStringArrayListExtra("ipc_url", list);
                }
                break;
            case "EVENT_CAPT_VIDEO": // 录像
                if(switchHomeFlag == 2) {
                    intent = createDeviceMsgIntent(context, msg.getDeviceId());
                } else {
                    intent = ActivityNavigator.buildIpcPlaybackIntent(context, msg.getDeviceId(), msg.getVideoCapInfo());
                }
                break;
            case "EVENT_DEVICE_MESSAGE": // 收到设备消息(未知消息类型)
                if (switchHomeFlag == 2) {
                    intent = createDeviceMsgIntent(context, msg.getDeviceId());
                } else {
                    intent = new Intent(context, MessageListActivity.class);
                }
                break;
            case "APP_ANSWER_RINGING_BELL": // 接听点击后转的这个类型
                // The bell intent builder is passed CLEAR_TOP along with the device id.
                intent = ActivityNavigator.buildIpcBellIntent(context, msg.getDeviceId(), true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case "SCENE_UPDATED_BY_MANAGER": // 跳到场景页面
                intent = new Intent(context, MainActivity.class);
                // key_main_tab_index tells MainActivity which tab to select on arrival.
                intent.putExtra("key_main_tab_index", 3);
                break;
            case "app": // 打开APP
                intent = openAppIntent(context);
                break;
            default:
                // Any go_v not listed above falls back to the message list.
                intent = MessageListActivity.createIntent(context);
                break;
            }
        }
        return intent;
    }

    public static Intent openUrlIntent(Context context, String url) {
        Logger.info("MsgNoticeUtils", "openUrl:url=" + url);
        if (TextUtils.isEmpty(url) || !(url.contains("http://") || url.contains("https://"))) {
            if (!TextUtils.isEmpty(url) && (url.toLowerCase()).contains("http://")) {
                url = "http://" + url.substring(7);
            } else {
                url = null;
            }
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        return intent;
    }

    /**
     * go is compared with the activities' simple names. Only "MainActivity" and
     * "MessageListActivity" produce an Intent; any other value returns null.
     */
    public static Intent openActivityIntent(Context context, String go, String deviceUid) {
        Logger.info("MsgNoticeUtils", "openActivity...");
        Intent intent = null;
        if (MainActivity.class.getSimpleName().equals(go)) {
            intent = new Intent(context, MainActivity.class);
        } else if (MessageListActivity.class.getSimpleName().equals(go)) {
            intent = MessageListActivity.createIntent(context);
        }

        if (intent != null) {
            // setFlags replaces any existing flags; NEW_TASK lets a non-Activity context start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    /**
     * Packs a message for a later relaunch: the full JSON under push_msg_data, read back by
     * createCustomGoIntent, plus the home id and switch flag. msg must be non-null because
     * getHomeId is called on it.
     */
    private static Bundle toExtraBundle(EZMessage msg, int switchHomeFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("push_msg_data", toExtraMsgData(msg));
        bundle.putInt("family_id", msg.getHomeId());
        bundle.putInt("flag_switch_home", switchHomeFlag);
        return bundle;
    }

    /**
     * Builds a message whose go_v sends buildGoIntent to the bell screen; capInfo goes into the
     * image field.
     */
    private static EZMessage createRingingBellMessage(int homeId, String deviceId, String capInfo) {
        EZMessage msg = new EZMessage();
        msg.setGo_v("APP_ANSWER_RINGING_BELL");
        msg.setHomeId(homeId);
        msg.setDeviceId(deviceId);
        msg.setImgCapInfo(capInfo);
        return msg;
    }

    /**
     * 优先新版的推送消息{@linkplain PushMessage}的解析, 如果解析失败, 再采用采用旧的推送消息, {@linkplain EZMessage}的解析
     */
    public static EZMessage parseMessage(String msgData) {
        if (!TextUtils.isEmpty(msgData)) {
            try {
                EZMessage msg;
                PushMessage message = new PushMessageParser(msgData).parse();
                // A null parse result means the data is not in the new format, so the older
                // EZMessage JSON form is used.
                if (message == null) {
                    msg = JsonUtils.fromJson2(msgData, EZMessage.class);
                } else {
                    msg = EZMessage.fromPushMessage(message);
                }

                return msg;
            } catch (Exception e) {
                Logger.error("MsgNoticeUtils", "ex:" + Log.getStackTraceString(e));
            }

            // Reached only after an exception above; the old JSON form is tried once more, and
            // anything it throws is not caught here.
            return JsonUtils.fromJson2(msgData, EZMessage.class);
        }
        // Null or empty data gives null.
        return null;
    }

    public static String toExtraMsgData(EZMessage msg) {
        // The whole message, as parseMessage reads it: its data alone holds only the push's extras.
        String extraData = JsonUtils.toJson2(msg);
        Logger.info("MsgNoticeUtils", "toExtraMsgData:" + extraData);
        return extraData;
    }

    /**
     * Handles an incoming doorbell call in one of three ways. With exactly one activity on the
     * stack, the app is relaunched through SplashActivity with a bell message and flag 1. When the
     * call is for the current home (MainActivity open and homeId matching or -1), the bell call
     * starts directly if the device is known. Otherwise MainActivity is started with the bell
     * message in key_msg_bundle.
     */
    public static void notifyMessage(Context context, int homeId, String deviceId, String capInfo) {
        if (ActivityStack.getInstance().getActivityCount() == 1) {
            Intent launchIntent = new Intent(context, SplashActivity.class);
            EZMessage msg = createRingingBellMessage(homeId, deviceId, capInfo);
            launchIntent.putExtra("key_msg_bundle", toExtraBundle(msg, 1));
            // NEW_TASK is required when context is not an Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(launchIntent);
        } else if (isCurrentHome(homeId)) {
            // checkDeviceExists shows a toast and returns false for an empty or unknown id, so no
            // call starts then.
            if (checkDeviceExists(context, deviceId)) {
                ActivityNavigator.startIpcBellCall(context, deviceId, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
            EZMessage msg = createRingingBellMessage(homeId, deviceId, capInfo);
            intent.putExtra("key_msg_bundle", toExtraBundle(msg, 1));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Uses switch flag 1; a null Intent, from no route or from the switch dialog being shown, is
     * not started.
     */
    public static void launchMessage(Context context, EZMessage msg) {
        Intent intent = createClickIntent(context, msg);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static boolean isMainActivityAlive() {
        return ActivityStack.getInstance().isActivityOpen(MainActivity.class.getSimpleName());
    }

    /**
     * True only while MainActivity is open and homeId is -1 or equals the current home. For
     * example, home 5 with current home 7 gives false even with MainActivity open.
     */
    public static boolean isCurrentHome(int homeId) {
        Logger.info("MsgNoticeUtils", "checkIsCurHome:homeId=" + homeId + " cur home=" + FamilyUtils.getHomeId());
        return isMainActivityAlive() && (homeId == -1 || FamilyUtils.getHomeId() == homeId);
    }

    /**
     * A CUSTOM message opens in place if it is for the current home, is a kicked-out notice,
     * targets the message list or is an invitation. Anything else needs the switch-home dialog.
     */
    private static boolean canOpenWithoutSwitch(EZMessage msg, Intent intent) {
        return isCurrentHome(msg.getHomeId()) || isKickedOutType(msg.getGo_v()) || isMessageListIntent(intent)
                || "INVITE_USER_JOIN_HOME".equals(msg.getGo_v());
    }

    private static boolean isMessageListIntent(Intent intent) {
        // Compares the explicit component's class name with MessageListActivity's full name.
        return intent != null && intent.getComponent().getClassName().equals(MessageListActivity.class.getName());
    }

    public static Intent createClickIntent(Context context, EZMessage msg) {
        return newClickIntent(context, msg, 1);
    }

    /**
     * Looks the device up in DeviceCenter, which is only the current home's devices per the log
     * text, and returns null when it is absent.
     */
    private static Intent createDeviceMsgIntent(Context context, String deviceId) {
        Device device = DeviceCenter.getInstance().getDevice(deviceId);
        if (device == null) {
            Logger.info("MsgNoticeUtils", "createDeviceMsgClickIntent:no such device in cur home!! devId=" + deviceId);
            return null;
        }
        return ActivityNavigator.buildDeviceIntent(context, device);
    }

    public static void startClickIntent(Context context, EZMessage msg, int switchHomeFlag) {
        Intent intent = newClickIntent(context, msg, switchHomeFlag);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Any activity on the stack counts, not only MainActivity.
     */
    private static boolean isAppRunning(Context context) {
        return ActivityStack.getInstance().hasActivities();
    }

    /**
     * Matches case-insensitively, unlike the exact strings in buildGoIntent's switch.
     */
    private static boolean isKickedOutType(String go_v) {
        return "JOIN_APPLY_REJECTED".equalsIgnoreCase(go_v) || "REMOVE_FROM_HOME".equalsIgnoreCase(go_v)
                || "USER_HAS_BEEN_DELETED".equalsIgnoreCase(go_v);
    }

    /**
     * Chooses a route from msg.getGo(), so msg must be non-null. URL types always go to
     * openUrlIntent, even with no activities open. With activities on the stack the go-type picks
     * the screen, and a CUSTOM message that cannot open in place shows the switch-home dialog and
     * returns null. With none, the message and switch flag go into SplashActivity's bundle to be
     * resolved after startup.
     */
    public static Intent newClickIntent(Context context, EZMessage msg, int switchHomeFlag) {
        boolean isMainAlive = isAppRunning(context);
        Intent intent = null;
        Logger.info("MsgNoticeUtils", "newClickIntent:isMainAlive=" + isMainAlive + " go=" + msg.getGo() + " go_v=" + msg.getGo_v());

        EZMessage.GoType type = EZMessage.getGoType(msg.getGo());

        if (EZMessage.GoType.URL.equals(type)) {
            intent = openUrlIntent(context, msg.getGo_v());

        } else if (isMainAlive) {
            switch (type) {

                case APP:
                    intent = openAppIntent(context);
                    break;

                case ACTIVITY:
                    intent = openActivityIntent(context, msg.getGo_v(), msg.getDeviceId());
                    break;

                case CUSTOM:
                    intent = buildGoIntent(context, msg, switchHomeFlag);
                    // buildGoIntent runs first so isMessageListIntent can inspect its target.
                    if (!canOpenWithoutSwitch(msg, intent)) {
                        showSwitchHomeDialog(context, msg, switchHomeFlag);
                        return null;
                    }
                    break;

                default: // open msg list
                    intent = MessageListActivity.createIntent(context);
                    break;
            }

            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } else {
            intent = new Intent(context, SplashActivity.class);
            intent.putExtra("key_msg_bundle", toExtraBundle(msg, switchHomeFlag));
        }

        // Gives the Splash path the same CLEAR_TOP, NEW_TASK and SINGLE_TOP flags as the running
        // path.
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        return intent;
    }

    /**
     * True only for a non-empty id that DeviceCenter knows. Otherwise a short toast is shown, with
     * a different string resource for an empty id than for an unknown one.
     */
    private static boolean checkDeviceExists(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            Device device = DeviceCenter.getInstance().getDevice(deviceId);
            if (device != null) {
                return true;
            }
            Toast.makeText(context, 2131100698, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(context, 2131100697, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Shows a confirm dialog on the current activity and does nothing if none is current. The
     * right button starts MainActivity with the bundle from createMainIntent; any other button
     * only dismisses.
     */
    public static void showSwitchHomeDialog(final Context context, final EZMessage msg, final int switchHomeFlag) {
        Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
        if (curActivity == null) {
            /* do nothing */
            return;
        }

        final CommonDialog dialog = new CommonDialog(curActivity);
        // Neither back nor an outside touch closes it, so only a button press ends it.
        dialog.setCancelable(false);
        dialog.setButtonTexts(2131100678, 2131100679);
        dialog.setMessage(2131100680);
        dialog.setCanceledOnTouchOutside(false);
        dialog.centerTitle();
        dialog.setMessageDividerVisible(true);
        dialog.setTitleColor(R.color.public_text_content_red);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton buttonType, CommonDialog callbackDialog) {
                switch (buttonType) {
                case rightButton:
                    Intent mainIntent = createMainIntent(context, msg, switchHomeFlag);
                    context.startActivity(mainIntent);
                    dialog.dismiss();
                    break;

                default:
                    dialog.dismiss();
                    break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Same bundle as the Splash path, but aimed at MainActivity.
     */
    public static Intent createMainIntent(Context context, EZMessage msg, int switchHomeFlag) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("key_msg_bundle", toExtraBundle(msg, switchHomeFlag));
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return mainIntent;
    }
}
