/*
 * Lists the update-type choices with numeric ids. valueOf(int) maps 0 and 1 to their constants and
 * any other id to DefaultAppUpdateType, which is how AppConfig parses its updateType property.
 */
package com.cydalin.main;

public enum AppUpdateType {
    DefaultAppUpdateType(0),
    BaiDuAppUpdateType(1);

    public final int id;

    AppUpdateType(int id) {
        this.id = id;
    }

    public static AppUpdateType valueOf(int id) {
        switch (id) {
            case 0: return DefaultAppUpdateType;
            case 1: return BaiDuAppUpdateType;
        }
        return DefaultAppUpdateType;
    }
}
