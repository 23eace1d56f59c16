package com.cydalin.business.device.ipc;

/**
 * @description: 摄像机的播放模式，分为实时播放和录制文件播放
 */
public enum PlayMode {
    // 实时播放
    Live,
    // 录制文件回放
    Playback,
    // 未指定播放类型
    None,
}
