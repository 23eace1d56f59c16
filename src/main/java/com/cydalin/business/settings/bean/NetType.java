package com.cydalin.business.settings.bean;

/**
 * Which networks video may use: any network, or Wi-Fi only. The code is what the settings store.
 */
public enum NetType {
    All(0),
    Wifi(1);

    private final int code;

    NetType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
