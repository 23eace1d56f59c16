/*
 * Camera state model that GetIPCStatusResPayload.toIPCInfo fills, and it is itself typed as a
 * ResPayload. A fresh instance starts with recording Off, no flip, high quality and an alert
 * sensitivity of 0. toString lists every instance field, quoting the string values.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.business.device.ipc.ImageFlip;
import com.cydalin.business.device.ipc.RecordMode;
import com.cydalin.business.device.ipc.VideoQuality;
import com.cydalin.core.command.ResPayload;

import java.util.Arrays;

public class IPCInfo extends ResPayload {
    /**
     * Codes expected in run_status, matching the 1 and 2 noted on that field.
     */
    public static final int RUN_STATUS_NORMAL  = 1;
    public static final int RUN_STATUS_STANDBY = 2;

    public String dep_app_ver;
    public String ipcVersion;
    /**
     * Stays Off after toIPCInfo on a fresh instance when the reply's video is non-zero but
     * video_type is neither 1 nor 2.
     */
    public RecordMode  recordType   = RecordMode.Off;
    public ImageFlip   flipType     = ImageFlip.FlipNone;        // 翻转方式
    public VideoQuality    qualityLevel = VideoQuality.QualityHigh; // 清晰度
    public int         alertSens    = 0; // 移动侦测灵敏度
    /**
     * Still set by toIPCInfo from a non-zero alert value and printed by toString, even though it
     * is deprecated.
     */
    @Deprecated
    public boolean     isMotionDetect = false;
    public boolean     isAudioAlert;
    public int         totalSDSize; // 总容量
    /**
     * Neither this nor totalSDSize is written by GetIPCStatusResPayload.toIPCInfo, so both stay 0
     * on an instance built there.
     */
    public int         freeSDszie; // 剩余容量
    public int         store_exp;
    public String      ipcSSID;
    /**
     * May share its array with the status reply it came from, because toIPCInfo assigns the
     * reference.
     */
    public String[]    video_times;// 录像时间段
    public int         upgrd_status; // 升级状态
    public int         sys_time;
    public int         light_status;
    public String      ipc_id; // ipc id
    public int         run_status; // 运行状态 1-正常 2-备用
    public int         light_sens; // 灯亮度灵敏度
    public int         signal; // 信号强度
    public int         zigbeeSignal; // zigbee 信号强度
    public int         alert_status;
    
    public boolean     isCaptureVideo; //是否开启数据采集
    public int captureTime;//采集间隔时间

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IPCInfo{");
        sb.append("ipcVersion='").append(ipcVersion).append('\'');
        sb.append(", recordType=").append(recordType);
        sb.append(", flipType=").append(flipType);
        sb.append(", qualityLevel=").append(qualityLevel);
        sb.append(", alertSens=").append(alertSens);
        sb.append(", isMotionDetect=").append(isMotionDetect);
        sb.append(", totalSDSize=").append(totalSDSize);
        sb.append(", freeSDszie=").append(freeSDszie);
        sb.append(", ipcSSID='").append(ipcSSID).append('\'');
        sb.append(", video_times=").append(Arrays.toString(video_times));
        sb.append(", dep_app_ver='").append(dep_app_ver).append('\'');
        sb.append(", upgrd_status=").append(upgrd_status);
        sb.append(", sys_time=").append(sys_time);
        sb.append(", light_status=").append(light_status);
        sb.append(", store_exp=").append(store_exp);
        sb.append(", ipc_id='").append(ipc_id).append('\'');
        sb.append(", run_status=").append(run_status);
        sb.append(", light_sens=").append(light_sens);
        sb.append(", signal=").append(signal);
        sb.append(", zigbeeSignal=").append(zigbeeSignal);
        sb.append(", alert_status=").append(alert_status);
        sb.append(", isCaptureVideo=").append(isCaptureVideo);
        sb.append(", captureTime=").append(captureTime);
        sb.append(", isAudioAlert=").append(isAudioAlert);
        sb.append('}');
        return sb.toString();
    }
}
