/*
 * Serializable summary of a user, made of id, name, email, phone and avatar data. Besides a
 * field-by-field toString, it builds a display label from the name and phone.
 */
package com.cydalin.business.user.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserBaseInfo implements Serializable {
    public int user_id;
    public String name;
    public String email;
    public String phone;
    public String avatar;
    public String md5_file;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UserBaseInfo{");
        sb.append("user_id=").append(user_id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", md5_file='").append(md5_file).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Appends name, then the phone wrapped as " ( phone )", skipping whichever is null or empty.
     * Name "Li" with phone "123" gives "Li ( 123 )"; phone alone gives " ( 123 )" with a leading
     * space; neither gives an empty string, never null.
     */
    public String getFamilyNameWithPhone() {
        StringBuilder resultBuild  = new StringBuilder("");
        if (!TextUtils.isEmpty(name)) {
            resultBuild.append(name);
        }

        if (!TextUtils.isEmpty(phone)) {
            resultBuild.append(" ( ");
            resultBuild.append(phone);
            resultBuild.append(" )");
        }

        return resultBuild.toString();
    }
}
