/*
 * Static accessors over PrefsUtils for login-related values; each getter and setter pair reads and
 * writes one key in one named preferences file. Most values sit in the "user" file. The token, the
 * SSIDs, the third-party values and the first-login flag each use a file of their own. The
 * password is encrypted with CryptoUtils and stored as hex on write, and decrypted again on read.
 */
package com.cydalin.business.user.session;

import android.text.TextUtils;

import com.cydalin.common.util.HexUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.PrefsUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.coap.util.CryptoUtils;

public class UserPrefs {
    public static String sharedPrefsName = "ez_shared";

    public static String getToken() {
        String key = "user_token";
        // Uses "user_token" as both the file name and the key, the same as setToken.
        // AutoLoginService treats a blank result as having no session.
        return PrefsUtils.getString(key, key);
    }

    public static void setToken(String value) {
        String key = "user_token";
        PrefsUtils.setString(key, key, value);
    }


    public static String getUserName() {
        String key = "user_name";
        return PrefsUtils.getString("user", key);
    }

    public static void setUserName(String value) {
        String key = "user_name";
        PrefsUtils.setString("user", key, value);
    }


    public static String getUserPassword() {
        String key = "user_password";
        String password = PrefsUtils.getString("user", key);
        if (password != null && !TextUtils.isEmpty(password)) {
            try {
                // The hex text is turned back into bytes and decrypted with the same fixed key
                // that setUserPassword uses. If anything throws, the stored hex string is returned
                // unchanged.
                password = new String(CryptoUtils.decrypt(HexUtils.hexStringToBytes(password), "A1E23F923170AD7F6F804219DB44629A"), "UTF-8");
            } catch (Exception e) {
                Logger.info("TokenUtils", e == null ? null : e.getMessage());
            }
        }
        return password;
    }

    public static void setUserPassword(String password) {
        if (password != null && !TextUtils.isEmpty(password)) {
            try {
                // The encrypted bytes are stored as hex. If encryption throws, the original string
                // is written instead. A null or empty password is written unchanged.
                password = StringUtils.bytesToHex(CryptoUtils.encrypt(password, "A1E23F923170AD7F6F804219DB44629A"));
            } catch (Exception e) {
                Logger.info("TokenUtils", e == null ? null : e.getMessage());
            }
        }
        String key = "user_password";
        PrefsUtils.setString("user", key, password);
    }

    public static String getHomeSsid(int userId) {
        // The file name depends on the user: userId 7 uses the file "user_7_ssid", which holds the
        // home and office SSIDs under two keys.
        String key = "user_" + userId + "_ssid";
        return PrefsUtils.getString(key, "home_ssid");
    }

    public static void setHomeSsid(int userId, String value) {
        String key = "user_" + userId + "_ssid";
        PrefsUtils.setString(key, "home_ssid", value);
    }

    public static String getOfficeSsid(int userId) {
        String key = "user_" + userId + "_ssid";
        return PrefsUtils.getString(key, "office_ssid");
    }

    public static void setOfficeSsid(int userId, String value) {
        String key = "user_" + userId + "_ssid";
        PrefsUtils.setString(key, "office_ssid", value);
    }

    /**
     * This captcha token is persisted in the "user" file, apart from the in-memory tokens kept by
     * CaptchaCountdown.
     */
    public static String getCaptchaToken() {
        return PrefsUtils.getString("user", "captchaToken");
    }

    public static void setCaptchaToken(String token) {
        PrefsUtils.setString("user", "captchaToken", token);
    }

    public static String getAppUserId() {
        String key = "app_user_id";
        return PrefsUtils.getString("user", key);
    }

    public static void setAppUserId(String appUserId) {
        String key = "app_user_id";
        PrefsUtils.setString("user", key, appUserId);
    }

    public static String getAppUserPwd() {
        String key = "app_user_pwd";
        return PrefsUtils.getString("user", key);
    }

    public static void setAppUserPwd(String appUserPwd) {
        String key = "app_user_pwd";
        PrefsUtils.setString("user", key, appUserPwd);
    }

    public static void setThirdToken(String token) {
        // The third-party token and type each use their own name as both the file name and the
        // key.
        PrefsUtils.setString("third_token", "third_token", token);
    }

    public static void setThirdType(String type) {
        PrefsUtils.setString("third_type", "third_type", type);
    }

    public static void setFromSplash(boolean isSplash){
        PrefsUtils.setBoolean("user", "from_splash", isSplash);
    }

    public static void setFirstLogin(int userId){
        // For userId 7 the file is "ez_shared_7_login". The flag is always set to true and is
        // never cleared here.
        String key = sharedPrefsName + "_" + userId + "_login";
        PrefsUtils.setBoolean(key, "first_login", true);
    }


}
