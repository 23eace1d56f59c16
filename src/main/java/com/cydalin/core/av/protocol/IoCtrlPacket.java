/*
 * Builds an outgoing frame from a type byte, a 32-bit sequence and a payload. feed always returns
 * false, so incoming bytes are never parsed here.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.core.av.base.BaseStream;

public class IoCtrlPacket extends BaseStream {

    public byte type;

    public int sequence;

    public byte[] payload;
    public byte flags = 0;

    public IoCtrlPacket(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] raw, int offset, int length) {
        return false;
    }

    @Override
    public byte[] readFrame() throws PacketException {
        // The frame is 8 header bytes plus the payload, so a 10-byte payload gives 18 bytes. Bytes
        // 1 to 3 stay zero, and the sequence is written most significant byte first into bytes 4
        // to 7.
        buffer = new byte[getSize()];
        buffer[0] = type;
        buffer[4] = (byte) (sequence >>> 24);
        buffer[5] = (byte) (sequence >>> 16);
        buffer[6] = (byte) (sequence >>> 8);
        buffer[7] = (byte) sequence;
        System.arraycopy(payload, 0, buffer, 8, payload.length);
        return buffer;
    }

    @Override
    public int getSize() throws PacketException {
        // A null payload throws here, before readFrame allocates or writes anything.
        if (payload == null) {
            throw new PacketException("Data is NULL!");
        }
        return 8 + payload.length;
    }
}
