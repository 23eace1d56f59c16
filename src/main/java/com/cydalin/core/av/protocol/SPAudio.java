/*
 * Audio body that reads an 8-byte audio sub-header, takes the rest as encoded audio, decrypts it
 * with the session key when the session has encryption enabled, and decodes it with G711Codec into
 * decodeBuffer. feed is the only working direction; readFrame and getSize give nothing to send.
 */
package com.cydalin.core.av.protocol;

import com.decoder.util.G711Codec;
import com.cydalin.core.av.MediaBuffer;
import com.cydalin.core.av.base.BaseStream;
import com.cydalin.core.coap.util.CryptoUtils;

public class SPAudio extends BaseStream {
    public byte codecId;
    public int timeStamp;
    /**
     * Per-instance output area of 2560 bytes; length records how many bytes the last decode wrote.
     */
    public MediaBuffer decodeBuffer = new MediaBuffer(2560);

    public SPAudio(Packet packet) {
        super(packet);
    }

    private byte[] copyBytes(byte[] source, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        return result;
    }

    private byte[] copyAndDecrypt(byte[] source, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(source, offset, result, 0, length);
        // Copying first keeps the caller's array intact; feed treats a null decrypt result as
        // failure.
        return CryptoUtils.decrypt(result, this.protocol.session.getEncryptKey());
    }

    @Override
    public boolean feed(byte[] payload, int offset, int len) throws InvalidPacketException {
        // Needs more than the 8 sub-header bytes and at most 65528 in total, so a sub-header with
        // no audio behind it is rejected.
        if (payload == null || len <= 8 || len > 1024 * 64 - 8) {
            throw new InvalidPacketException("invalid audio pkg res!!");
        }

        // Byte 0 is the codec id and bytes 4–7 a big-endian timestamp; bytes 1–3 are not read.
        codecId = payload[offset];
        timeStamp = (payload[offset + 4] & 0xff) << 24 | (payload[offset + 5] & 0xff) << 16
                | (payload[offset + 6] & 0xff) << 8 | payload[offset + 7] & 0xff;

        // data
        if (protocol.session.isEncryptEnabled()) {
            this.buffer = copyAndDecrypt(payload, offset + 8, len - 8);
        } else {
            this.buffer = copyBytes(payload, offset + 8, len - 8);
        }

        if (this.buffer != null) {
            int afId = 482;
            // Samples are written from offset 0 of decodeBuffer.data, overwriting the previous
            // packet's output.
            int decodeSize = G711Codec.decode(afId, decodeBuffer.data, 0, this.buffer, 0, this.buffer.length);
            decodeBuffer.length = decodeSize;
            // Success means the codec produced at least one byte; zero or a negative result makes
            // feed return false.
            return decodeSize > 0;
        }

        return false;
    }

    @Override
    public byte[] readFrame() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SPAudio{");
        sb.append("codecId=").append(codecId);
        sb.append(", timeStamp=").append(timeStamp);
        sb.append('}');
        return sb.toString();
    }

}
