/*
 * Outbound 12-byte stream header: readFrame writes sequence (2 bytes), codec (1), frameSize (4),
 * frameFlag (1) and timestamp (4) at offsets 0, 2, 3, 7 and 8 into a new buffer, which also
 * becomes the stream's buffer; feed parses nothing and returns false.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.common.util.ByteUtils;
import com.cydalin.core.av.base.BaseStream;

public class StreamHeaderBody extends BaseStream {

    public short sequence;
    public byte codec;
    public int frameSize;
    public byte frameFlag;
    public int timestamp;

    public StreamHeaderBody(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] frame, int offset, int frameLength) {
        return false;
    }

    @Override
    public byte[] readFrame() {
        buffer = new byte[getSize()];
        ByteUtils.writeShort(sequence, buffer, 0);
        buffer[2] = codec;
        // frameSize starts at byte 3, straight after the codec byte, with no padding.
        ByteUtils.writeInt(frameSize, buffer, 3);
        buffer[7] = frameFlag;
        ByteUtils.writeInt(timestamp, buffer, 8);

        return buffer;
    }

    @Override
    public int getSize() {
        return 12;
    }
}
