/*
 * Outbound body holding a two-byte command: readFrame writes it with ByteUtils.writeShort into a
 * fresh 2-byte buffer, which also becomes the stream's buffer; feed parses nothing and returns
 * false.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.common.util.ByteUtils;
import com.cydalin.core.av.base.BaseStream;

public class ControlBody extends BaseStream {

    public short command;

    public ControlBody(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] frame, int offset, int frameLength) {
        return false;
    }

    @Override
    public byte[] readFrame() {

        buffer = new byte[getSize()];
        ByteUtils.writeShort(command, buffer, 0);
        return buffer;
    }

    @Override
    public int getSize() {

        return 2;
    }
}
