/*
 * Reply to the storage-statistics request: counts of stored files by kind (alarm, manual,
 * scheduled and normal), plus used and total space.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ResPayload;

public class SpotmauRecordInfoRes extends ResPayload {

    //报警拍照数量
    public int alert_pic_amt;
    //报警视频数量
    public int alert_video_amt;
    //手动拍照数量
    public int capt_img_amt;
    //手动拍摄视频数量
    public int capt_video_amt;
    //定时、计划拍照数量
    public int scene_capt_img_amt;
    //定时、计划摄像数量
    public int scene_capt_video_amt;
    //已使用的空间
    public int used_cap;
    //总空间
    public int total_cap;
    //普通视频数量
    public int video_amt;

}
