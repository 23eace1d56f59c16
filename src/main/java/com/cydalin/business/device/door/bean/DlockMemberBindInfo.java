/*
 * Pairs a lock device id with a string-to-string map of lock users. toString() relies on the map's
 * own text form.
 */
package com.cydalin.business.device.door.bean;

import java.util.Map;

public class DlockMemberBindInfo {

    public String lock_dev_id;
    public Map<String,String> lock_users;

    @Override
    public String toString() {
        return "DlockMemberBindInfo{" +
                "lock_dev_id='" + lock_dev_id + '\'' +
                ", lock_users=" + lock_users +
                '}';
    }
}
