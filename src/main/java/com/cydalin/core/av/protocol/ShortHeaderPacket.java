/*
 * Builds a 3- or 4-byte outgoing frame: a short value written by ByteUtils at offset 0, then a
 * type byte, then an extra byte only when extra is non-zero. feed parses nothing.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.common.util.ByteUtils;
import com.cydalin.core.av.base.BaseStream;

public class ShortHeaderPacket extends BaseStream {

    public short value;

    public byte type;

    public byte extra = 0;

    public ShortHeaderPacket(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] raw, int offset, int length) {
        return false;
    }

    @Override
    public byte[] readFrame() {
        buffer = new byte[getSize()];
        ByteUtils.writeShort(value, buffer, 0);
        buffer[2] = type;
        if (extra != 0) {
            buffer[3] = extra;
        }
        return buffer;
    }

    @Override
    public int getSize() {
        // Matches readFrame: extra 0 gives 3 bytes, and any other extra, such as 5, gives 4.
        return extra == 0 ? 3 : 4;
    }

}
