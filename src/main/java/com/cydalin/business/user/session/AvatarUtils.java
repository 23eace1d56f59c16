/*
 * Builds file paths for avatar and QR-code images. It also keeps each user's avatar MD5 in
 * preferences, which needUpdateAvatar compares to decide whether a new download is needed. Avatars
 * live in an app-private directory and QR codes in the app's external pictures directory.
 */
package com.cydalin.business.user.session;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.PrefsUtils;
import com.cydalin.main.AppContext;

import java.io.File;

/**
 * 頭像公共類
 */
public class AvatarUtils {
    public static String sharedPrefsName = "ez_shared";

    public static String getAvatarRootDir() {
        Environment.getExternalStorageState();

        String dirName = "avatar";
        // Context.getDir creates the directory if it is missing, so callers can write to the
        // returned path directly.
        File f = AppContext.getInstance().getContext().getDir(dirName, Context.MODE_PRIVATE);
        String path = f.getPath();
        Logger.info("AvatarUtils", "getAvatarRootDir=" + path);
        return path;
    }

    public static String getAvatarPath(int userId) {
        String dir = getAvatarRootDir();
        // For example, userId 42 gives "<root>/42_avatar.jpg".
        return dir + "/" + userId + "_avatar.jpg";
    }

    public static String getQrCodeDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // the getPath call here throws NullPointerException.
        return AppContext.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static String getQrCodePath(int userId) {
        String dir = getQrCodeDir();
        return dir + "/" + userId + "_2code.png";
    }

    public static String getDefaultAvatarPath() {
        String dir = getAvatarRootDir();
        return dir + "/default_avatar.jpg";
    }

    public static void setAvatarMD5(int userId, String md5) {
        Logger.info("avatar", "setAvatarMD5:" + md5);
        String key = "" + userId;
        // Each user's MD5 is stored under the decimal user id as key, in the file
        // "ez_shared_avatar_md5".
        PrefsUtils.setString(sharedPrefsName + "_avatar_md5", key, md5);
    }

    public static String getAvatarMD5(int userId) {
        String key = "" + userId;
        String md5 = PrefsUtils.getString(sharedPrefsName + "_avatar_md5", key);
        Logger.info("avatar", "getAvatarMD5:" + md5);
        return md5;
    }

    public static boolean needUpdateAvatar(String avatarUrl, int userId, String newAvatarMD5) {
        // An empty URL, or one containing "noavatar", means there is no custom avatar to fetch.
        if (TextUtils.isEmpty(avatarUrl) || avatarUrl.contains("noavatar")) {
            // 无头像不需要更新头像
            return false;
        }

        boolean needUpdate = false;
        String path = AvatarUtils.getAvatarPath(userId);
        File file = new File(path);

        String curAvatarMD5 = getAvatarMD5(userId);
        Logger.info("AvatarUtils", "checkIfNeedUpdateAvatar:newAvatarMD5=" + newAvatarMD5 + " curMD5=" + curAvatarMD5);

        // An update is needed when the file is missing, no MD5 is recorded, or the stored MD5
        // differs. For example, stored "abc" against new "abd" gives true, and a matching MD5 with
        // the file present gives false. A null new MD5 against a stored one also counts as
        // different.
        if (!file.exists() || TextUtils.isEmpty(curAvatarMD5) ||
                !curAvatarMD5.equals(newAvatarMD5)) {
            Logger.info("AvatarUtils", "checkIfNeedUpdateAvatar:to update avatar");
            needUpdate = true;
        } else {
            Logger.info("AvatarUtils", "checkIfNeedUpdateAvatar:no need to update avatar");
            needUpdate = false;
        }
        return needUpdate;
    }
}
