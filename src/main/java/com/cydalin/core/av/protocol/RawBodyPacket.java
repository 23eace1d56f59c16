/*
 * Body that carries opaque bytes: on receive, feed copies 1 to 65528 bytes into buffer; on send,
 * the caller-set payload supplies both the size and the frame that Packet.serialize copies out.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.core.av.base.BaseStream;

public class RawBodyPacket extends BaseStream {
    public byte[] payload;

    public RawBodyPacket(Packet packet) {
        super(packet);
    }

    @Override
    public boolean feed(byte[] source, int offset, int len) throws InvalidPacketException {
        if (source == null || len <= 0 || len > 1024 * 64 - 8) {
            throw new InvalidPacketException("invalid io body res!!");
        }
        // The copy is a fresh array, so later reuse of source does not affect this body; payload
        // is not touched by feed.
        this.buffer = new byte[len];
        System.arraycopy(source, offset, this.buffer, 0, len);
        return true;
    }

    @Override
    public byte[] readFrame() {
        this.buffer = payload;
        return this.buffer;
    }

    @Override
    public int getSize() throws PacketException {
        // A send with no payload fails here, before Packet.serialize allocates its output.
        if (payload == null) {
            throw new PacketException("Coap data is NULL!");
        }
        return payload.length;
    }
}
