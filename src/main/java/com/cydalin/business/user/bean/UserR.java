/*
 * Holds an app user id, app password, auto-login password, username, password and an expiry time,
 * all private and reached only through getter and setter pairs. No method checks or changes a
 * value, so each getter returns exactly what its setter last stored, or null or 0 if it was never
 * set.
 */
package com.cydalin.business.user.bean;

/**
 * 注册或登录响应
 **/

public class UserR {

    private String app_user_id;
    private String app_password;
    private String autolog_password;
    private String username;
    private String password;
    /**
     * Primitive int, so it reads 0 until setExpired_time is called.
     */
    private int expired_time;

    public String getApp_password() {
        return app_password;
    }

    public void setApp_password(String app_password) {
        this.app_password = app_password;
    }

    public String getApp_user_id() {
        return app_user_id;
    }

    public String getAutolog_password() {
        return autolog_password;
    }

    public void setAutolog_password(String autolog_password) {
        this.autolog_password = autolog_password;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public int getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(int expired_time) {
        this.expired_time = expired_time;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }




}
