/*
 * Controls a smart door lock by sending lock commands and, for steps that use a password, asking
 * the server first. Each direct command method builds a Command on one ctrl/ path with a payload,
 * attaches a reply listener that turns RES_OK into status 200 and any other reply code into that
 * code, and sends it with sendCommond; the caller's ResultCallback is invoked from that listener.
 * The chained methods call DoorlockManager.generatePwd with the device id and, only on status 200,
 * feed the server's value into checkPwd, addUser, modifyUser, unlock or enableThreatPwd. The
 * verifiedPwd field links the steps: the check reply stores or clears it, and most later command
 * payloads read it when they are built. Several static nested classes carry captured arguments
 * into those callbacks.
 */
package com.cydalin.business.device.door;

import android.text.TextUtils;
import android.util.Log;

import com.cydalin.business.device.door.bean.DLockInputPwdReqPayload;
import com.cydalin.business.device.door.bean.DLockOpreateReqPayload;
import com.cydalin.business.device.door.bean.DLockSettingData;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.device.door.bean.DLockThreatPwdReqPayload;
import com.cydalin.business.device.door.bean.DLookSetModeReqPayload;
import com.cydalin.business.device.door.bean.DLookSetVoiceReqPayload;
import com.cydalin.business.device.door.bean.DlockAddUserReqPayload;
import com.cydalin.business.device.door.bean.DlockAddUserResPayload;
import com.cydalin.business.device.door.bean.DlockDeleteUserReqPayload;
import com.cydalin.business.device.door.bean.DlockResetUserReqPayload;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能门锁
 */
public class DoorLockDevice extends Device {
    /**
     * Command paths on the lock; each command method below passes exactly one of these to
     * Command.create, or to createWithType for unlocking.
     */
    final static String CTRL_UNLOCKING = "ctrl/unlocking";
    final static String CTRL_SET_VOICE = "ctrl/set_voice";
    final static String CTRL_SET_MODE = "ctrl/set_mode";

    /**
     * The always-open and remote-unlock pairs build the same payload type and differ only in path;
     * the threat-password pair also differs in payload, since enabling sends the original and
     * server-generated passwords.
     */
    final static String CTRL_ENABLE_ALWAYS_OPEN = "ctrl/enable_always_open";
    final static String CTRL_DISABLE_ALWAYS_OPEN = "ctrl/disable_always_open";
    final static String CTRL_ENABLE_REMOTE_UNLOCK = "ctrl/enable_remote_unlock";
    final static String CTRL_DISABLE_REMOTE_UNLOCK = "ctrl/disable_remote_unlock";
    final static String CTRL_ENABLE_THREAT_PWD = "ctrl/enable_threat_pwd";
    final static String CTRL_DISABLE_THREAT_PWD = "ctrl/disable_threat_pwd";

    /**
     * Paths for the password check and for user management; check, add and delete each have their
     * own method, while modify is shared by several public flows.
     */
    final static String CTRL_CHECK_PWD = "ctrl/check_pwd";
    final static String CTRL_ADD_USER = "ctrl/add_user";
    final static String CTRL_DEL_USER = "ctrl/del_user";
    final static String CTRL_MODIFY_USER = "ctrl/modify_user";

    /**
     * Password the lock last accepted, sent as pwd with most lock payloads through getVerifiedPwd(). It stays null until setVerifiedPwd
     * is called, so payloads built before then are built with null.
     */
    private String verifiedPwd;
    /**
     * Lock settings kept as the device's extra data: setExtraData rebuilds it from JSON or sets it
     * to null for empty input, and getExtraData writes it back, returning null while it is unset.
     */
    public DLockSettingData settingData;

    /**
     * The category is fixed to DeviceCategory.DoorLock; the id and type id are handed to Device
     * unchanged.
     */
    public DoorLockDevice(String deviceId, int typeId) {
        super(deviceId, typeId, DeviceCategory.DoorLock);
    }

    /**
     * 解锁门锁
     */
    final void unlock(String pwd, int userId, final ResultCallback<Boolean> callback) {
        // Unlocking is the only command built with createWithType and MessageType.CON, and the
        // only one that sets no timeout, so the 20 * 1000 value used by the other commands does
        // not apply here.
        Command command = Command.createWithType(this, MessageType.CON, CTRL_UNLOCKING);
        // The second slot takes the lock user id, as in checkPwd.
        DLockOpreateReqPayload payload = new DLockOpreateReqPayload(pwd, userId);
        command.setPayload(payload);
        // The reply handler maps RES_OK to (200, true) and every other reply code to (code,
        // false); a null callback only suppresses reporting, and the command is still sent. The
        // other boolean command methods in this class repeat this mapping.
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== unlock success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== unlock error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        // Nothing is returned; the outcome reaches the caller only through the callback.
        sendCommond(command);
    }

    /**
     * Read when each payload is constructed, so a later setVerifiedPwd does not change a command
     * already built; setVoice, addUser, deleteUser, modifyUser, enableThreatPwd and the
     * always-open, remote-unlock and disable-threat commands all read it through here.
     */
    public String getVerifiedPwd() {
        return verifiedPwd;
    }

    /**
     * Besides outside callers, the password-check reply handler DoorLockDevice$6 writes this, and
     * DoorLockDevice$10 calls it only to clear it.
     */
    public void setVerifiedPwd(String verifiedPwd) {
        this.verifiedPwd = verifiedPwd;
    }


    /**
     * 门锁声音大小控制
     */
    public void setVoice(int voice, final ResultCallback<Boolean> callback) {
        // Like every timed command here, this uses Command.create with no explicit message type,
        // unlike unlock.
        Command command = Command.create(this, CTRL_SET_VOICE);
        // The verified password comes from getVerifiedPwd() here. setMode instead takes it as a
        // parameter.
        DLookSetVoiceReqPayload payload = new DLookSetVoiceReqPayload(voice, getVerifiedPwd());
        command.setPayload(payload);
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK:
                        Logger.info("Doorlock", "====== CTRL_SET_VOICE success");
                        // Success always reaches the callback as the literal 200, whatever value
                        // RES_OK has.
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    default:
                        Logger.info("Doorlock", "====== CTRL_SET_VOICE error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                }

            }
        });
        // 20 * 1000 is the timeout every command in this class sets, except unlock, which sets
        // none.
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }


    /**
     * 设置门锁模式
     */
    public void setMode(int mode, String pwd, final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, CTRL_SET_MODE);
        // Mode comes first, then the caller's pwd unchanged; no server step runs before this
        // command.
        command.setPayload(new DLookSetModeReqPayload(mode, pwd));
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK:
                        Logger.info("Doorlock", "====== CTRL_SET_MODE  success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    default:
                        Logger.info("Doorlock", "====== CTRL_SET_MODE  error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                }

            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * 校验门锁密码
     */
    private void checkPwd(final int userId, final String pwd, final ResultCallback<String> callback) {
        // Two callers reach this: checkUserBindById with the server value and the caller's lock
        // user id, and DoorLockDevice$5 with lock user 1 for the public generatePwd.
        Command command = Command.create(this, CTRL_CHECK_PWD);
        // userId is the lock-side numeric user, placed in the same slot unlock uses.
        DLockOpreateReqPayload payload = new DLockOpreateReqPayload(pwd, userId);
        command.setPayload(payload);
        // The reply stores the checked password as the verified password (200) or clears it (518), and hands
        // the password back with the reply code.
        command.setReplyListener(new DoorLockDevice$6(this, pwd, callback));
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * 先由服务器生成密码，再到门锁上校验该用户
     */
    private void checkUserBindById(final String pwd, final int userId, final ResultCallback<Boolean> callback) {
        // The server step must come first. The value checked on the lock is the one the server
        // returns for this pwd and the inherited id, never the pwd itself.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int status, String data) {
                // A 200 from the server with a null value still proceeds; from here only the
                // lock's reply decides the outcome.
                if (status == 200) {
                    checkPwd(userId, data, new ResultCallback<String>() {
                        @Override
                        public void onResultCallback(int status, String data) {
                            // Once the lock has accepted the password, the unlock is sent. A
                            // refused password (518) or any other failure reports false.
                            if (status == 200 && data != null) {
                                // The caller's original pwd is passed, not the checked value, so
                                // unlockWithPwd asks the server again and unlocks with that new
                                // result; the caller's callback finally receives unlock's (200,
                                // true) or (code, false).
                                unlockWithPwd(pwd, userId, callback);
                            } else if (callback != null) {
                                callback.onResultCallback(status, false);
                            }
                        }
                    });
                } else {
                    // The lock is never contacted when the server step fails; the server's status
                    // is reported with false.
                    if (callback != null) callback.onResultCallback(status, false);
                }
            }
        });
    }

    /**
     * Callers pass the server-generated password as encryptedPwd. The verified password from getVerifiedPwd()
     * is sent alongside it.
     */
    private void addUser(String userPwd, String encryptedPwd, final ResultCallback<Integer> callback) {
        // Reached from the public addUser through DoorLockDevice$7, which passes the original pwd
        // as userPwd, and from updateUserInfo and queryUserId, which pass an empty userPwd.
        Command command = Command.create(this, CTRL_ADD_USER);
        DlockAddUserReqPayload payload = new DlockAddUserReqPayload(getVerifiedPwd(), userPwd, encryptedPwd);
        command.setPayload(payload);
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== add user success:" + getResData(obj));
                        // The callback receives getResData(obj) as its value; the failure branch
                        // gives null with the reply code, and updateUserInfo and queryUserId stop
                        // on either a non-200 status or a null value.
                        if (callback != null) callback.onResultCallback(200, getResData(obj));
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== add user error: " + what);
                        if (callback != null) callback.onResultCallback(what, null);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * userId is the lock-side numeric user to remove. The verified password from getVerifiedPwd() is sent
     * with it.
     */
    public void deleteUser(int userId, final ResultCallback<String> callback) {
        // Uses if/else instead of switch but keeps the same mapping; failures are logged at error
        // level, while the other commands here log theirs at info level.
        Command command = Command.create(this, CTRL_DEL_USER);
        DlockDeleteUserReqPayload payload = new DlockDeleteUserReqPayload(getVerifiedPwd(), userId);
        command.setPayload(payload);
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                if (RES_OK == what) {
                    Logger.info("Doorlock", "====== del user success:" + getResData(obj));
                    if (callback != null) callback.onResultCallback(200, getResData(obj));
                } else {
                    Logger.error("Doorlock", "====== del user error: " + what);
                    if (callback != null) callback.onResultCallback(what, null);

                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * 修改门锁用户信息
     */
    final void modifyUser(final boolean isReset, String userPwd, String encryptedPwd, long startTime, long endTime, final int count, final int userId, final ResultCallback<String> callback) {
        Command command = Command.create(this, CTRL_MODIFY_USER);
        // The payload order is verified password, userId, userPwd, encryptedPwd, count, start, end. This
        // differs from the method's own argument order, so check both when changing fields.
        DlockResetUserReqPayload payload = new DlockResetUserReqPayload(getVerifiedPwd(), userId, userPwd, encryptedPwd, count, startTime, endTime);
        command.setPayload(payload);
        // The success value is the raw getResData string: updateUserInfo and queryUserId parse it
        // as JSON for an integer "result", while modifyUserInfo, resetUserPwd and the isNew false
        // path of updateUserInfo pass it straight to their callers.
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK:
                        Logger.info("Doorlock", "====== CTRL_MODIFY_USER success:" + getResData(obj));
                        if (callback != null) callback.onResultCallback(200, getResData(obj));
                        break;
                    default:
                        Logger.info("Doorlock", "====== CTRL_MODIFY_USER error: " + what);
                        if (callback != null) callback.onResultCallback(what, null);
                        break;
                }

            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    public void modifyUserInfo(long startTime, long endTime, int count, int userId, ResultCallback<String> callback) {
        // Passes null for both passwords. updateUserInfo passes empty strings instead.
        modifyUser(false, null, null, startTime, endTime, count, userId, callback);
    }

    public void updateUserInfo(final boolean isNew, String pwd, final int count, final int userId, final long startTime, final long endTime, final ResultCallback<String> callback) {
        // The server is asked for a password derived from pwd first, and nothing is sent to the
        // lock if that fails; on 200, isNew chooses between adding a user and then modifying, or
        // modifying only.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int status, String data) {
                if (status == 200) {
                    if (isNew) {
                        // The new user is added with an empty userPwd and the server value as
                        // encryptedPwd; the modify below targets the caller's userId, and
                        // newUserId only gates whether it runs.
                        addUser("", data, new ResultCallback<Integer>() {
                            @Override
                            public void onResultCallback(final int status, final Integer newUserId) {
                                if (status == 200 && newUserId != null) {
                                    // Runs only after addUser succeeds with non-null data. The
                                    // count, lock user id and time window are applied by this modify
                                    // step.
                                    modifyUser(true, "", "", startTime, endTime, count, userId, new ResultCallback<String>() {
                                        @Override
                                        public void onResultCallback(int status, String data) {
                                            Logger.info("Doorlock", "onResultCallback->addUser->modifyUser:status=" + status + "->data:" + data);
                                            // memberId stays -1 unless the modify reply is 200 and
                                            // its data is JSON with an integer "result"; for
                                            // example data {"result":5} gives "5", while empty
                                            // data, a missing key or unparsable text give "-1".
                                            int memberId = -1;
                                            if (status == 200) {
                                                if (!TextUtils.isEmpty(data)) {
                                                    try {
                                                        JSONObject object = new JSONObject(data);
                                                        if (object.has("result")) {
                                                            memberId = object.getInt("result");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // Status 200 is reported even when modifyUser failed;
                                            // that case shows only as the string "-1".
                                            if (callback != null) callback.onResultCallback(200, memberId + "");
                                        }
                                    });
                                } else {
                                    if (callback != null) callback.onResultCallback(status, null);
                                }
                            }
                        });
                    } else {
                        // Without isNew the modify step uses the caller's callback directly, so
                        // the caller gets the lock's code and raw reply data rather than a parsed
                        // member id.
                        modifyUser(true, "", "", startTime, endTime, count, userId, callback);
                    }
                } else {
                    // A failed server step reports its status with null, and no lock command is
                    // sent.
                    if (callback != null) callback.onResultCallback(status, null);
                }
            }
        });
    }

    /**
     * 请求服务器生成密码
     *
     * @param callback 返回服务器生成的密码
     */
    public void generatePwd(final String pwd, final ResultCallback<String> callback) {
        // The server's password is then checked on the lock as its admin user (1); see
        // DoorLockDevice$5 and DoorLockDevice$6.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new DoorLockDevice$5(this, callback));
    }

    /**
     * 先由服务器生成密码，再以该门锁用户开锁
     */
    private void unlockWithPwd(String pwd, int userId, ResultCallback<Boolean> callback) {
        // DoorLockDevice$12 holds userId until the server answers, then sends the server's value,
        // not pwd, as the unlock password.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new DoorLockDevice$12(this, userId, callback));
    }

    /**
     * 先由服务器生成密码，再在门锁上添加用户；返回新用户的编号
     */
    public void addUser(String pwd, ResultCallback<Integer> callback) {
        // DoorLockDevice$7 passes the original pwd as userPwd and the server's value as
        // encryptedPwd; a 200 with a null server value is reported as (200, null) without
        // contacting the lock.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new DoorLockDevice$7(this, pwd, callback));
    }

    /**
     * 先由服务器生成密码，再修改该门锁用户的密码（原密码与服务器密码依次填入 user_pwd、user_pwd_encry）
     */
    public void resetUserPwd(boolean isReset, String pwd, int userId, int count, long startTime, long endTime, ResultCallback<String> callback) {
        // DoorLockDevice$9's constructor takes (isReset, pwd, startTime, endTime, count, userId),
        // a different order from this method's; count and userId are both int, so a swap would
        // still compile.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new DoorLockDevice$9(this, isReset, pwd, startTime, endTime, count, userId, callback));
    }

    /**
     * 先由服务器生成密码，再开启威胁密码（原密码与服务器密码依次填入 threat_pwd、threat_pwd_encry）
     */
    public void setThreatPwd(String pwd, ResultCallback<Boolean> callback) {
        // Same route as the public enableThreatPwd, except that DoorLockDevice$2 also stops on a
        // null server value and reports (code, false).
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new DoorLockDevice$2(this, pwd, callback));
    }

    /**
     * 检查用户是否绑定设备过
     */
    public void checkUserBind(String pwd, int userId, ResultCallback<Boolean> callback) {
        // -1 means the caller has no lock user id, so the server is asked which lock user this
        // account is bound to before the lock check runs.
        if (-1 == userId) {
            isUserBound(pwd, callback);
        } else {
            checkUserBindById(pwd, userId, callback);
        }
    }

    private void isUserBound(final String pwd, final ResultCallback<Boolean> callback) {
        // The tag passed on to CloudApi is the fixed string isDoorlockUserBind, the same text the
        // log lines below use.
        DoorlockManager.getInstance().checkBind("isDoorlockUserBind", id, new ResultCallback<Integer>() {
            @Override
            public void onResultCallback(int status, Integer data) {
                // Status 200 with a null id, meaning no binding came back, is treated as failure
                // and reported as (200, false).
                if (status == 200 && data != null) {
                    Logger.info("Doorlock", "====== isDoorlockUserBind success: id=" + data);
                    checkUserBindById(pwd, data, callback);
                } else {
                    Logger.error("Doorlock", "isDoorlockUserBind: failed->" + status);
                    if (callback != null) callback.onResultCallback(status, false);
                }
            }
        });
    }

    public void checkUserBind(String pwd, ResultCallback<Boolean> callback) {
        // Same as checkUserBind(pwd, -1, callback).
        checkUserBind(pwd, -1, callback);
    }

    public void queryUserId(String pwd, final ResultCallback<Integer> callback) {
        // Every call adds a user on the lock using the server password for pwd, then modifies
        // that user. The member id from the modify reply is returned, or -1 on any failure.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int status, final String data) {
                if (status == 200) {
                    // As in updateUserInfo, the user is added with an empty userPwd and the server
                    // value as encryptedPwd.
                    addUser("", data, new ResultCallback<Integer>() {
                        @Override
                        public void onResultCallback(int status, final Integer newUserId) {
                            if (status == 200 && newUserId != null) {
                                // Start, end, count and lock user id are all sent as 0.
                                modifyUser(true, "", "", 0, 0, 0, 0, new ResultCallback<String>() {
                                    @Override
                                    public void onResultCallback(int status, String data) {
                                        Logger.info("Doorlock", "onResultCallback->addUser->modifyUser:status=" + status + "->data:" + data);
                                        // Same parsing as in updateUserInfo: only a 200 reply
                                        // whose data is JSON with an integer "result" changes the
                                        // -1, so {"result":7} gives 7.
                                        int memberId = -1;
                                        if (status == 200) {
                                            if (!TextUtils.isEmpty(data)) {
                                                try {
                                                    JSONObject object = new JSONObject(data);
                                                    if (object.has("result")) {
                                                        memberId = object.getInt("result");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Reports 200 with memberId whether or not the modify
                                        // succeeded, so 200 with -1 means the modify failed or its
                                        // data could not be parsed.
                                        if (callback != null) callback.onResultCallback(200, memberId);
                                    }
                                });
                            } else {
                                Logger.error("Doorlock", "addUser: failed->" + status);
                                // An add failure reports its status with -1, the same shape as the
                                // server failure below.
                                if (callback != null) callback.onResultCallback(status, -1);
                            }
                        }
                    });
                } else {
                    Logger.error("Doorlock", "generatePwd: failed->" + status);
                    if (callback != null) callback.onResultCallback(status, -1);
                }
            }
        });
    }

    /**
     * pwd is the caller's original text and encryptedPwd is the server-generated value. The public
     * overload passes them in that order.
     */
    private void enableThreatPwd(String pwd, String encryptedPwd, final ResultCallback<Boolean> callback) {
        // Called only by the public enableThreatPwd and by DoorLockDevice$2, both after a 200 from
        // the server.
        Command command = Command.create(this, CTRL_ENABLE_THREAT_PWD);
        DLockThreatPwdReqPayload payload = new DLockThreatPwdReqPayload(getVerifiedPwd(), pwd, encryptedPwd);
        command.setPayload(payload);
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== enableThreatPwd success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== enableThreatPwd error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }


    /**
     * Uses the same reply mapping as unlock; the only variable input is the verified password held
     * at the moment this runs.
     */
    public void enableAlwaysOpen(final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, CTRL_ENABLE_ALWAYS_OPEN);
        // The always-open, remote-unlock and disable-threat commands send only the verified password.
        command.setPayload(new DLockInputPwdReqPayload(getVerifiedPwd()));
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== enableAlwaysOpen success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== enableAlwaysOpen error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * Mirror of enableAlwaysOpen on the disable path, with identical payload and reply handling.
     */
    public void disableAlwaysOpen(final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, CTRL_DISABLE_ALWAYS_OPEN);
        command.setPayload(new DLockInputPwdReqPayload(getVerifiedPwd()));
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== disableAlwaysOpen success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== disableAlwaysOpen error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * Same shape as the always-open pair, on the remote-unlock enable path.
     */
    public void enableRemoteUnlock(final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, CTRL_ENABLE_REMOTE_UNLOCK);
        command.setPayload(new DLockInputPwdReqPayload(getVerifiedPwd()));
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== enableRemoteUnlock success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== enableRemoteUnlock error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * Mirror of enableRemoteUnlock on the disable path.
     */
    public void disableRemoteUnlock(final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, CTRL_DISABLE_REMOTE_UNLOCK);
        command.setPayload(new DLockInputPwdReqPayload(getVerifiedPwd()));
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== disableRemoteUnlock success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== disableRemoteUnlock error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }

    /**
     * 先由服务器生成密码，再开启威胁密码
     */
    public void enableThreatPwd(final String pwd, final ResultCallback<Boolean> callback) {
        // A 200 with a null server value is still passed on here, unlike setThreatPwd, which stops
        // on null.
        DoorlockManager.getInstance().generatePwd(null, id, pwd, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int status, String data) {
                if (status == 200) {
                    // The original pwd comes first and the server value second, matching the
                    // private overload's (pwd, encryptedPwd).
                    enableThreatPwd(pwd, data, callback);
                } else {
                    if (callback != null) callback.onResultCallback(status, false);
                }
            }
        });
    }

    /**
     * Turning the threat password off needs no server step, unlike both enable routes.
     */
    public void disableThreatPwd(final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, CTRL_DISABLE_THREAT_PWD);
        command.setPayload(new DLockInputPwdReqPayload(getVerifiedPwd()));
        command.setReplyListener(new BaseOnRecMsg() {
            @Override
            protected void onRec(int what, Object obj) {
                switch (what) {
                    case RES_OK: {
                        Logger.info("Doorlock", "====== disableThreatPwd success");
                        if (callback != null) callback.onResultCallback(200, true);
                        break;
                    }
                    default: {
                        Logger.info("Doorlock", "====== disableThreatPwd error: " + what);
                        if (callback != null) callback.onResultCallback(what, false);
                        break;
                    }
                }
            }
        });
        command.setTimeout(20 * 1000);
        sendCommond(command);
    }


    /**
     * A null payload yields null without parsing; otherwise the JSON is parsed into a new
     * DLockStatusResPayload and cast to ResPayload.
     */
    @Override
    public ResPayload transformRealTimeStatus(String payload) {
        ResPayload res = null;
        if (payload != null) res = (ResPayload) new DLockStatusResPayload().fromJson(payload);
        return res;
    }

    /**
     * Answers at once with code 1001 and null; no command or request is sent. The three methods
     * below do the same.
     */
    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {
        if (callback != null) callback.onResultCallback(1001, null);
    }

    /**
     * Also code 1001, with null rather than false for the Boolean result.
     */
    @Override
    public void reqUpdateSecureData(User user, ResultCallback<Boolean> callback) {
        if (callback != null) callback.onResultCallback(1001, null);
    }

    @Override
    public void reqExtendData(ResultCallback<ExtendData> callback) {
        if (callback != null) callback.onResultCallback(1001, null);
    }

    @Override
    public void reqUpdateExtendData(User user, ResultCallback<Boolean> callback) {
        if (callback != null) callback.onResultCallback(1001, null);
    }

    /**
     * toJson2 runs only when settings exist; with none, the extra data is null rather than a JSON
     * string.
     */
    @Override
    public String getExtraData() {
        return settingData == null ? null : JsonUtils.toJson2(settingData);
    }

    /**
     * Null and empty strings both clear settingData; anything else replaces it with a freshly
     * parsed object.
     */
    @Override
    public void setExtraData(String extraData) {
        if (!TextUtils.isEmpty(extraData)) {
            settingData = JsonUtils.fromJson2(extraData, DLockSettingData.class);
        } else {
            settingData = null;
        }
    }

    /**
     * Callback shape for an Integer result: the id it receives is used as the lock user id for
     * checkUserBindById.
     */
    static class DoorLockDevice$1 implements ResultCallback {
    	DoorLockDevice$1(DoorLockDevice device, String key, ResultCallback callback) {
    		this.device = device;
    		this.key = key;
    		this.callback = callback;
    	}

    	/**
    	 * The untyped interface method casts the result to Integer and forwards it to onResult;
    	 * each result-callback class here follows this pattern with its own type.
    	 */
    	public void onResultCallback(int code, Object result) {
    		this.onResult(code, (Integer)result);
    	}

    	public void onResult(int code, Integer result) {
    		// On 200, passes the key, result and callback to checkUserBindById. Otherwise it reports false
    		// with the code.
    		if(200 == code) {
    			this.device.checkUserBindById(this.key, result, this.callback);
    		} else if(this.callback != null) {
    			this.callback.onResultCallback(code, false);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final String key;
    }

    /**
     * Holds the original password for setThreatPwd until the server value arrives.
     */
    static class DoorLockDevice$2 implements ResultCallback {
    	DoorLockDevice$2(DoorLockDevice device, String key, ResultCallback callback) {
    		this.device = device;
    		this.key = key;
    		this.callback = callback;
    	}

    	public void onResultCallback(int code, Object result) {
    		this.onResult(code, (String)result);
    	}

    	public void onResult(int code, String result) {
    		if(200 == code && result != null) {
    			this.device.enableThreatPwd(this.key, result, this.callback);
    		} else if(this.callback != null) {
    			this.callback.onResultCallback(code, false);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final String key;
    }

    /**
     * Reports the reply code and whether it equals 200, without reading the payload;
     * DoorLockDevice$4 and $13 to $19 have the same form with different log labels.
     */
    static class DoorLockDevice$3 implements ReplyListener {
    	DoorLockDevice$3(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "enaleThreatPwd:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    static class DoorLockDevice$4 implements ReplyListener {
    	DoorLockDevice$4(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command cmd, CommandResult result) {
    		Logger.log("DoorLock", "disableThreatPwd:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Used by the public generatePwd: it forwards the server value to checkPwd, so the caller's
     * callback ends up with the lock's reply code and that server value.
     */
    static class DoorLockDevice$5 implements ResultCallback {
    	DoorLockDevice$5(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onResultCallback(int code, Object result) {
    		this.onResult(code, (String)result);
    	}

    	public void onResult(int code, String result) {
    		if(200 == code) {
    			// On 200, calls checkPwd with the fixed value 1. Failure reports null with the
    			// code.
    			this.device.checkPwd(1, result, this.callback);
    		} else if(this.callback != null) {
    			this.callback.onResultCallback(code, null);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Keeps the verified password in step with the password check.
     */
    static class DoorLockDevice$6 implements ReplyListener {
    	DoorLockDevice$6(DoorLockDevice device, String key, ResultCallback callback) {
    		this.device = device;
    		this.key = key;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "checkPassword:" + result);
    		// Code 200 stores the key as the verified password and 518 clears it. Every other code leaves it
    		// unchanged.
    		if(200 == result.code) {
    			this.device.setVerifiedPwd(this.key);
    		}

    		if(BaseOnRecMsg.RES_NOT_EXIST == result.code) {
    			this.device.setVerifiedPwd(null);
    		}

    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, this.key);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final String key;
    }

    /**
     * Holds the original password for the public addUser while the server value is produced.
     */
    static class DoorLockDevice$7 implements ResultCallback {
    	DoorLockDevice$7(DoorLockDevice device, String key, ResultCallback callback) {
    		this.device = device;
    		this.key = key;
    		this.callback = callback;
    	}

    	public void onResultCallback(int code, Object result) {
    		this.onResult(code, (String)result);
    	}

    	public void onResult(int code, String result) {
    		if(200 == code && result != null) {
    			this.device.addUser(this.key, result, this.callback);
    		} else if(this.callback != null) {
    			this.callback.onResultCallback(code, null);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final String key;
    }

    /**
     * On 200 it casts the reply payload to DlockAddUserResPayload and reports its user_id; any
     * other code reports -1.
     */
    static class DoorLockDevice$8 implements ReplyListener {
    	DoorLockDevice$8(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Log.d("DoorLock", "addDoorlockUser:" + result);
    		if(this.callback != null) {
    			if(result != null && result.code == 200) {
    				DlockAddUserResPayload payload = (DlockAddUserResPayload)result.payload;
    				this.callback.onResultCallback(result.code, payload.user_id);
    			} else {
    				this.callback.onResultCallback(result.code, -1);
    			}
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Holds every resetUserPwd argument until the server value arrives.
     */
    static class DoorLockDevice$9 implements ResultCallback {
    	DoorLockDevice$9(DoorLockDevice device, boolean isReset, String pwd, long startTime, long endTime, int count, int userId, ResultCallback callback) {
    		this.device = device;
    		this.isReset = isReset;
    		this.pwd = pwd;
    		this.startTime = startTime;
    		this.endTime = endTime;
    		this.count = count;
    		this.userId = userId;
    		this.callback = callback;
    	}

    	public void onResultCallback(int code, Object result) {
    		this.onResult(code, (String)result);
    	}

    	public void onResult(int code, String result) {
    		// Both code 200 and a non-null result are required. The result is inserted as modifyUser's
    		// third argument, between pwd and startTime.
    		if(200 == code && result != null) {
    			this.device.modifyUser(this.isReset, this.pwd, result, this.startTime, this.endTime, this.count, this.userId, this.callback);
    		} else if(this.callback != null) {
    			this.callback.onResultCallback(code, null);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final boolean isReset;
    	final long startTime;
    	final long endTime;
    	final int userId;
    	final int count;
    	final String pwd;
    }

    /**
     * Carries the threat flag. It clears the verified password only when threat is true and the reply
     * code is 200.
     */
    static class DoorLockDevice$10 implements ReplyListener {
    	DoorLockDevice$10(DoorLockDevice device, boolean threat, ResultCallback callback) {
    		this.device = device;
    		this.threat = threat;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "resetDoorlockUserPwdCmd:" + result);
    		if(this.threat && result.code == 200) {
    			this.device.setVerifiedPwd(null);
    		}

    		if(this.callback != null) {
    			// The reply code is passed on with null data in both outcomes.
    			this.callback.onResultCallback(result.code, null);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final boolean threat;
    }

    /**
     * Passes the reply code on with null data after logging.
     */
    static class DoorLockDevice$11 implements ReplyListener {
    	DoorLockDevice$11(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "deleteDoorlockUserCmd:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, null);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Carries the lock user id until the string result arrives.
     */
    static class DoorLockDevice$12 implements ResultCallback {
    	DoorLockDevice$12(DoorLockDevice device, int userId, ResultCallback callback) {
    		this.device = device;
    		this.userId = userId;
    		this.callback = callback;
    	}

    	public void onResultCallback(int code, Object result) {
    		this.onResult(code, (String)result);
    	}

    	public void onResult(int code, String result) {
    		// On 200 the server value becomes unlock's password even if it is null; any other code
    		// reports (code, false) and sends no lock command.
    		if(200 == code) {
    			this.device.unlock(result, this.userId, this.callback);
    		} else if(this.callback != null) {
    			this.callback.onResultCallback(code, false);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    	final int userId;
    }

    /**
     * Same code-to-boolean mapping as DoorLockDevice$3, logged under unlocking.
     */
    static class DoorLockDevice$13 implements ReplyListener {
    	DoorLockDevice$13(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "unlocking:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Same mapping, logged under setVoice.
     */
    static class DoorLockDevice$14 implements ReplyListener {
    	DoorLockDevice$14(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "setVoice:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Same mapping, logged under setMode.
     */
    static class DoorLockDevice$15 implements ReplyListener {
    	DoorLockDevice$15(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "setMode:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Same mapping, logged under enableAlwaysOpen.
     */
    static class DoorLockDevice$16 implements ReplyListener {
    	DoorLockDevice$16(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "enableAlwaysOpen:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Same mapping, logged under disableAlwaysOpen.
     */
    static class DoorLockDevice$17 implements ReplyListener {
    	DoorLockDevice$17(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "disableAlwaysOpen:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Same mapping, logged under enableRemoteUnlock.
     */
    static class DoorLockDevice$18 implements ReplyListener {
    	DoorLockDevice$18(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command command, CommandResult result) {
    		Logger.log("DoorLock", "enableRemoteUnlock:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }

    /**
     * Same mapping, logged under disableRemoteUnlock.
     */
    static class DoorLockDevice$19 implements ReplyListener {
    	DoorLockDevice$19(DoorLockDevice device, ResultCallback callback) {
    		this.device = device;
    		this.callback = callback;
    	}

    	public void onReply(Command cmd, CommandResult result) {
    		Logger.log("DoorLock", "disableRemoteUnlock:" + result);
    		if(this.callback != null) {
    			this.callback.onResultCallback(result.code, 200 == result.code);
    		}

    	}

    	final DoorLockDevice device;
    	final ResultCallback callback;
    }
}
