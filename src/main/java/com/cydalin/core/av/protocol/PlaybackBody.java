/*
 * Outbound body holding one short: readFrame writes it into a fresh 2-byte buffer, kept as the
 * stream's buffer, and getSize reports 2; feed parses nothing and returns false.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.common.util.ByteUtils;
import com.cydalin.core.av.base.BaseStream;

public class PlaybackBody extends BaseStream {

    public short value;

    public PlaybackBody(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] frame, int offset, int frameLength) {
        return false;
    }

    @Override
    public byte[] readFrame() {

        buffer = new byte[getSize()];
        ByteUtils.writeShort(value, buffer, 0);
        return buffer;
    }

    @Override
    public int getSize() {

        return 2;
    }
}
