/*
 * Holds a camera's record file list, as parsed from a reply, and turns it into the generic record
 * list that GetIPCRecordsRes exposes. The source device is not part of the parsed data, so
 * setDevice must be called after parsing or getDevice returns null.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.business.device.ipc.bean.GetIPCRecordsRes;
import com.cydalin.business.device.ipc.record.BaseRecordInfo;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to GetSpotmauRecordsReq: the camera's record files (name and size), tagged with the
 * device they came from.
 */
public class GetSpotmauRecordsRes extends ResPayload implements GetIPCRecordsRes {
    public List<VideoFile> videos;
    /**
     * Marked transient, so it is never taken from the reply and is filled only by setDevice.
     */
    private transient Device device;

    public static class VideoFile {
        public String file;
        public int size;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public List<BaseRecordInfo> getRecordList() {
        // A reply without a videos field gives null, while an empty list gives an empty list.
        if (videos == null) {
            return null;
        }
        List<BaseRecordInfo> list = new ArrayList<>(videos.size());
        for (VideoFile video : videos) {
            list.add(new SpRecordInfo(video.file, video.size));
        }
        return list;
    }
}
