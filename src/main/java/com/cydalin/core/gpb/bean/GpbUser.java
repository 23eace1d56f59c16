/*
 * Holds the login account. Name and expiry are fixed at construction, while the user id starts
 * null and both passwords can be replaced through setters after construction. Until setUserId is
 * called, getUserId returns null, which is why GpbClient sends an empty user id instead.
 */
package com.cydalin.core.gpb.bean;

/**
 * The account that GpbManager logs in: a plain password for the first login, the auto-login
 * password issued by the server afterwards.
 */
public class GpbUser {

    private String userId;
    private String userName;
    private String passWord;
    private String autologPwd;
    private int expiredTime;

    public GpbUser(String userName, String passWord, String autologPwd, int expiredTime) {
        this.userName = userName;
        this.passWord = passWord;
        this.autologPwd = autologPwd;
        this.expiredTime = expiredTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getAutologPwd() {
        return autologPwd;
    }

    public void setAutologPwd(String autologPwd) {
        this.autologPwd = autologPwd;
    }

    public int getExpiredTime() {
        return expiredTime;
    }
}
