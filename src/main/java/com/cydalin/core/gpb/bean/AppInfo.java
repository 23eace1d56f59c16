/*
 * Holds three strings that are set once in the constructor and only read afterwards. toString
 * joins them for logs in the form AppInfo{name,version,os}.
 */
package com.cydalin.core.gpb.bean;

/**
 * The app's name, version and OS text sent in QueryLoginServ and ServInit.
 */
public class AppInfo {

    private String appName;
    private String appVer;
    private String appOsInfo;

    public AppInfo(String appName, String appVer, String appOsInfo) {
        this.appName = appName;
        this.appVer = appVer;
        this.appOsInfo = appOsInfo;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getAppOsInfo() {
        return appOsInfo;
    }

    @Override
    public String toString() {
        return "AppInfo{" + appName + "," + appVer + "," + appOsInfo + "}";
    }
}
