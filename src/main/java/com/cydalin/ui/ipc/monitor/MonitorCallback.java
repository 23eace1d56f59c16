package com.cydalin.ui.ipc.monitor;

import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.ui.ipc.view.MonitorSplitItemView;

/**
 * 监控条目对应的回调
 */
public interface MonitorCallback {
    /**
     * 视频播放时的播放状态
     * @param view 状态变化的视图
     * @param status 当前的状态
     */
    void onPlayStatusChanged(MonitorSplitItemView view,ConnectionState status);

    /**
     * 设备录像状态变化时的回调
     * @param view 状态改变的视图
     * @param capturing true=capturing false=not capturing
     */
    void onRecordingChanged(MonitorSplitItemView view,boolean capturing);

    /**
     * 设备连接状态改变时的回调
     * @param view 具体更改的视图
     * @param connected true=当前连接 false=当前断开连接
     */
    void onConnectionChanged(MonitorSplitItemView view,boolean connected);

    /**
     * 设备通知信息改变
     * @param view 关联的视图
     * @param message 更新的信息
     * @param state true=状态信息更新 false=截图路径更新
     */
    void onIpcStateChanged(MonitorSplitItemView view, IPCBase device, String message, boolean state);

    /**
     * 录像完成后对应的回调
     * @param view 对应的视图
     * @param path 视频文件路径
     * @param snapshot 视频对应的截图文件
     * @param duration 视频长度
     */
    void onRecordFinished(MonitorSplitItemView view, String path, String snapshot, long duration);

    /**
     * 当前设备的运行状态更新
     * @param view 状态改变的视图
     * @param status 是否处于运行状态
     */
    void onRunStatusChanged(MonitorSplitItemView view, boolean status);
}
