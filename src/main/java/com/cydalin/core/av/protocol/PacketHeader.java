/*
 * Encodes and decodes the fixed 8-byte header in front of each packet: byte 0 protocol type, byte
 * 1 flags, byte 2 message type id, byte 3 zero, bytes 4–7 the body length as a big-endian int.
 * parse fills the fields from received bytes and serialize writes them back in the same layout.
 */
package com.cydalin.core.av.protocol;

public class PacketHeader {
    public byte protocolType;
    public byte flags;
    public MessageType type;
    public int bodyLength;

    public PacketHeader() {
    }

    public PacketHeader(byte protocolType) {
        this.protocolType = protocolType;
        // New headers carry flags 0x01, and type stays null until the caller sets it.
        this.flags = 0x01;
    }

    public void parse(byte[] buf, int offset, int length) throws InvalidPacketException {
        // At least 8 bytes must remain from offset, otherwise parsing stops with
        // InvalidPacketException.
        if (offset < 0 || buf == null || buf.length < (offset + 8)) {
            throw new InvalidPacketException("invalid pkg header empty!!");
        }
        // The body length is not range-checked here: bytes 00 00 01 02 give 258, while 80 00 00 00
        // gives a negative value that Packet.isValid rejects.
        this.protocolType = buf[offset + 0];
        this.flags = buf[offset + 1];
        this.type = MessageType.valueOf(buf[offset + 2]);
        // byte 3 is unused
        this.bodyLength = (buf[offset + 4] & 0xff) << 24 | (buf[offset + 5] & 0xff) << 16 |
                (buf[offset + 6] & 0xff) << 8 | buf[offset + 7] & 0xff;
    }

    public byte[] serialize() {
        byte[] result = new byte[8];
        result[0] = this.protocolType;
        result[1] = this.flags;
        result[2] = this.type.id;
        result[3] = 0;
        int ret = this.bodyLength;
        // The length is split high byte first, mirroring parse, so 258 becomes 00 00 01 02.
        byte[] lBuff = new byte[]{(byte) (ret >>> 24), (byte) (ret >>> 16), (byte) (ret >>> 8), (byte) ret};
        System.arraycopy(lBuff, 0, result, 4, 4);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IPCHeader{");
        sb.append("pro-type=").append(protocolType);
        sb.append(", type=").append(type);
        sb.append(", bdlen=").append(bodyLength);
        sb.append('}');
        return sb.toString();
    }

}
