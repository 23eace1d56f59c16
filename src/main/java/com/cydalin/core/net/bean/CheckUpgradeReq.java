package com.cydalin.core.net.bean;

import com.cydalin.business.user.session.UserPrefs;

public class CheckUpgradeReq {

    private String app_user_id = null;
    private String upgrade_type;
    private String current_version;
    /**
     * is_test and mode are ints and stay 0 unless set.
     */
    private int is_test;
    private int mode;
    
    
    /**
     * The user id is read from UserPrefs when the object is built, not when it is sent. A request
     * created before the id is stored keeps the old value until setApp_user_id is called.
     */
    public CheckUpgradeReq() {
        app_user_id = UserPrefs.getAppUserId();
    }
    
    
    /**
     * @return the app_user_id
     */
    public String getApp_user_id() {
        return app_user_id;
    }

    
    /**
     * @return the current_version
     */
    public String getCurrent_version() {
        return current_version;
    }

    
    /**
     * @return the is_test
     */
    public int getIs_test() {
        return is_test;
    }

    
    /**
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    
    /**
     * @return the upgrade_type
     */
    public String getUpgrade_type() {
        return upgrade_type;
    }

    
    /**
     * @param app_user_id the app_user_id to set
     */
    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    
    /**
     * @param current_version the current_version to set
     */
    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    
    /**
     * @param is_test the is_test to set
     */
    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    
    /**
     * @param mode the mode to set
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    
    /**
     * @param upgrade_type the upgrade_type to set
     */
    public void setUpgrade_type(String upgrade_type) {
        this.upgrade_type = upgrade_type;
    }
    
    
    
}
