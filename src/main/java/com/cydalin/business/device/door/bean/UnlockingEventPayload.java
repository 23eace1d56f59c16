/*
 * Unlocking event payload holding the opening mode, a key number, the lock user id and a time.
 * mode is read against the MODE_UNLOCK_ constants 1 to 4; for example, the sample's mode 1 matches
 * MODE_UNLOCK_FINGER_PRINT, and a mode outside 1 to 4 matches none.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.coap.bean.CEventPayload;

public class UnlockingEventPayload extends CEventPayload {

    public static final int MODE_UNLOCK_FINGER_PRINT = 1;//指纹开门
    public static final int MODE_UNLOCK_PASSWORD = 2;//密码开门
    public static final int MODE_UNLOCK_KEY = 3;//钥匙开门
    public static final int MODE_UNLOCK_IC = 4;//IC卡开门


    /**
     * mode : 1
     * key : 5
     * user_id : 10
     * ctime : 1496973300
     */

    public int mode;
    public int key;
    public int user_id;
    public int ctime;

    @Override
    public String toString() {
        return "UnlockingEventPayload{" +
                "mode=" + mode +
                ", key=" + key +
                ", user_id=" + user_id +
                ", ctime=" + ctime +
                '}';
    }
}
