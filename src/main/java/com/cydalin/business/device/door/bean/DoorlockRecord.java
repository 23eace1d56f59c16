/*
 * One entry of the lock's event history, as listed in DoorlockRecordRes. It holds an id, an action
 * and a message, the lock user and account involved with their display name and avatar, a creation
 * time, a routing string, a level, free-form params and a nested DoorlockRecordData. toString()
 * prints every field and hands the nested data to its own toString().
 */
package com.cydalin.business.device.door.bean;

public class DoorlockRecord {

    /**
     * id :  5931715e17cc38157a289d2420490946
     * action : unlocking
     * msg : 解锁事件
     * lock_user_id : 13
     * user_id : 476
     * ctime : 1500025113
     * go : doorLock
     * level : 3
     * params :
     * data : {"thread":"unlockType","mode":3,"mode_desc":"钥匙开门","key":0,"user_id":0,"ctime":1500025113}
     */

    public String id;
    public String action;
    public String msg;
    public int lock_user_id;
    public int user_id;
    public String username;
    public String user_avatar;
    public String md5_file;
    /**
     * ctime is a String here while DoorlockRecordData.ctime is an int, and the sample shows the
     * same value in both places.
     */
    public String ctime;
    public String go;
    public int level;
    /**
     * params is typed Object, so any value shape is accepted, and its printed form is that
     * object's own toString().
     */
    public Object params;
    public DoorlockRecordData data;

    @Override
    public String toString() {
        return "DoorlockRecord{" +
                "id='" + id + '\'' +
                ", action='" + action + '\'' +
                ", msg='" + msg + '\'' +
                ", lock_user_id=" + lock_user_id +
                ", user_id=" + user_id +
                ", username='" + username + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", md5_file='" + md5_file + '\'' +
                ", ctime='" + ctime + '\'' +
                ", go='" + go + '\'' +
                ", level=" + level +
                ", params=" + params +
                ", data=" + data +
                '}';
    }
}
