/*
 * Wraps one protocol message as an 8-byte PacketHeader plus a typed body, tied to the IpcSession
 * it belongs to. For received data, createFromHeader picks a body class from the header's protocol
 * type, and parseBody hands the remaining bytes to that body's feed. For sending, create or
 * createWithType builds a header and body, and serialize asks the body for its size and bytes and
 * places them after the encoded header in bytes. initDecoders and releaseDecoders bracket use of
 * the native video decoder and the per-thread video buffer.
 */
package com.cydalin.core.av.protocol;

import com.cydalin.core.av.base.BaseStream;
import com.cydalin.core.av.jni.H264Decoder;

public class Packet {
    public final IpcSession session;
    public PacketHeader header;
    public BaseStream body;
    /**
     * Wire form built by serialize: header bytes 0–7 followed by the body; null until serialize
     * runs.
     */
    public byte[] bytes;

    public Packet(IpcSession session) {
        this.session = session;
    }

    /**
     * Only protocol type 2 gets a body here, a two-byte ShortPacket command; any other type yields
     * null, which makes parseBody return false and isValid fail.
     */
    private static BaseStream createShortBody(Packet packet, byte protocolType) {
        BaseStream body = null;
        switch (protocolType) {
            case 2:
                body = new ShortPacket(packet);
                break;
            default:
                break;
        }
        return body;
    }

    /**
     * Unknown types return null rather than throwing, so callers check body or isValid; a byte
     * type of 0x80 or more widens to a negative int and matches no case, while 0x64 (100) gives an
     * IoCtrlPacket.
     */
    public static BaseStream createBody(Packet packet, int protocolType) {
        BaseStream body = null;
        switch (protocolType) {
            case 1:
                body = new RawBodyPacket(packet);
                break;
            case 2:
                body = new RecordInfoBody(packet);
                break;
            case 3:
                body = new ControlBody(packet);
                break;
            case 4:
                body = new PlaybackBody(packet);
                break;
            case 5:
                body = new StreamHeaderBody(packet);
                break;
            case 6:
                body = new ShortHeaderPacket(packet);
                break;
            case 10:
                body = new VideoPacket(packet);
                break;
            case 11:
                body = new SPAudio(packet);
                break;
            case 12:
                body = new ImageBody(packet);
                break;
            case 100:
                body = new IoCtrlPacket(packet);
                break;
            default:
                break;
        }
        return body;
    }

    public static Packet create(byte protocolType, IpcSession client) {
        // The header starts with flags 0x01 and no message type, and the body comes from the full
        // createBody table.
        return createFromHeader(new PacketHeader(protocolType), client);
    }

    public static Packet createWithType(byte protocolType, IpcSession client) {
        Packet pkt = new Packet(client);
        PacketHeader header = new PacketHeader(protocolType);
        pkt.header = header;

        // Unlike create, this uses the short-body table, so type 2 becomes a ShortPacket here but
        // a RecordInfoBody through create.
        pkt.body = createShortBody(pkt, header.protocolType);
        return pkt;
    }

    public static Packet createFromHeader(PacketHeader header, IpcSession client) {
        Packet packet = new Packet(client);
        // The body is constructed before header is assigned, so a body constructor sees this
        // packet with header still null.
        BaseStream body = createBody(packet, header.protocolType);
        packet.header = header;
        packet.body = body;
        return packet;
    }

    public static void initDecoders() {
        // The video work buffer is allocated on the calling thread, since VideoPacket keeps that
        // buffer per thread.
        H264Decoder.initCodec();
        VideoPacket.prepareBuffer();
    }

    public static void releaseDecoders() {
        H264Decoder.uninitCodec();
        VideoPacket.releaseBuffer();
    }

    public boolean parseBody(byte[] payload, int offset, int len) throws InvalidPacketException {
        // Returns false without reading when no body class matched the protocol type; otherwise
        // feed decides and may throw InvalidPacketException.
        if (this.body == null) {
            return false;
        }

        return this.body.feed(payload, offset, len);
    }

    public void serialize() throws PacketException {
        // bodyLength must be set before header.serialize encodes it, and getSize may throw
        // PacketException when the body has nothing to send; header.type must also be set
        // beforehand, because PacketHeader.serialize reads its id and neither PacketHeader
        // constructor sets it.
        this.header.bodyLength = this.body.getSize();
        byte[] headBuff = this.header.serialize();
        this.bytes = new byte[this.header.bodyLength + 8];
        System.arraycopy(headBuff, 0, this.bytes, 0, 8);
        // readFrame fills body.buffer, which is then copied after the header; a ShortPacket gives
        // 8 + 2 = 10 bytes in total.
        this.body.readFrame();
        System.arraycopy(this.body.buffer, 0, this.bytes, 8, this.header.bodyLength);
    }

    public boolean isValid() {
        // Accepts body lengths from 0 to 65528 (64 KiB minus the 8-byte header); a parsed length
        // with its top bit set is negative and fails here.
        return this.header.bodyLength >= 0 && this.body != null && this.header.bodyLength <= 1024 * 64 - 8;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("pkt{");
        sb.append("c=").append(session == null ? "null" : session.sessionId);
        sb.append(", hd=").append(this.header);
        sb.append(", bd=").append(this.body);
        sb.append('}');
        return sb.toString();
    }
}
