/*
 * Holds a snapshot of app and device details. The constructor fills every field except
 * device_token from the given Context and from static helper calls. Each field then has one plain
 * getter and setter. No value is refreshed after construction, so a changed IP or language only
 * shows up in a new instance or through a setter.
 */
package com.cydalin.core.net.bean;

import android.content.Context;

import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.DeviceInfoUtils;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.net.http.AppConfig;

public class MakeAppUserBean {
    private String app_lang;
    private String app_version;
    /**
     * The constructor never assigns this, so it stays null until setDevice_token is called.
     */
    private String device_token;
    private String enterprise_label;
    private String imei;
    private String ip;
    private String mac;
    private String model;
    private String platform;

    /**
     * Each helper is called once, in this order. Any value a helper returns, null included, is
     * stored as is.
     */
    public MakeAppUserBean(Context ctx) {
        this.enterprise_label = AppConfig.resolveChannel(ctx);
        // Platform is a fixed literal rather than a value read from the device.
        this.platform = "android";
        this.app_version = AppUtils.getVersionName(ctx);
        this.app_lang = AppUtils.getLanguage2(ctx);
        this.imei = DeviceInfoUtils.getImei(ctx);
        this.model = DeviceInfoUtils.getModel();
        // Unlike the other helpers, the IP lookup takes no Context.
        this.ip = NetworkUtils2.getLocalIpAddress();
        this.mac = NetworkUtils2.getWifiMacAddress(ctx);
    }

    public String getApp_lang() {
        return this.app_lang;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public String getDevice_token() {
        return this.device_token;
    }

    public String getEnterprise_label() {
        return this.enterprise_label;
    }

    public String getImei() {
        return this.imei;
    }

    public String getIp() {
        return this.ip;
    }

    public String getMac() {
        return this.mac;
    }

    public String getModel() {
        return this.model;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setApp_lang(String app_lang) {
        this.app_lang = app_lang;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * This is the only way device_token gets a value.
     */
    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setEnterprise_label(String enterprise_label) {
        this.enterprise_label = enterprise_label;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
