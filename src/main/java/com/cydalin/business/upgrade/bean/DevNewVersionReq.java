/*
 * A request body that UpgradeRequester.request sends as cloud request 312 to ask for newer
 * firmware for one device. The constructor sets every field straight from its arguments.
 */
package com.cydalin.business.upgrade.bean;

/**
 * Asks the cloud for a newer firmware of one device.
 */
public class DevNewVersionReq {
    public String dev_id;
    public String current_version;
    public int product_id;
    public String upgrade_type;
    public int is_test;

    public DevNewVersionReq(String devId, String currentVersion, int productId, String upgradeType, int isTest) {
        this.dev_id = devId;
        this.current_version = currentVersion;
        this.product_id = productId;
        this.upgrade_type = upgradeType;
        this.is_test = isTest;
    }
}
