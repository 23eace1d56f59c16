/*
 * Video body that parses an 8-byte video sub-header, applies stream timing checks shared through
 * the IpcSession, and decodes the data with the native H264Decoder into an RGB_565 Bitmap held in
 * frame. Decoding writes pixels into a large per-thread work buffer that prepareBuffer allocates
 * and releaseBuffer drops. The session fields recvTimestamp, videoTimestamp, audioTimestamp,
 * frameCount, width and height carry state across packets: the first accepted key frame anchors
 * timing, and later frames that fall far behind that anchor are dropped. Only feed does work;
 * readFrame and getSize give nothing to send.
 */
package com.cydalin.core.av.protocol;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.base.BaseStream;
import com.cydalin.core.av.jni.H264Decoder;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class VideoPacket extends BaseStream {
    /**
     * Filled from the sub-header by feed; keyFlag is later replaced by the decoder's mapped frame
     * type.
     */
    public byte protocolType;
    public byte online;
    public byte keyFlag;
    public long timestamp;

    public int width;
    public int height;
    /**
     * Last picture decoded from this packet, or null when none was produced or the packet was
     * rejected.
     */
    public Bitmap frame;

    /**
     * Pixel byte count for the current size, at 2 bytes per RGB_565 pixel.
     */
    private int frameBytes;
    /**
     * One work buffer per thread, so decoding threads never share output space; prepareBuffer and
     * releaseBuffer act only on the calling thread.
     */
    private static final ThreadLocal<byte[]> bufferCache = new ThreadLocal<byte[]>();
    /**
     * Output capacity: 1280 x 720 x 2 = 1843200 fits exactly, while 1920 x 1080 x 2 = 4147200 is
     * refused by the size check in feed.
     */
    private static final int MAX_VIDEO_BYTES = 1843200;


    public VideoPacket(Packet packet) {
        super(packet);
    }

    /*
     * Maps the decoder's frame type to the app's:
     * 1 (key frame) -> 1, 2 -> 0, anything else -> 2.
     */
    private byte mapFrameType(int raw) {
        int result = 0;
        switch (raw) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 0;
                break;
            case 0:
            default:
                result = 2;
                break;
        }
        return (byte) result;
    }

    private byte[] copyBytes(byte[] source, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        return result;
    }

    public static void prepareBuffer() {
        getBuffer();
    }

    public static void releaseBuffer() {
        bufferCache.remove();
    }

    /**
     * Allocates on first use in a thread, so feed works even if prepareBuffer was not called on
     * that thread.
     */
    private static byte[] getBuffer() {
        byte[] buffer = bufferCache.get();
        if (buffer == null) {
            buffer = new byte[MAX_VIDEO_BYTES];
            bufferCache.set(buffer);
        }
        return buffer;
    }

    @Override
    public boolean feed(byte[] payload, int offset, int len) {
        // Bad sizes are logged and reported as false rather than thrown.
        if (payload == null || len <= 8 || len > 1024 * 64 - 8) {
            Logger.error("WsIPCSPV", "invalid video pkg res!!");
            return false;
        }

        // Sub-header: byte 0 protocol type, byte 1 online, byte 2 key flag, bytes 4–7 a big-endian
        // timestamp; byte 3 is skipped.
        protocolType = payload[offset];
        online = payload[offset + 1];
        keyFlag = payload[offset + 2];
        timestamp = (payload[offset + 4] & 0xff) << 24 | (payload[offset + 5] & 0xff) << 16
                | (payload[offset + 6] & 0xff) << 8 | payload[offset + 7] & 0xff;

        // The previous received timestamp is kept for the wrap check; the session value is updated
        // before any rejection below.
        final long oldTimestamp = this.protocol.session.recvTimestamp.get();
        this.protocol.session.recvTimestamp.set(this.timestamp);

        // The timestamp is assembled in int arithmetic, so a top byte of 0x80 or more yields a
        // negative long and the packet is rejected here.
        if (this.timestamp < 0) {
            Logger.error("WsIPCSPV", "invalid timestamp" + this.timestamp);
            return false;
        }

        // The wrap and delay checks apply only while the session is active and after a first key
        // frame has set videoTimestamp.
        boolean nextKey = this.protocol.session.active;

        Logger.verbose("WsIPCSPV", "package key: " + this.keyFlag + "--t:" + timestamp);
        long now = SystemClock.elapsedRealtime();
        final long videoTimestamp = this.protocol.session.videoTimestamp.get();
        if (videoTimestamp >= 0 && nextKey) {

            // Wall-clock time since the first accepted key frame.
            long videoDelayed = now - videoTimestamp;
            if (timestamp < oldTimestamp) {
                // 时间戳溢出
                Logger.warn("WsIPCSPV", "timestamp overhead: " + this.timestamp + " : " + oldTimestamp);
                // A timestamp smaller than the previous one is taken as a wrap and shifted up by
                // Integer.MAX_VALUE times the session's incremented frameCount.
                timestamp += this.protocol.session.frameCount.incrementAndGet() * Integer.MAX_VALUE;
            }
            // audioTimestamp holds the stream timestamp of the first key frame, so the right side
            // is stream progress since then: 40000 ms of wall time against 10000 of progress gives
            // 40000 - 28000 = 12000 > 10000 and the frame is dropped, while 15000 of progress
            // keeps it.
            final long audioTimestampValue = this.protocol.session.audioTimestamp.get();
            // 28秒延时丢弃
            if ((videoDelayed - 28 * 1000) > (timestamp - audioTimestampValue)) {
                Logger.warn("WsIPCSPV", "Delayed FRAME(" + timestamp + ":" + this.protocol.session.audioTimestamp + ":" + now + ") DROP!!!!!!");
                return false;
            }
        }

        // The decoder writes pixels into this buffer and the Bitmap copies them out.
        byte[] cacheBuffer = getBuffer();
        // copy data
        byte codec = this.protocolType;
        // Bytes after the sub-header go into a fresh array that the decode loop compacts in place.
        this.buffer = copyBytes(payload, offset + 8, len - 8);
        // Decryption runs only for packets whose raw key flag is 1; other frames are decoded as
        // received.
        if (this.protocol.session.isEncryptEnabled() && keyFlag == 1) {
            this.buffer = decrypt(this.buffer);
        }

        if (this.buffer != null) {
            int remains = this.buffer.length;
            // As read below, info[0] > 0 marks a ready picture, info[2] and info[3] hold its width
            // and height, and info[4] its frame type.
            int[] info = new int[]{0, 0, 0, 0, 0};
            int count = 0;
            // One payload can hold several units. Each decode consumes some bytes, and the rest is
            // shifted to the front. A negative result ends the loop.
            while (remains > 0) {
                int consumed = H264Decoder.decode(cacheBuffer, this.buffer, remains, info);
                Logger.verbose("WsIPCSPV", "decode video: " + consumed + "==" + info[0]);
                // A negative result stops decoding, and any bitmap already made is kept.
                if (consumed < 0) {
                    break;
                }

                if (info[0] > 0) {
                    // A new reported size recomputes frameBytes and publishes the size to the
                    // session.
                    if (info[2] > 0 && (info[2] != this.width || info[3] != this.height)) {
                        long requiredBytes = (long) info[2] * info[3] * 2;
                        // A missing height or a size beyond the work buffer drops the whole
                        // packet.
                        if (info[3] <= 0 || requiredBytes > cacheBuffer.length) {
                            Logger.error("WsIPCSPV", "invalid video size: " + info[2] + "x" + info[3]);
                            this.frame = null;
                            break;
                        }
                        this.width = info[2];
                        this.height = info[3];
                        this.frameBytes = (this.width * this.height) * 2;
                        this.protocol.session.width = this.width;
                        this.protocol.session.height = this.height;
                    }
                    // The decoder's type replaces the header key flag, so isKeyFrame reflects the
                    // decoded picture.
                    this.keyFlag = mapFrameType(info[4]);
                    Logger.verbose("WsIPCSPV", "keyframe: " + (1 == this.keyFlag) + "==" + Arrays.toString(info));
                    // Until the session has accepted a key frame, a non-key first picture drops
                    // the packet; the accepted one stores the wall clock in videoTimestamp and its
                    // stream timestamp in audioTimestamp, the anchors of the delay check.
                    if (videoTimestamp < 0) {
                        if (this.keyFlag != 1) {
                            // 第一个帧一定是I帧
                            this.frame = null;
                            Logger.warn("WsIPCSPV", "first frame not I FRAME, DROP!!!!!!");
                            break;
                        }
                        Logger.info("WsIPCSPV", "first frame is I FRAME");
                        this.protocol.session.videoTimestamp.set(now);
                        this.protocol.session.audioTimestamp.set(timestamp);
                    }

                    if (count > 0) {
                        Log.d("WsIPCSPV", "------create bitmap-----" + count);
                    }
                    count++;
                    // Each picture gets a new bitmap, so with several pictures in one payload only
                    // the last stays in frame.
                    this.frame = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
                    // Only the first frameBytes of the work buffer hold this picture's pixels.
                    ByteBuffer pixels = ByteBuffer.wrap(cacheBuffer, 0, frameBytes);
                    this.frame.copyPixelsFromBuffer(pixels);
                }
                remains -= consumed;
                if (remains > 0) {
                    System.arraycopy(this.buffer, consumed, this.buffer, 0, remains);
                }
            }

            // True when the loop ended with a bitmap; size and first-frame rejections clear frame
            // before breaking.
            return this.frame != null;
        }

        return false;
    }

    @Override
    public byte[] readFrame() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    public boolean isKeyFrame() {
        return 1 == this.keyFlag;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VB{");
        sb.append("online=").append(online);
        sb.append(", key=").append(keyFlag);
        sb.append(", t=").append(timestamp);
        sb.append(", w=").append(width);
        sb.append(", h=").append(height);
        sb.append('}');
        return sb.toString();
    }

}
