/*
 * Holds a user id, token, auto-login password and header permission flag. toString prints every
 * field except autolog_password.
 */
package com.cydalin.business.user.bean;

public class ERegister {
    public String  user_id;
    public String  user_token;
    public String  autolog_password;
    public boolean header_perm;

    @Override
    public String toString() {
        return "ERegister{" +
                "user_id='" + user_id + '\'' +
                ", user_token='" + user_token + '\'' +
                ", header_perm='" + header_perm + '\'' +
                '}';
    }

}
