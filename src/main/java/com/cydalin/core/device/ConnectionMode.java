/*
 * Maps connection transports to fixed integer codes and short lowercase labels, with a reverse
 * lookup from a code back to its constant.
 */
package com.cydalin.core.device;

public enum ConnectionMode {

    // -1不用
    None(-1, "none"),
    // 0连接模式自动
    Auto(0, "auto"),
    // 1连接模式局域网
    LocalWifi(1, "localWifi"),
    // 2连接模式云端
    Remote(2, "remote"),
    // 3低功耗蓝牙
    Bluetooth(3, "bluetooth"),
    // 4链接模式红外
    Infrared(4, "infrared");


    final int code;
    final String name;

    ConnectionMode(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Reverse lookup by code that overloads the built-in valueOf(String); anything outside 0 to 4,
     * including -1, falls through to None, so the result is never null.
     */
    public static ConnectionMode valueOf(int code) {
        ConnectionMode type;
        switch (code) {
            case 0:
                type = Auto;
                break;
            case 1:
                type = LocalWifi;
                break;
            case 2:
                type = Remote;
                break;
            case 3:
                type = Bluetooth;
                break;
            case 4:
                type = Infrared;
                break;
            default:
                type = None;
                break;
        }
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints the label instead of the constant name, so LocalWifi prints as localWifi.
     */
    @Override
    public String toString() {
        return name;
    }
}
