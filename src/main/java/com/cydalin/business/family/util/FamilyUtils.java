package com.cydalin.business.family.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.main.AppContext;

/**
 * The family that each user last chose, kept per user id in the "family_info" preferences as
 * JSON. The current family is the one kept for the signed-in user; with none, the home id is -1.
 */
public class FamilyUtils {

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getContext().getSharedPreferences("family_info", Context.MODE_PRIVATE);
    }

    public static void saveFamilyInfo(FamilyInfo info, int userId) {
        prefs().edit().putString("family_" + userId, info == null ? null : new Gson().toJson(info)).commit();
    }

    public static FamilyInfo getFamilyInfo(int userId) {
        String json = prefs().getString("family_" + userId, null);
        return json == null ? null : new Gson().fromJson(json, FamilyInfo.class);
    }

    private static FamilyInfo currentFamily() {
        User user = UserManager.getInstance().getCurrentUser();
        return user == null ? null : getFamilyInfo(user.user_id);
    }

    public static int getHomeId() {
        FamilyInfo info = currentFamily();
        return info == null ? -1 : info.id;
    }

    public static String getHomeName() {
        FamilyInfo info = currentFamily();
        return info == null ? null : info.name;
    }

    public static boolean isFamilyHead() {
        FamilyInfo info = currentFamily();
        return info != null && info.isFamilyHeader();
    }

    public static boolean canManageDevices() {
        return isFamilyHead();
    }

    public static void saveUserRole(String role, int userId) {
        FamilyInfo info = getFamilyInfo(userId);
        if (info != null) {
            info.setRole(role);
            saveFamilyInfo(info, userId);
        }
    }

    /** Switches the kept family to another id; its other fields are filled by the next getHomeInfo. */
    public static void saveHomeId(int homeId, int userId) {
        FamilyInfo info = getFamilyInfo(userId);
        if (info == null) {
            info = new FamilyInfo();
        }
        if (info.id != homeId) {
            info = new FamilyInfo();
            info.id = homeId;
        }
        saveFamilyInfo(info, userId);
    }
}
