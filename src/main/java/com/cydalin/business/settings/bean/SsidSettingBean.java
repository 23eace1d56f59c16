package com.cydalin.business.settings.bean;

/**
 * The Wi-Fi name and password entered for adding a device.
 */
public class SsidSettingBean {
    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
