/*
 * Outgoing two-byte command body: feed accepts nothing and returns false, and readFrame writes
 * command big-endian into a fresh 2-byte buffer for Packet.serialize.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.core.av.base.BaseStream;

public class ShortPacket extends BaseStream {
    public short command;

    public ShortPacket(Packet packet) {
        super(packet);
    }

    @Override
    public boolean feed(byte[] payload, int offset, int len) {
        return false;
    }

    @Override
    public byte[] readFrame() {
        this.buffer = new byte[getSize()];
        // High byte first, so command 0x0102 becomes 01 02.
        this.buffer[0] = (byte) (command >>> 8);
        this.buffer[1] = (byte) command;
        return buffer;
    }

    @Override
    public int getSize() {
        return 2;
    }
}
