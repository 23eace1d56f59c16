/*
 * Parses a recording's description packet into public fields; IpcSession.updateProgress reads
 * videoFps, videoTotalFrame and videoTotalLen from it. feed reads a fixed layout from offset: a
 * 2-byte message length, video codec and fps bytes, total length and total frames as ints, and
 * width and height as shorts. Four audio bytes and three audio ints follow, 32 bytes in all.
 * Nothing is written out: readFrame is empty and getSize is 0.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.common.util.ByteUtils;
import com.cydalin.core.av.base.BaseStream;

public class RecordInfoBody extends BaseStream {

    /**
     * videoFps is a signed byte, so a raw 0x80 reads as -128; updateProgress ignores the body
     * whenever fps is zero or negative.
     */
    public byte videoFps;

    public int videoTotalLen;
    public int videoTotalFrame;

    public short videoHigh;
    public short videoWide;
    public byte audioCodec;
    public byte audioSoundTrack;
    public byte audioByteWide;
    public byte audioFps;

    public int audioKHz;
    public int audioTotalLength;
    public int audioTotalFrame;
    public byte videoCodec;

    public short messageLength;


    public RecordInfoBody(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] payload, int offset, int pkgLen) throws InvalidPacketException {
        if (payload == null || pkgLen <= 8 || pkgLen > 65528) {
            // Bad input throws InvalidPacketException, whereas ImageBody returns false.
            throw new InvalidPacketException("invalid video pkg res!!");
        }

        messageLength = ByteUtils.readShort(payload, offset);
        videoCodec = payload[offset + 2];
        videoFps = payload[offset + 3];
        videoTotalLen = ByteUtils.readInt(payload, offset + 4);
        videoTotalFrame = ByteUtils.readInt(payload, offset + 8);
        // Width is read at offset+12 and height at offset+14, in that order.
        videoWide = ByteUtils.readShort(payload, offset + 12);
        videoHigh = ByteUtils.readShort(payload, offset + 14);

        audioCodec = payload[offset + 16];
        audioSoundTrack = payload[offset + 17];
        audioByteWide = payload[offset + 18];
        audioFps = payload[offset + 19];
        // Rate and totals are ints at offsets 20, 24 and 28, so the block ends 32 bytes past
        // offset.
        audioKHz = ByteUtils.readInt(payload, offset + 20);
        audioTotalLength = ByteUtils.readInt(payload, offset + 24);
        audioTotalFrame = ByteUtils.readInt(payload, offset + 28);

        return true;
    }

    @Override
    public byte[] readFrame() {
        return new byte[0];
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public String toString() {
        // messageLength is not included in the output.
        final StringBuilder sb = new StringBuilder("RecordFileBody{");
        sb.append("videoFps=").append(videoFps);
        sb.append(", videoTotalLen=").append(videoTotalLen);
        sb.append(", videoTotalFrame=").append(videoTotalFrame);
        sb.append(", videoHigh=").append(videoHigh);
        sb.append(", videoWide=").append(videoWide);
        sb.append(", audioCodec=").append(audioCodec);
        sb.append(", audioSoundTrack=").append(audioSoundTrack);
        sb.append(", audioByteWide=").append(audioByteWide);
        sb.append(", audioFps=").append(audioFps);
        sb.append(", audioKHz=").append(audioKHz);
        sb.append(", audioTotalLength=").append(audioTotalLength);
        sb.append(", audioTotalFrame=").append(audioTotalFrame);
        sb.append(", videoCodec=").append(videoCodec);
        sb.append('}');
        return sb.toString();
    }
}
