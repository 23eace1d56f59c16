/*
 * Holds one media packet: its type (0 video, 1 audio), encoded bytes and length, duration and
 * timestamp, plus public decoded bytes and length. FFmpegDemuxing.readPacket hands an instance to
 * the native read call.
 */
package com.cydalin.core.av.jni;

import com.cydalin.common.util.Logger;

public class AVPacket {

    public final static int PACKET_TYPE_VIDEO = 0;
    public final static int PACKET_TYPE_AUDIO = 1;

    static {
        // Runs the native init once, when the class loads; its result is only logged.
        int nRet = nativeInit();
        Logger.info("WsIPCNative", "native medthod---" + nRet);
    }

    /**
     * Unlike the private fields, the decoded bytes and length are public and have no accessors.
     */
    public byte[] decodedData;

    private int type;

    private int len;

    private byte[] encodedData;

    /**
     * Starts at -1 while no decoded length has been set.
     */
    public int decodedLen = -1;

    private long duration;

    private long timestamp;

    private static native int nativeInit();

    public long getDuration() {
        return duration;
    }

    public byte[] getEncodedData() {
        return encodedData;
    }

    public int getLen() {
        return len;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEncodedData(byte[] encodedData) {
        this.encodedData = encodedData;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AVPacket{" +
                "type=" + type +
                ", len=" + len +
                ", duration=" + duration +
                ", timestamp=" + timestamp +
                '}';
    }
}
