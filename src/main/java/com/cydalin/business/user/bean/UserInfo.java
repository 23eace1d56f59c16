/*
 * User data holder with id, token, contact details, avatar data, auto-login password and header
 * permission, built from JSON by fromJson. toString prints every field.
 */
package com.cydalin.business.user.bean;

import android.text.TextUtils;

import com.cydalin.common.util.JsonUtils;

public class UserInfo {
    public int user_id;
    public String user_token;
    public String name;
    public String email;
    public String phone;
    public String avatar;
    public String md5_file;
    public String autolog_password;
    public boolean header_perm;


    /**
     * Null or empty input returns null without parsing; any other string goes to
     * JsonUtils.fromJson2, and that call's result is returned as is.
     */
    public static UserInfo fromJson(String json) {
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(json)) {
            userInfo = JsonUtils.fromJson2(json, UserInfo.class);
        }
        return userInfo;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "user_id=" + user_id +
                ", user_token='" + user_token + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", avatar='" + avatar + '\'' +
                ", md5_file='" + md5_file + '\'' +
                ", autolog_password='" + autolog_password + '\'' +
                ", header_perm=" + header_perm +
                '}';
    }
}
