/*
 * Plain user record with an id, contact details, password, creation time, avatar data and token.
 * toString lists every field except password, so that value never appears in its output.
 */
package com.cydalin.business.user.bean;

public class  EUsr {

    public int user_id;
    public String name;
    public String email;
    public String phone;
    public String password;
    public String ctime;
    public String avatar;
    public String md5_file;
    public String user_token;

    @Override
    public String toString() {
        return "EUsr [user_id=" + user_id + ", name=" + name + ", email=" + email + ", phone=" + phone + ", ctime="
                + ctime + ", avatar=" + avatar + ", md5_file=" + md5_file + ", user_token=" + user_token + "]";
    }




}
