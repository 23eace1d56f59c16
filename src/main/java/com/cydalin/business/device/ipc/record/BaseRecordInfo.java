/*
 * Record-file entry holding a start time, a numeric type, a length and a file path, with getters
 * and setters. Static and instance helpers format a long time value as text, and the start-time
 * helpers route through getTimeOnFormat.
 */
package com.cydalin.business.device.ipc.record;

import android.text.TextUtils;

import com.cydalin.business.device.ipc.IpcFileType;

import java.text.SimpleDateFormat;

public class BaseRecordInfo {
    protected long startTime;// 开始时间
    protected int  type;     // 类型
    protected long length;   // 长度
    protected String file;   // 文件

    public static String getTimeOnFormat(long time) {
        return getTimeOnFormat(time, null);
    }

    /**
     * A null or empty format falls back to yyyy-MM-dd_HH-mm-ss. The long is boxed and read by
     * SimpleDateFormat as epoch milliseconds in the default time zone, so 0 prints as
     * 1970-01-01_00-00-00 when that zone is UTC. A new formatter is created on every call.
     */
    public static String getTimeOnFormat(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd_HH-mm-ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(time);
    }

    public String getFile() {
        return file;
    }

    /**
     * Converts the stored int through IpcFileType.valueOf on every call rather than caching the
     * result.
     */
    public IpcFileType getFileType() {
        return IpcFileType.valueOf(type);
    }

    public long getLength() {
        return length;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeOnFormat() {
        return getStartTimeOnFormat(null);
    }

    public String getStartTimeOnFormat(String format) {
        return getTimeOnFormat(startTime, format);
    }

    public int getType() {
        return type;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Always uses the default pattern, whatever format the helper methods were given.
     */
    @Override
    public String toString() {
        return "BaseRecordInfo{" +
                "startTime=" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(startTime) +
                ", type=" + type +
                ", length=" + length +
                ", file=" + file +
                '}';
    }
}
