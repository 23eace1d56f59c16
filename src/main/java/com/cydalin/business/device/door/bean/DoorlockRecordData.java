/*
 * Detail block of a lock record: a thread label, the unlocking mode and its description, a key
 * number, a lock user id and a creation time, all printed by toString(). The sample's mode 3
 * matches UnlockingEventPayload.MODE_UNLOCK_KEY.
 */
package com.cydalin.business.device.door.bean;

public class DoorlockRecordData {
    /**
     * thread : unlockType
     * mode : 3
     * mode_desc : 钥匙开门
     * key : 0
     * user_id : 0
     * ctime : 1500025113
     */

    public String thread;
    public int mode;
    public String mode_desc;
    public int key;
    public int user_id;
    public int ctime;

    @Override
    public String toString() {
        return "DoorlockRecordData{" +
                "thread='" + thread + '\'' +
                ", mode=" + mode +
                ", mode_desc='" + mode_desc + '\'' +
                ", key=" + key +
                ", user_id=" + user_id +
                ", ctime=" + ctime +
                '}';
    }
}
