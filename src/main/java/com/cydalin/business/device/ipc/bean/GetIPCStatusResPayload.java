/*
 * Holds a camera status reply as raw integers and strings, and converts it into the IPCInfo model.
 * Both toIPCInfo overloads apply the same mapping. The video and video_type pair chooses a
 * RecordMode, video_flip goes through ImageFlip.valueOf as a byte, each 0/non-0 flag becomes a
 * boolean, and the other fields copy across unchanged. One overload builds a new IPCInfo, while
 * the other overwrites fields of the caller's instance. Fields this mapping never sets
 * (ipcVersion, qualityLevel, totalSDSize, freeSDszie) therefore keep the values that instance
 * already had.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.ImageFlip;
import com.cydalin.business.device.ipc.RecordMode;
import com.cydalin.core.command.ResPayload;

import java.util.Arrays;

public class GetIPCStatusResPayload extends ResPayload {
    public int    signal;           // 信号强度
    public int    zb_signal;        // zigbee信号强度
    public int    alert_status;
    public int    video;            // 是否录像 0-不录像
    public int    video_type;       // 录像类型 1-全天 2-报警
    public String[] video_times;
    public int    video_flip;       // 翻转
    public int    alert;            // 是否移动侦测 0-关闭
    public int    alert_sens;       // 移动侦测灵敏度
    public String dep_app_ver;      // 依赖app版本
    public int    upgrd_status;     // 升级状态
    public int    sys_time;
    public int    light_status;
    public int    store_exp;
    public String ipc_id;           // ipc id
    public int    run_status;       // 运行状态 1-正常 2-备用
    public int    light_sens;       // 灯亮度灵敏度
    public String wifi_ssid;        // wifi SSID
    public int    capt_vid_status;  // 是否采集视频
    public int    capt_vid_time;    // 视频采集时间
    public int    audio_alert;      // 音频侦测 0-关闭

    /**
     * Builds a fresh IPCInfo, so the fields not mapped here keep IPCInfo's initial values: for
     * example, qualityLevel stays QualityHigh and the SD sizes stay 0.
     */
    public IPCInfo toIPCInfo() {
        IPCInfo ipcInfo = new IPCInfo();
        // video == 0 wins over video_type, so video=0 with video_type=1 gives Off. With video
        // non-zero and video_type neither 1 nor 2, no branch runs and recordType stays at the
        // IPCInfo default, Off.
        if (video == 0) {
            ipcInfo.recordType = RecordMode.Off;
        } else if (1 == video_type) {
            ipcInfo.recordType = RecordMode.Full;
        } else if (2 == video_type) {
            ipcInfo.recordType = RecordMode.Alarm;
        }

        // The int is narrowed to a byte before the lookup, so only its low 8 bits reach
        // ImageFlip.valueOf; for example, 257 arrives as 1.
        ipcInfo.flipType = ImageFlip.valueOf((byte) video_flip);
        ipcInfo.alertSens = alert_sens;
        // Any non-zero value, negatives included, counts as enabled.
        ipcInfo.isMotionDetect = (0 == alert ? false : true);
        ipcInfo.ipcSSID = wifi_ssid;
        ipcInfo.signal = signal;
        ipcInfo.zigbeeSignal = zb_signal;
        ipcInfo.alert_status = alert_status;
        // Only the array reference is assigned, so both objects share one array and a change to
        // its elements shows in both.
        ipcInfo.video_times = video_times;
        ipcInfo.dep_app_ver = dep_app_ver;
        ipcInfo.upgrd_status = upgrd_status;
        ipcInfo.sys_time = sys_time;
        ipcInfo.light_status = light_status;
        ipcInfo.store_exp = store_exp;
        ipcInfo.ipc_id = ipc_id;
        ipcInfo.run_status = run_status;
        ipcInfo.light_sens = light_sens;
        ipcInfo.isCaptureVideo = (0 == capt_vid_status ? false : true);
        ipcInfo.captureTime = capt_vid_time;
        ipcInfo.isAudioAlert = (0 == audio_alert ? false : true);
        return ipcInfo;
    }

    /**
     * Same mapping as the no-argument form, but written into the caller's ipcInfo, which is
     * changed in place and returned. ipcInfo must not be null, or a NullPointerException is
     * thrown.
     */
    public IPCInfo toIPCInfo(IPCInfo ipcInfo, IPCBase ipcBase) {
        // When video is non-zero and video_type is neither 1 nor 2, recordType keeps whatever the
        // caller's object already held.
        if (video == 0) {
            ipcInfo.recordType = RecordMode.Off;
        } else if (1 == video_type) {
            ipcInfo.recordType = RecordMode.Full;
        } else if (2 == video_type) {
            ipcInfo.recordType = RecordMode.Alarm;
        }

        ipcInfo.flipType = ImageFlip.valueOf((byte) video_flip);
        ipcInfo.alertSens = alert_sens;
        ipcInfo.isMotionDetect = (0 == alert ? false : true);
        ipcInfo.ipcSSID = wifi_ssid;
        ipcInfo.signal = signal;
        ipcInfo.zigbeeSignal = zb_signal;
        ipcInfo.alert_status = alert_status;
        ipcInfo.video_times = video_times;

        ipcInfo.dep_app_ver = dep_app_ver;
        ipcInfo.upgrd_status = upgrd_status;
        ipcInfo.sys_time = sys_time;
        ipcInfo.light_status = light_status;
        ipcInfo.store_exp = store_exp;
        ipcInfo.ipc_id = ipc_id;
        ipcInfo.run_status = run_status;
        ipcInfo.light_sens = light_sens;

        ipcInfo.isCaptureVideo = (0 == capt_vid_status ? false : true);
        ipcInfo.captureTime = capt_vid_time;
        ipcInfo.isAudioAlert = (0 == audio_alert ? false : true);

        return ipcInfo;
    }

    /**
     * Prints the raw fields as received, wrapping string values in single quotes and expanding
     * video_times with Arrays.toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetIPCStatusResPayload{");
        sb.append("signal=").append(signal);
        sb.append(", zb_signal=").append(zb_signal);
        sb.append(", alert_status=").append(alert_status);
        sb.append(", video=").append(video);
        sb.append(", video_type=").append(video_type);
        sb.append(", video_times=").append(Arrays.toString(video_times));
        sb.append(", video_flip=").append(video_flip);
        sb.append(", alert=").append(alert);
        sb.append(", alert_sens=").append(alert_sens);
        sb.append(", dep_app_ver='").append(dep_app_ver).append('\'');
        sb.append(", upgrd_status=").append(upgrd_status);
        sb.append(", sys_time=").append(sys_time);
        sb.append(", light_status=").append(light_status);
        sb.append(", store_exp=").append(store_exp);
        sb.append(", ipc_id='").append(ipc_id).append('\'');
        sb.append(", run_status=").append(run_status);
        sb.append(", light_sens=").append(light_sens);
        sb.append(", wifi_ssid='").append(wifi_ssid).append('\'');
        sb.append(", capt_vid_status=").append(capt_vid_status);
        sb.append(", capt_vid_time=").append(capt_vid_time);
        sb.append(", audio_alert=").append(audio_alert);
        sb.append('}');
        return sb.toString();
    }
}
