/*
 * Wraps the door-lock server calls behind one shared instance. Each method sends a single CloudApi
 * request, by path except for getUnlockRecords, which goes by numeric code, and all but
 * getUnlockRecords add the session token from UserPrefs. An anonymous ResponseListener casts the
 * response to the expected type in onSuccess and calls the caller's ResultCallback, mostly with
 * 200 and one field of the response, while onError passes the error code with null. generatePwd
 * instead forwards the status found in the response body, and its value is what DoorLockDevice
 * feeds into lock commands.
 */
package com.cydalin.business.device.door.manager;

import com.cydalin.business.device.door.bean.DLocklockUserIdReqPayload;
import com.cydalin.business.device.door.bean.DLocklockUserIdResPayload;
import com.cydalin.business.device.door.bean.DlockGetMemberBindReqPayload;
import com.cydalin.business.device.door.bean.DlockGetMemberBindResPayload;
import com.cydalin.business.device.door.bean.DlockMemberBindInfo;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.device.door.bean.DlockUserInfoReqPayload;
import com.cydalin.business.device.door.bean.DlockUserInfoResPayload;
import com.cydalin.business.device.door.bean.DlookGeneratePwdReq;
import com.cydalin.business.device.door.bean.DlookGeneratePwdRes;
import com.cydalin.business.device.door.bean.DoorlockRecord;
import com.cydalin.business.device.door.bean.DoorlockRecordReq;
import com.cydalin.business.device.door.bean.DoorlockRecordRes;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class DoorlockManager {

    /**
     * Package-private, so code outside this package obtains the shared instance through
     * getInstance.
     */
    DoorlockManager() {
    }

    /**
     * DoorlockManagerHolder is initialized on its first access here, so the instance is created
     * lazily and only once by the JVM's class initialization.
     */
    public static DoorlockManager getInstance() {
        return DoorlockManagerHolder.instance;
    }

    public void getUnlockRecords(Object tag, DoorlockRecordReq req, final ResultCallback<List<DoorlockRecord>> callback) {
        // onSuccess casts the response to DoorlockRecordRes, and success reports 200 with that
        // response's result list.
        ResponseListener r = new ResponseListener() {
            public void handleResponse(DoorlockRecordRes data) {
                if (callback != null) callback.onResultCallback(200, data.result);
            }

            @Override
            public void onError(int errorCode, Exception e) {
                if (callback != null) callback.onResultCallback(errorCode, null);
            }

            @Override
            public void onSuccess(Object data) {
                handleResponse((DoorlockRecordRes) data);
            }
        };
        // A null tag falls back to "getUnlockRecord"; the request goes by the numeric code 408
        // rather than a path, and the caller's req is sent as given, with no token added here.
        CloudApi.requestByCode(tag == null ? "getUnlockRecord" : tag, 408, req, new DoorlockRecordRes(), r);
    }

    /**
     * 获取门锁成员绑定信息
     */
    public void getMemberBinds(String tag, int hid, final ResultCallback<ArrayList<DlockMemberBindInfo>> callback) {
        // A null or empty tag falls back to "DoorlockManager"; the request carries the current
        // home id, the session token and hid.
        CloudApi.requestByPath(StringUtils.isEmpty(tag) ? "DoorlockManager" : tag, "/devbiz_lock/get_mem_lock/", new DlockGetMemberBindReqPayload(FamilyUtils.getHomeId(), UserPrefs.getToken(), hid),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResPayload) data);
                    }

                    public void handleResponse(ResPayload data) {
                        Logger.info("DoorlockManager", "data：" + data);
                        DlockGetMemberBindResPayload res = (DlockGetMemberBindResPayload) data;
                        if (callback != null) {
                            // A null response still reports 200, with a null list, so the status
                            // alone does not show whether data came back.
                            callback.onResultCallback(200, res == null ? null : res.result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        Logger.error("DoorlockManager", "err:" + errorCode);
                        if (callback != null) {
                            callback.onResultCallback(errorCode, null);
                        }
                    }
                });
    }

    /**
     * 绑定用户
     */
    public void bindUser(String tag, String userId, int lock_user_id, int group, final ResultCallback<String> callback) {
        CloudApi.requestByPath(StringUtils.isEmpty(tag) ? "DoorlockManager" : tag, "/devbiz_lock/bind_user/", new DlockUserInfoReqPayload(userId, lock_user_id, group, UserPrefs.getToken()),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResPayload) data);
                    }

                    public void handleResponse(ResPayload data) {
                        Logger.info("DoorlockManager", "data：" + data);
                        if (callback != null) {
                            // The response body is only logged; success reports 200 with null
                            // data.
                            callback.onResultCallback(200, null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        Logger.error("DoorlockManager", "err:" + errorCode);
                        if (callback != null) {
                            callback.onResultCallback(errorCode, null);
                        }
                    }
                });
    }

    /**
     * 解绑用户
     */
    public void unbindUser(String tag, String userId, int lock_user_id, final ResultCallback<String> callback) {
        // The group is sent as -1 for unbinding.
        CloudApi.requestByPath(StringUtils.isEmpty(tag) ? "DoorlockManager" : tag, "/devbiz_lock/unbind_user/", new DlockUserInfoReqPayload(userId, lock_user_id, -1, UserPrefs.getToken()),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResPayload) data);
                    }

                    public void handleResponse(ResPayload data) {
                        Logger.info("DoorlockManager", "data：" + data);
                        DlockUserInfoResPayload res = (DlockUserInfoResPayload) data;
                        if (callback != null) {
                            // The success value is the response object's toString(), or null for a
                            // null response.
                            callback.onResultCallback(200, res == null ? null : res.toString());
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        Logger.error("DoorlockManager", "err:" + errorCode);
                        if (callback != null) {
                            callback.onResultCallback(errorCode, null);
                        }
                    }
                });
    }

    /**
     * 获取门锁用户数据
     */
    public void getUsers(String tag, String userId, final ResultCallback<ArrayList<DlockUserInfo>> callback) {
        // Only userId and the token vary here; the lock user id and group are both sent as -1.
        CloudApi.requestByPath(StringUtils.isEmpty(tag) ? "DoorlockManager" : tag, "/devbiz_lock/get_users/", new DlockUserInfoReqPayload(userId, -1, -1, UserPrefs.getToken()),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResPayload) data);
                    }

                    public void handleResponse(ResPayload data) {
                        Logger.info("DoorlockManager", "data：" + data);
                        DlockUserInfoResPayload res = (DlockUserInfoResPayload) data;
                        if (callback != null) {
                            callback.onResultCallback(200, res == null ? null : res.result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        Logger.error("DoorlockManager", "err:" + errorCode);
                        if (callback != null) {
                            callback.onResultCallback(errorCode, null);
                        }
                    }
                });
    }

    /**
     * 请求服务器生成密码
     *
     * @param devId    设备id
     * @param callback 返回服务器生成的密码
     */
    public void generatePwd(String tag, String devId, String pwd, final ResultCallback<String> callback) {
        // Only this method checks tag for null alone, so an empty tag is used as is.
        CloudApi.requestByPath(tag == null ? "DoorlockManager" : tag, "/devbiz/generate_pwd/", new DlookGeneratePwdReq(devId, UserPrefs.getToken(), pwd), new ResponseListener() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((ResPayload) data);
            }

            public void handleResponse(ResPayload data) {
                Logger.info("DoorlockManager", "reqGenerateDevPwd:");
                DlookGeneratePwdRes res = (DlookGeneratePwdRes) data;
                if (callback != null) {
                    if (res != null) {
                        // The status comes from the response body, not a fixed 200, so a non-200
                        // server status reaches the DoorLockDevice chains as failure; with status
                        // 200 and no result object, the value is null.
                        callback.onResultCallback(res.status, res.result != null ? res.result.encry_password : null);
                    } else {
                        // A null response is reported as 200 with null, and the DoorLockDevice
                        // chains that check only the status go on with a null password.
                        callback.onResultCallback(200, null);
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.error("DoorlockManager", "reqGenerateDevPwd err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }
        });
    }

    /**
     * 检查用户绑定
     */
    public void checkBind(String tag, String devid, final ResultCallback<Integer> callback) {
        // A null or empty tag falls back to "DoorlockManager"; only the device id and session
        // token are sent.
        CloudApi.requestByPath(StringUtils.isEmpty(tag) ? "DoorlockManager" : tag, "/devbiz_lock/check_bind/", new DLocklockUserIdReqPayload(devid, UserPrefs.getToken()),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResPayload) data);
                    }

                    public void handleResponse(ResPayload data) {
                        Logger.info("DoorlockManager", "isDoorlockUserBind：" + data);
                        DLocklockUserIdResPayload res = (DLocklockUserIdResPayload) data;
                        if (callback != null) {
                            if (res != null) {
                                // lock_user_id is boxed for the Integer callback; a response
                                // without a result gives (200, null), which isUserBound reports as
                                // failure.
                                callback.onResultCallback(200, res.result != null ? Integer.valueOf(res.result.lock_user_id) : null);
                            } else {
                                callback.onResultCallback(200, null);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        Logger.error("DoorlockManager", "isDoorlockUserBind:err:" + errorCode);
                        if (callback != null) {
                            callback.onResultCallback(errorCode, null);
                        }
                    }
                });
    }


}
