/*
 * Event payload for a failed unlock, holding a time and an integer error code. code is read
 * against the ERR_ constants, which run from 1 to 5, so the sample's code 0 matches none of them.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.coap.bean.CEventPayload;

public class UnlockingErrEventPayload extends CEventPayload {

    public static final int ERR_PWD = 1;//密码相关
    public static final int ERR_BLACKLOCK = 2;//锁定
    public static final int ERR_NOTREMOTE = 3;//不支持远程开门
    public static final int ERR_EXPIRED = 4;//时间过期
    public static final int ERR_DISABLE = 5;//失效

    /**
     * ctime : 1496973282
     * code : 0
     */

    public int ctime;
    public int code;

    @Override
    public String toString() {
        return "UnlockingErrEventPayload{" +
                "ctime=" + ctime +
                ", code=" + code +
                '}';
    }
}
