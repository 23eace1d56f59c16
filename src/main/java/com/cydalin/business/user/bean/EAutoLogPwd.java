/*
 * Holds one auto-login password string, with no other state or behavior.
 */
package com.cydalin.business.user.bean;

public class EAutoLogPwd {
    public String autolog_password;
}
