package com.cydalin.business.user.bean;

/**
 * The app user record that the cloud makes for this installation: its id and password.
 */
public class EAppUser {
    public String id;
    public String password;

    @Override
    public String toString() {
        return "EAppUser{id='" + id + "'}";
    }
}
