/*
 * Carries a cbox status reply as public fields, with int constants for the states of upgrd_status.
 * toString prints every field on one line for logging.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ResPayload;

public class CBoxStatusResPayload extends ResPayload {

    public int on_dev_num;
    public int off_dev_num;
    public int scene_amt;
    public int linkage_amt;
    public int scene_ver;
    public int linkage_ver;
    public int signal;
    public String dep_app_ver;

    /**
     * Compared against the UPGRD_* constants below, which run from 0 to 3. A newly created object
     * starts at 0, which equals UPGRD_NONE.
     */
    public int upgrd_status;
    public static final int UPGRD_NONE = 0;
    public static final int UPGRD_DOWN_BEGIN = 1;
    public static final int UPGRD_DOWN_SU = 2;
    public static final int UPGRD_DOWN_FAILED = 3;

    public int sys_time;

    public int light_status;

    public int diagnose;

    @Override
    public String toString() {
        return "CBoxStatusResPayload [on_dev_num=" + on_dev_num + ", off_dev_num=" + off_dev_num
                + ", scene_amt=" + scene_amt + ", linkage_amt=" + linkage_amt
                + ", scene_ver=" + scene_ver + ", linkage_ver=" + linkage_ver
                + ", signal=" + signal + ", dep_app_ver=" + dep_app_ver
                + ", upgrd_status=" + upgrd_status + ", sys_time=" + sys_time
                + ", light_status=" + light_status+ ", diagnose=" +diagnose + "]";
    }

}
