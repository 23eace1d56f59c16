package com.cydalin.business.device.ipc.record;

/**
 * A recorded video, as listed by the playback rows.
 */
public class VideoRecord extends BaseRecordInfo {
}
