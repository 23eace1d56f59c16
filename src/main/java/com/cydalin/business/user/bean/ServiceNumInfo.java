/*
 * Holds two counts, install and repair, and toString prints both.
 */
package com.cydalin.business.user.bean;

/**
 * 安装维护人数
 **/

public class ServiceNumInfo {
    public int  install;//安装人数
    public int  repair;//维修人数

    @Override
    public String toString() {
        return "ServiceNumInfo [install=" + install + ", repair=" + repair + "]";
    }


}
