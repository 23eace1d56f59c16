package com.cydalin.core.gpb.bean;

import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.util.ByteUtils;
import com.cydalin.core.gpb.util.TeaCipher;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * One GPB frame: the protobuf type name (like "ezAppApp.ServLogin"), the serialized message and the
 * session id that pairs a reply with its request.
 * <p>
 * Layout, big-endian: head sign 170 (1 byte), frame length including this header (4), version 1
 * (1), flags (1, bit 0 set when the body is encrypted), session id (8), CRC32 of the body as sent
 * (4), type name length (2), reserved (1), then the body: the type name in UTF-8 followed by the
 * protobuf bytes. An encrypted body is that same text run through XXTEA with the session key.
 */
public class GpbMessage {

    public static final int HEAD_SIGN = 170;
    public static final int HEADER_LENGTH = 22;
    private static final int VERSION = 1;
    private static final int FLAG_ENCRYPTED = 1;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private String gpbTypeName;
    private long sessionId;
    private byte[] gpbData = new byte[0];

    /**
     * A new request: the session id is unique within this process.
     */
    public GpbMessage(String gpbTypeName) {
        this.gpbTypeName = gpbTypeName;
        this.sessionId = ByteUtils.randomSeed + ByteUtils.counter.incrementAndGet();
    }

    private GpbMessage(String gpbTypeName, long sessionId, byte[] gpbData) {
        this.gpbTypeName = gpbTypeName;
        this.sessionId = sessionId;
        this.gpbData = gpbData;
    }

    public String getGpbTypeName() {
        return gpbTypeName;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public byte[] getGpbData() {
        return gpbData;
    }

    public void setGpbData(byte[] gpbData) {
        this.gpbData = gpbData == null ? new byte[0] : gpbData;
    }

    /** The frame with a clear body. */
    public byte[] toPlainBytes() {
        return toBytes(false, null);
    }

    /** The frame with its body encrypted by the current session key. */
    public byte[] toEncryptBytes() {
        return toBytes(true, GpbManager.getInstance().getSessionKey());
    }

    /** Reads a whole frame whose body is clear. */
    public static GpbMessage toPlainMessage(byte[] frame) throws Exception {
        return fromBytes(frame, null);
    }

    /** Reads a whole frame whose body is encrypted by the current session key. */
    public static GpbMessage toEncryptMessage(byte[] frame) throws Exception {
        return fromBytes(frame, GpbManager.getInstance().getSessionKey());
    }

    private byte[] toBytes(boolean encrypt, byte[] key) {
        byte[] name = gpbTypeName.getBytes(UTF8);
        byte[] body = new byte[name.length + gpbData.length];
        System.arraycopy(name, 0, body, 0, name.length);
        System.arraycopy(gpbData, 0, body, name.length, gpbData.length);
        if (encrypt) {
            body = TeaCipher.encrypt(body, key);
        }
        CRC32 crc = new CRC32();
        crc.update(body);
        int total = HEADER_LENGTH + body.length;
        byte[] frame = new byte[total];
        frame[0] = (byte) HEAD_SIGN;
        System.arraycopy(ByteUtils.intToBytesBig(total, 4), 0, frame, 1, 4);
        frame[5] = VERSION;
        frame[6] = (byte) (encrypt ? FLAG_ENCRYPTED : 0);
        System.arraycopy(ByteUtils.longToBytes(sessionId, 8), 0, frame, 7, 8);
        System.arraycopy(ByteUtils.longToBytes(crc.getValue(), 4), 0, frame, 15, 4);
        System.arraycopy(ByteUtils.intToBytesBig(name.length, 2), 0, frame, 19, 2);
        System.arraycopy(body, 0, frame, HEADER_LENGTH, body.length);
        return frame;
    }

    private static GpbMessage fromBytes(byte[] frame, byte[] key) throws Exception {
        if (frame.length < HEADER_LENGTH || (frame[0] & 0xFF) != HEAD_SIGN) {
            throw new Exception("bad frame head");
        }
        int total = ByteUtils.bytesToInt(slice(frame, 1, 4));
        if (total != frame.length) {
            throw new Exception("bad frame length " + total + "/" + frame.length);
        }
        boolean encrypted = (frame[6] & FLAG_ENCRYPTED) != 0;
        if (encrypted != (key != null)) {
            throw new Exception("frame encryption " + encrypted + " not expected");
        }
        long sessionId = ByteUtils.bytesToLong(slice(frame, 7, 8));
        long crcValue = ByteUtils.bytesToLong(new byte[]{0, 0, 0, 0, frame[15], frame[16], frame[17], frame[18]});
        int nameLength = ByteUtils.bytesToInt(slice(frame, 19, 2));
        byte[] body = slice(frame, HEADER_LENGTH, total - HEADER_LENGTH);
        CRC32 crc = new CRC32();
        crc.update(body);
        if (crc.getValue() != crcValue) {
            throw new Exception("bad frame checksum");
        }
        if (encrypted) {
            body = TeaCipher.decrypt(body, key);
        }
        if (body == null || nameLength > body.length) {
            throw new Exception("bad frame body");
        }
        String name = new String(body, 0, nameLength, UTF8);
        return new GpbMessage(name, sessionId, slice(body, nameLength, body.length - nameLength));
    }

    private static byte[] slice(byte[] src, int from, int len) {
        byte[] out = new byte[len];
        System.arraycopy(src, from, out, 0, len);
        return out;
    }

    @Override
    public String toString() {
        return "GpbMessage{" + gpbTypeName + ",sessionId=" + sessionId + ",len=" + gpbData.length + "}";
    }
}
