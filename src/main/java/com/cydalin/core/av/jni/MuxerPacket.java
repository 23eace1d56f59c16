/*
 * One queued muxer write; for video, pts carries the key flag and flags the timestamp.
 */
package com.cydalin.core.av.jni;

class MuxerPacket {
    public byte[] data;
    public int size;
    public int pts;
    public int flags;
    public TrackType track;
}
