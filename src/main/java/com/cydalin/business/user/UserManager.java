/*
 * Runs the app's user-account flows against the cloud service. Each request method builds a JSON
 * body or request bean and sends it through CloudApi.sendRequest with a fixed request id. It then
 * passes the result to an optional ResultCallback: code 200 with the parsed body, or the error
 * code with null. Session data lives in UserPrefs rather than in fields. Login, register and
 * reset-password replies store the user token and auto-login password, and the captcha and contact
 * calls store a captcha token that later requests read back. Login runs over HTTP or the GPB
 * client, and a successful GPB login or a status-200 GPB event sets the CoAP client id and creates
 * or refreshes an app-user record through updateOrMakeAppUser.
 */
package com.cydalin.business.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.user.bean.AbsSetUserExtendInfoReq;
import com.cydalin.business.user.bean.EAppUser;
import com.cydalin.business.user.bean.EAutoLogPwd;
import com.cydalin.business.user.bean.ECaptcha;
import com.cydalin.business.user.bean.EContact;
import com.cydalin.business.user.bean.EGetUserExtendsInfoReq;
import com.cydalin.business.user.bean.ERegister;
import com.cydalin.business.user.bean.EUserExtendInfo;
import com.cydalin.business.user.bean.EValidateVerCode;
import com.cydalin.business.user.bean.ServiceNumInfo;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.bean.UserBaseInfo;
import com.cydalin.business.user.bean.UserInfo;
import com.cydalin.business.user.bean.UserR;
import com.cydalin.business.user.session.UserConverter;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.DeviceInfoUtils;
import com.cydalin.common.util.LocaleUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.GpbStatListener;
import com.cydalin.core.gpb.ResponseCallback;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.AppConfig;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.main.AppContext;
import com.cydalin.main.AppStateAdapter;

public class UserManager extends AppStateAdapter implements UserService, GpbStatListener{
    /**
     * Default request tag, used whenever a caller passes a blank requestTag; requests sent under
     * it can be cancelled together through cancelRequests.
     */
    private String tag = "UserWebServiceImpl";
    /**
     * Application context taken once when the instance is built; handleErrorCode and
     * showLogoutDialog send their broadcasts through it.
     */
    private Context context = AppContext.getInstance().getAppContext();
    /**
     * Login state starts as LoginFailed, so getUserState reports -1 until a login succeeds.
     */
    private LoginStatus2 state = LoginStatus2.LoginFailed;

    /**
     * Handler on the main looper; loginGpb posts its login result here, so the state change, the
     * UserPrefs writes and the caller's callback all run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Package-private constructor; callers outside the package obtain the instance through
     * getInstance.
     */
    UserManager() {
    }

    /**
     * Every read and write of state goes through a synchronized method on this instance: setState,
     * getState or getUserState.
     */
    private synchronized void setState(LoginStatus2 newState) {
        state = newState;
    }

    /**
     * Creates or refreshes the app-user record on the server. If UserPrefs lacks the stored app
     * user id or password, a new record is requested, but only when usrId is non-zero. Otherwise
     * the stored record is updated with the user id as a string. Example: usrId 42 with both prefs
     * set sends updateAppUser with user_id "42". A 505 reply then leads to makeAppUser, and any
     * other non-200 code leads to one more update.
     */
    private void updateOrMakeAppUser(final int usrId){
        if (StringUtils.isEmpty(UserPrefs.getAppUserId()) || StringUtils.isEmpty(UserPrefs.getAppUserPwd())){
            if (usrId != 0) {
                makeAppUser("makeAppUser", null);
            }
        } else {
            updateAppUser("updateAppUser", UserPrefs.getAppUserId(), UserPrefs.getAppUserPwd(), "" + usrId, new ResultCallback<String>() {
                // Retries at most once: the retry passes a null callback, so its own failure
                // triggers nothing further.
                private void handleResult(final int code, String s) {
                    if (200 != code) {
                        if (505 == code) {
                            makeAppUser("makeAppUser", null);
                        } else {
                            updateAppUser("updateAppUser", UserPrefs.getAppUserId(), UserPrefs.getAppUserPwd(), "" + usrId, null);
                        }
                    }
                }

                @Override
                public void onResultCallback(int code, String s) {
                    handleResult(code, s);
                }
            });
        }
    }

    /**
     * Returns the shared instance held by ServiceHolder.
     */
    public static UserManager getInstance(){
        return ServiceHolder.service;
    }

    @Override
    public int getCurrentUserId() {
        // Gives -1 whenever getCurrentUser returns null, which includes a stored user whose id is
        // zero or negative.
        User user = getCurrentUser();
        return user != null ? user.user_id : -1;
    }

    @Override
    public int cancelRequests(Object tag){
        CloudApi.cancelAll2(tag);
        return 0;
    }

    /**
     * Logs out without app-user credentials in the request; logoutInternal also does the local
     * cleanup right after sending.
     */
    public int logout(String requestTag, int reason, ResultCallback<String> resultCallback) {
        return logoutInternal(null, null,requestTag, reason,resultCallback);
    }

    /**
     * Sends request 310 with the caller's bean as the body and no response template. Unlike most
     * requests here, requestTag is passed through as given, with no fallback to the tag field.
     * Success reports 200 with the Boolean body, and failure reports the error code with null.
     */
    public int setUserExtendInfo(String requestTag, AbsSetUserExtendInfoReq mUserExtendInfoReq,
                                 final ResultCallback<Boolean> resultCallback) {
        int reqId = 310;
        CloudApi.sendRequest(requestTag, reqId, mUserExtendInfoReq, null,
                new ResponseListener<Boolean>() {

                    public void handleSuccess(Boolean response) {
                        if (resultCallback != null) {
                            resultCallback.onResultCallback(200, response);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        if (resultCallback != null) {
                            resultCallback.onResultCallback(errorCode, null);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        handleSuccess(response);
                    }
                });
        return 310;
    }

    /**
     * Fetches extended user info with request 309. An empty EUserExtendInfo is passed as the
     * response template, and onSuccess casts the parsed result to that type. requestTag is used as
     * given, with no fallback to the tag field.
     */
    public int getUserExtendsInfo(String requestTag, EGetUserExtendsInfoReq mGetUserExtendsInfoReq,
                                  final ResultCallback<EUserExtendInfo> resultCallback) {
        int reqId = 309;
        EUserExtendInfo mEUserExtendInfo = new EUserExtendInfo();
        CloudApi.sendRequest(requestTag, reqId, mGetUserExtendsInfoReq, mEUserExtendInfo,
                new ResponseListener() {

                    public void handleSuccess(EUserExtendInfo response) {
                        if (resultCallback != null) {
                            resultCallback.onResultCallback(200, response);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        if (resultCallback != null) {
                            resultCallback.onResultCallback(errorCode, null);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((EUserExtendInfo) response);
                    }
                });

        return 309;
    }

    @Override
    public int logout(String requestTag, final ResultCallback<String> resultCallback) {
        return logout(requestTag, 0, resultCallback);
    }

    @Override
    public int modifyUserName(String name, String requestTag, final ResultCallback<Boolean> resultCallback) {
        // Request 11 sends the new name with the current token. Success always reports true,
        // whatever body the server returns.
        int reqId =  11;
        // A blank requestTag makes the request tag fall back to the tag field. The other requests
        // follow the same pattern.
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("name", name);
        jo.addProperty("user_token", UserPrefs.getToken());
        // The fourth sendRequest argument is an empty instance of the type that onSuccess casts
        // to. Where it is null, as here, onSuccess casts the response to String.
        CloudApi.sendRequest(reqTag, reqId, jo, null, new ResponseListener() {

            public void handleSuccess(String response) {
                Logger.i("UserManager", "modifyAccount success:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, true);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "modifyAccount success:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
             }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }
         });
        return 11;
    }

    @Override
    public int register(String username, String password, String registerType, String captcha, String requestTag, final ResultCallback<User> resultCallback) {
        int reqId =  8;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("username", username);
        jo.addProperty("password", password);
        jo.addProperty("register_type", registerType);
        jo.addProperty("captcha", captcha);
        jo.addProperty("captcha_token", UserPrefs.getCaptchaToken());
        jo.addProperty("platform", AppConfig.resolveAppId(AppContext.getInstance().getAppContext()));
        CloudApi.sendRequest(reqTag, reqId, jo, new ERegister(), new ResponseListener() {

            public void handleSuccess(ERegister response) {
                Logger.i("UserManager", "register success:" + response);
                // On success the new user's token and auto-login password are kept in UserPrefs.
                // When the conversion yields null, nothing is stored, yet the callback still gets
                // 200 with a null user.
                User user = UserConverter.toUser(response);
                if (user != null) {
                    UserPrefs.setToken(user.user_token);
                    UserPrefs.setUserPassword(user.autolog_password);
                }
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, user);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "register failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
             }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((ERegister) response);
            }
         });
        return 8;
    }

    /**
     * Copies the login reply's fields into a new User, including the token, the auto-login
     * password and header_perm. userInfo must not be null, since its fields are read directly.
     */
    public User toUser(UserInfo userInfo) {
        User user = new User();
        user.setUser_id(userInfo.user_id);
        user.setName(userInfo.name);
        user.setEmail(userInfo.email);
        user.setPhone(userInfo.phone);
        user.setAvatar(userInfo.avatar);
        user.setUser_token(userInfo.user_token);
        user.setMd5File(userInfo.md5_file);
        user.autolog_password = userInfo.autolog_password;
        user.header_perm = userInfo.header_perm;
        return user;
    }

    /**
     * Handles a GPB status forwarded by onStatEvent. Status 1223 is sent out as a broadcast
     * intent. Status 200 repeats loginGpb's post-login steps for the stored user: it sets the CoAP
     * client id and creates or refreshes the app user. If no user with a positive id is stored, a
     * 200 does nothing, and any other status is ignored.
     */
    public void handleErrorCode(int errorCode) {
        if (errorCode == 1223) {
            Intent intent = new Intent("com.cydalin.user.autolog_errpwd");
            context.sendBroadcast(intent);
        }
        else if (200 == errorCode) {
            User mUser = getCurrentUser();
            if(mUser != null) {
                CoapManager.getInstance().setClientId("" + mUser.user_id);
                updateOrMakeAppUser(mUser.user_id);
            }
        }
    }

    @Override
    public void onForeground(Activity activity) {
        super.onForeground(activity);
        activity.sendBroadcast(new Intent("com.cydalin.com.app.not_background.touser"));
    }

    @Override
    public void onStatEvent(StatEvent event) {
        Logger.i("UserManager", "GPB event " + event.getType() + " " + event.getStatus());
        switch (event.getType()) {
            case 9:
                handleErrorCode(event.getStatus());
                break;
            case 11:
                if (event.getStatus() == 1218) {
                    showLogoutDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up a user's base info by id with request 324. Unlike most calls here, no user token is
     * sent.
     */
    public int getUserBaseInfo(String requestTag, int userid, final ResultCallback<UserBaseInfo> resultCallback) {
        int reqId = 324;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_id", userid);
        CloudApi.sendRequest(reqTag, reqId, jo, new UserBaseInfo(), new ResponseListener() {

            public void handleSuccess(UserBaseInfo response) {
                Logger.i("UserManager", "getUserBaseInfo:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
              }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "getUserBaseInfo errorcode:" + errorCode);

                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((UserBaseInfo) response);
            }
        });
        return 324;
    }

    @Override
    public int getUserInfo(String requestTag, final ResultCallback<User> resultCallback) {
        int reqId = 19;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_token", UserPrefs.getToken());
        CloudApi.sendRequest(reqTag, reqId, jo, new User(), new ResponseListener() {

            public void handleSuccess(User response) {
                Logger.i("UserManager", "getUserinfo success:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "getUserinfo failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((User) response);
            }
        });
        return 19;
    }

    @Override
    public int modifyAvatar(String avatar, String requestTag, final ResultCallback<Boolean> resultCallback) {
        int reqId =  12;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("avatar", avatar);
        jo.addProperty("user_token", UserPrefs.getToken());
        CloudApi.sendRequest(reqTag, reqId, jo, null, new ResponseListener() {

            public void handleSuccess(String response) {
                Logger.i("UserManager", "modifyAvatar success:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, true);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "modifyAvatar failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }
        });
        return 12;
    }

    @Override
    public int changePassword(final String oldPassword, final String newPassword, String requestTag, final ResultCallback<String> resultCallback) {
        int reqId =  9;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("password", oldPassword);
        jo.addProperty("new_password", newPassword);
        jo.addProperty("user_token", UserPrefs.getToken());
        CloudApi.sendRequest(reqTag, reqId, jo, new EAutoLogPwd(), new ResponseListener() {

            public void handleSuccess(EAutoLogPwd response) {
                Logger.i("UserManager", "modifyPassword success:" + response);
                if (response != null) {
                    UserPrefs.setUserPassword(response.autolog_password);
                    if (resultCallback != null) {
                        resultCallback.onResultCallback(200, response.autolog_password);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onResultCallback(200, null);
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "modifyPassword failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((EAutoLogPwd) response);
            }
        });
        return 9;
    }

    @Override
    public int addNewContact(String bindToken, String information, String modifyType, String requestTag, final ResultCallback<ContactInfo> resultCallback) {
        int reqId =  17;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_token", UserPrefs.getToken());
        jo.addProperty("bind_token", bindToken);
        jo.addProperty("information", information);
        jo.addProperty("modify_type", modifyType);
        CloudApi.sendRequest(reqTag, reqId, jo, new EContact(), new ResponseListener() {

            // The returned captcha token is stored in UserPrefs. validateVerCode, validateBindUser and
            // resetPassword later read it from there, not from their arguments.
            public void handleSuccess(EContact response) {
                Logger.i("UserManager", "addNewContact success:" + response);
                ContactInfo resp = null;
                if (response != null) {
                    resp = UserConverter.toContactInfo(response);
                    UserPrefs.setCaptchaToken(response.captcha_token);
                }
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, resp);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "addNewContact failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((EContact) response);
            }
        });
        return 17;
    }

    @Override
    public User getCurrentUser() {
        // Only a stored user with a positive id counts; anything else yields null. The returned
        // user's token is always the one in UserPrefs, overwriting whatever the database row held.
        User user = UserDbManager.getLatestUser();
        if (user != null && user.user_id > 0) {
            user.user_token = UserPrefs.getToken();
        } else {
            user = null;
        }
        return user;
    }

    @Override
    public void onBackground(Activity activity) {
        super.onBackground(activity);
    }

    @Override
    public int fetchContact(String requestTag, final ResultCallback<ContactInfo> resultCallback) {
        // Fetches the current contact info with request 13 and the token from UserPrefs. A null
        // reply reports 200 with null.
        int reqId =  13;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_token", UserPrefs.getToken());
        CloudApi.sendRequest(reqTag, reqId, jo, new EContact(), new ResponseListener() {

            // As in addNewContact, the captcha token is saved for the later calls that read it
            // from UserPrefs.
            public void handleSuccess(EContact response) {
                Logger.i("UserManager", "modifyUserContact success:" + response);
                ContactInfo resp = null;
                if (response != null) {
                    resp = UserConverter.toContactInfo(response);
                    UserPrefs.setCaptchaToken(response.captcha_token);
                }
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, resp);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "modifyUserContact failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((EContact) response);
            }
        });
        return 13;
    }

    @Override
    public int validateVerCode(String verCode, String requestTag, final ResultCallback<String> resultCallback) {
        int reqId =  14;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_token", UserPrefs.getToken());
        jo.addProperty("ver_code", verCode);
        jo.addProperty("captcha_token", UserPrefs.getCaptchaToken());
        CloudApi.sendRequest(reqTag, reqId, jo, new EValidateVerCode(), new ResponseListener() {

            public void handleSuccess(EValidateVerCode response) {
                Logger.i("UserManager", "validateVerCode success:" + response);
                if (response != null && resultCallback != null) {
                    resultCallback.onResultCallback(200, response.bind_token);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "validateVerCode failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((EValidateVerCode) response);
            }
        });
        return 14;
    }

    @Override
    public int getResetPwdCaptcha(String username, String type, String requestTag, final ResultCallback<String> resultCallback) {
        int reqId =  18;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("username", username);
        jo.addProperty("type", type);
        CloudApi.sendRequest(reqTag, reqId, jo, new ECaptcha(), new ResponseListener() {

            public void handleSuccess(ECaptcha response) {
                Logger.i("UserManager", "resetpwdCaptcha success:" + response);
                if (response != null) {
                    UserPrefs.setCaptchaToken(response.captcha_token);
                    if (resultCallback != null) {
                        resultCallback.onResultCallback(200, response.captcha_token);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onResultCallback(200, null);
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "resetpwdCaptcha failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((ECaptcha) response);
            }
        });
        return 18;
    }

    /**
     * Refreshes the app-user record with request 58, sending the app version, language, local IP,
     * OS release and screen resolution. The callback receives the raw response string, or the
     * error code with null.
     */
    public int updateAppUser(String requestTag, String appUserId, String appPassword, String user_id, final ResultCallback<String> resultCallback) {
        int reqId = 58;
        String reqTag = !StringUtils.isBlank(requestTag) ? requestTag : tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("id", UserPrefs.getAppUserId());
        jo.addProperty("password", appPassword);
        jo.addProperty("user_id", user_id);
        jo.addProperty("app_version", AppUtils.getVersionName(AppContext.getInstance().getAppContext()));
        jo.addProperty("app_lang", LocaleUtils.getLanguageTag(AppContext.getInstance().getAppContext()));
        jo.addProperty("ip", NetworkUtils2.getLocalIpAddress());
        jo.addProperty("system_version", Build.VERSION.RELEASE);
        // Resolution is written height first, then width; for example, a 1080 by 1920 portrait
        // screen gives "1920*1080".
        jo.addProperty("resolution", ScreenUtils.screenHeight + "*" + ScreenUtils.screenWidth);

        CloudApi.sendRequest(reqTag, reqId, jo, null, new ResponseListener() {

            public void handleSuccess(String response) {
                Logger.i("UserManager", "updateAppUser success:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "updateAppUser failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }
        });
        return 58;
    }

    /**
     * Creates an app-user record with request 33 from device and app details plus the current
     * token, which is empty after logout. The returned id and password go into UserPrefs, so later
     * updateOrMakeAppUser calls update this record instead of making a new one.
     */
    public int makeAppUser(String requestTag, final ResultCallback<EAppUser> resultCallback) {

        int reqId = 33;
        String reqTag = !StringUtils.isBlank(requestTag) ? requestTag : tag;
        JsonObject jo = new JsonObject();
        String version = AppUtils.getVersionName(AppContext.getInstance().getAppContext());
        jo.addProperty("platform", "android");
        jo.addProperty("enterprise_label",
                AppConfig.resolveChannel(AppContext.getInstance().getAppContext()));
        jo.addProperty("app_version", version);
        jo.addProperty("app_lang", LocaleUtils.getLanguageTag(AppContext.getInstance().getLocaleContext()));
        jo.addProperty("imei", AppContext.getInstance().getDeviceInfo().getImei());
        jo.addProperty("model", DeviceInfoUtils.getModel());
        jo.addProperty("mac", NetworkUtils2.getWifiMacAddress(AppContext.getInstance().getAppContext()));
        jo.addProperty("ip", NetworkUtils2.getLocalIpAddress());
        jo.addProperty("user_token", UserPrefs.getToken());
        jo.addProperty("system_version", Build.VERSION.RELEASE);
        jo.addProperty("resolution", ScreenUtils.screenHeight + "*" + ScreenUtils.screenWidth);
        CloudApi.sendRequest(reqTag, reqId, jo, new EAppUser(), new ResponseListener() {

            public void handleSuccess(EAppUser response) {
                Logger.i("UserManager", "makeAppUser success" + response);
                if(response != null) {
                    UserPrefs.setAppUserId(response.id);
                    UserPrefs.setAppUserPwd(response.password);
                }

                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "makeAppUser failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((EAppUser) response);
            }
        });
        return 33;
    }

    @Override
    public int validateBindUser(String requestTag, String verCode, final ResultCallback<Boolean> resultCallback) {
        int reqId =  15;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("captcha_token", UserPrefs.getCaptchaToken());
        jo.addProperty("user_token", UserPrefs.getToken());
        jo.addProperty("ver_code", verCode);
        CloudApi.sendRequest(reqTag, reqId, jo, null, new ResponseListener() {

            public void handleSuccess(String response) {
                Logger.i("UserManager", "validateBindUser success:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, true);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "validateBindUser failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
             }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }
        });
        return 15;
    }

    /**
     * Logs in over HTTP with request 4, setting the state to Loging before sending. A non-empty
     * password is sent as is. An empty one makes the request carry autoLogPassword instead, so
     * exactly one of the two is set on the bean. The expiry is fixed at 86400.
     */
    public int httpLogin(final String username, final String password, final String autoLogPassword, String requestTag, final ResultCallback<User> resultCallback) {
        String reqTag = !StringUtils.isBlank(requestTag) ? requestTag : tag;
        setState(LoginStatus2.Loging);
        UserR mUserBean = new UserR();
        mUserBean.setUsername(username);
        if (StringUtils.isEmpty(password)) {
            mUserBean.setAutolog_password(autoLogPassword);
        } else {
            mUserBean.setPassword(password);
        }
        mUserBean.setExpired_time(86400);
        CloudApi.sendRequest(reqTag, 4, mUserBean, new User(), new ResponseListener() {

            public void handleSuccess(User response) {
                Logger.i("UserManager", "httplogin success:" + response);
                // The token and LoginSu are set only for a non-null reply. A null reply still
                // reports 200 but leaves the state at Loging.
                if (response != null) {
                    UserPrefs.setToken(response.user_token);
                    setState(LoginStatus2.LoginSu);
                }
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "httplogin failed :httperror " + errorCode);
                // Failure sets LoginFailed and reports an http-err event 1210 whose text is the
                // code and message, for example "401:" followed by the exception message.
                setState(LoginStatus2.LoginFailed);
                CollectionAgent.sendEvent("http-err", 1210,
                        errorCode + ":" + e.getMessage());
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((User) response);
            }
        });
        return 4;
    }

    @Override
    public int resetPassword(String username, String newPassword, String captcha, String requestTag, final ResultCallback<User> resultCallback) {
        String reqTag = !StringUtils.isBlank(requestTag) ? requestTag : tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("username", username);
        jo.addProperty("new_password", newPassword);
        jo.addProperty("captcha", captcha);
        jo.addProperty("captcha_token", UserPrefs.getCaptchaToken());
        CloudApi.sendRequest(reqTag, 10, jo, new User(), new ResponseListener() {

            public void handleSuccess(User response) {
                Logger.i("UserManager", "resetpwd success:" + response);
                if (response != null) {
                    UserPrefs.setToken(response.user_token);
                    UserPrefs.setUserPassword(response.autolog_password);
                }
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "resetpwd failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((User) response);
            }
        });
        return 10;
    }

    /**
     * Current login state, read under the same lock that setState uses.
     */
    public synchronized LoginStatus2 getState(){
        return state;
    }

    /**
     * 0 while logged in, -1 otherwise.
     */
    public synchronized int getUserState() {
        return LoginStatus2.LoginSu.equals(state) ? 0 : -1;
    }

    /**
     * Fetches service numbers with request 317 for the current token. The result is passed through
     * without being stored.
     */
    public int getServiceNums(String requestTag, final ResultCallback<ServiceNumInfo> resultCallback) {
        int reqId = 317;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_token", UserPrefs.getToken());
        CloudApi.sendRequest(reqTag, reqId, jo, new ServiceNumInfo(), new ResponseListener() {

            public void handleSuccess(ServiceNumInfo response) {
                Logger.i("UserManager", "getServiceNums:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, response);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "getServiceNums err:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((ServiceNumInfo) response);
            }
        });
        return 0;
    }

    @Override
    public int getRegisterCaptcha(String username, String registerType, String requestTag, final ResultCallback<String> resultCallback) {
        int reqId =  7;
        String reqTag = !StringUtils.isBlank(requestTag)?requestTag:tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("username", username);
        jo.addProperty("register_type", registerType);
        Logger.d("UserWebServiceImpl", "getRegisterCaptcha:" + jo.toString());
        CloudApi.sendRequest(reqTag, reqId, jo, new ECaptcha(), new ResponseListener() {

            public void handleSuccess(ECaptcha response) {
                String token = null;
                if (response != null) {
                    token = response.captcha_token;
                }

                // The token is stored even when the reply is null, which replaces any earlier
                // captcha token with null. getResetPwdCaptcha instead leaves the token untouched
                // in that case.
                UserPrefs.setCaptchaToken(token);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, token);
                }
                Logger.i("UserManager", "getRegisterCaptcha success:" + response);
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "getRegisterCaptcha failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((ECaptcha) response);
            }
        });
        return 7;
    }

    /**
     * Forced logout triggered by GPB event 11 with status 1218. It sets UserConverter.isConverting
     * and broadcasts a show-logout-dialog intent. It then logs out with reason 1054, no callback
     * and the default tag.
     */
    public void showLogoutDialog() {
        UserConverter.isConverting = true;
        Intent intent = new Intent("com.cydalin.com.SHOW_LOGOUT_DIALOG");
        context.sendBroadcast(intent);
        logout(null, 1054, null);
    }

    /**
     * Sends request 5 with the current token, adding the app-user id and password only when they
     * are non-blank. The local cleanup below runs at once, without waiting for the reply, so it
     * happens even if the request fails.
     */
    public int logoutInternal(String appUserId, String appPassword, String requestTag, final int reason, final ResultCallback<String> resultCallback) {
        int reqId = 5;
        String reqTag = !StringUtils.isBlank(requestTag) ? requestTag : tag;
        JsonObject jo = new JsonObject();
        jo.addProperty("user_token", UserPrefs.getToken());
        if (!StringUtils.isBlank(appUserId)) {
            jo.addProperty("app_user_id", appUserId);
        }
        if (!StringUtils.isBlank(appPassword)) {
            jo.addProperty("app_password", appPassword);
        }
        CloudApi.sendRequest(reqTag, reqId, jo, null, new ResponseListener() {

            public void handleSuccess(String response) {
                Logger.i("UserManager", "logout success:" + response);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(200, null);
                }
             }

             @Override
             public void onError(int errorCode, Exception e) {
                Logger.e("UserManager", "logout failed:" + errorCode);
                if (resultCallback != null) {
                    resultCallback.onResultCallback(errorCode, null);
                }
             }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }
         });

        // The token was already copied into the request body above before it is cleared here.
        // updateOrMakeAppUser(0) only refreshes an app user that is already stored, with user_id
        // "0", and does not request a new one itself. The stored users and token are then removed
        // and the GPB connection is closed, so getCurrentUser returns null afterwards.
        updateOrMakeAppUser(0);
        UserDbManager.deleteAllUsers();
        UserPrefs.setToken("");
        GpbClient.getInstance().disconnect();
        return 5;
    }

    /**
     * Logs in over the GPB client. The state becomes Loging, and this instance is registered as a
     * stat listener before the login call, so connection events reach onStatEvent. expire is
     * passed to the client, and the result is handled in onResult through handler.
     */
    public int loginGpb(final String username, final String password, final String autoLogPwd, int expire,
                        String devMac, String appversion, String os,
                        final ResultCallback<User> resultCallback) {

        setState(LoginStatus2.Loging);
        final GpbClient client = GpbClient.getInstance();
        client.registerStatListener(this);
        client.login(username, password, autoLogPwd, expire, new ResponseCallback<GpbMessage>(){

            @Override
            public void onResult(final GpbMessage message, final int code, final String errorMessage) {
                // Posting runs all of the handling below on the main looper, in the order results
                // arrive.
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        Logger.d("UserManager", "login:" + code);
                        try {
                            // There are three outcomes. Transport code 200 with a message is
                            // parsed as a login reply. Any other code, or a null message, fails
                            // with that code. An exception, such as a parse failure, fails with
                            // 1202. Each failure sets LoginFailed and reports an xmp-err event
                            // 1211.
                            if (code == 200 && message != null) {
                                EzAppApp.ServLoginReply response = EzAppApp.ServLoginReply.parseFrom(message.getGpbData());
                                // The reply carries its own status, which is checked as well; a
                                // reply status other than 200 goes to the callback with a null
                                // user.
                                if (response.getStatus() == 200) {
                                    // the reply carries the user's token, so only its status is logged
                                    Logger.i("UserManager", "login:" + response.getStatus());
                                    setState(LoginStatus2.LoginSu);
                                    // The user info arrives as JSON inside the protobuf reply; its
                                    // token is stored only when it parses to a non-null object.
                                    UserInfo userInfo = UserInfo.fromJson(response.getUserInfoJson());
                                    if (userInfo != null) {
                                        UserPrefs.setToken(userInfo.user_token);
                                    }
                                    User user = toUser(userInfo);
                                    // After a password login, the auto-login password from the
                                    // reply is stored; after an auto-login, the caller's value is
                                    // kept. Example: loginGpb(name, pwd, "", ...) stores the
                                    // server's value, while loginGpb(name, null, saved, ...)
                                    // stores saved again.
                                    if (StringUtils.isEmpty(autoLogPwd)) {
                                        UserPrefs.setUserPassword(user.autolog_password);
                                        Logger.i("UserManager", "login autologPwd is null");
                                    } else {
                                        UserPrefs.setUserPassword(autoLogPwd);
                                        Logger.i("UserManager", "login autologPwd is not null");
                                    }

                                    // Next the CoAP client id is set to the user id, the app user
                                    // is created or refreshed, and the instance is attached to the
                                    // client. Only then does the callback receive the reply status
                                    // and the user.
                                    if (user != null) {
                                        CoapManager.getInstance().setClientId("" + user.user_id);
                                        updateOrMakeAppUser(user.user_id);
                                        client.attachStatListener(UserManager.this);

                                        if (resultCallback != null) {
                                            resultCallback.onResultCallback(response.getStatus(), user);
                                        }
                                    }
                                } else {
                                    setState(LoginStatus2.LoginFailed);
                                    Logger.e("UserManager", "登录请求失败:" + code);
                                    CollectionAgent.sendEvent("xmp-err", 1211,
                                            code + ":" + errorMessage);
                                    if (resultCallback != null) {
                                        resultCallback.onResultCallback(response.getStatus(), null);
                                    }
                                }
                            } else {
                                setState(LoginStatus2.LoginFailed);
                                Logger.e("UserManager", "登录请求失败: message might be null!" + code);
                                CollectionAgent.sendEvent("xmp-err", 1211,
                                        code + ":" + errorMessage);

                                if (resultCallback != null) {
                                    resultCallback.onResultCallback(code, null);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while handling the result lands here, so the
                            // caller still gets a callback, with code 1202 and a null user.
                            setState(LoginStatus2.LoginFailed);
                            Logger.i("UserManager", "登录请求失败: exception" + e.getMessage());
                            CollectionAgent.sendEvent("xmp-err", 1211,
                                    "1202:" + e.getMessage());
                            if (resultCallback != null) {
                                resultCallback.onResultCallback(1202, null);
                            }
                        }
                    }
                });
            }
        });
        return 4;
    }

}
