/*
 * Frames GpbMessage objects on the socket stream. decode takes one complete frame from the buffer,
 * or returns null to wait for more bytes. encode serializes a message in encrypted or plain form,
 * following GpbManager's current flag.
 */
package com.cydalin.core.gpb;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.codec.MessageCodec;
import com.cydalin.core.gpb.util.ByteUtils;

import java.nio.ByteBuffer;

public class GpbCodec implements MessageCodec {

    public static final String TAG = "gpb$" + GpbCodec.class.getSimpleName();

    @Override
    public Object decode(ByteBuffer in) throws Exception {
        GpbMessage message = null;
        int size = in.remaining();
        // With fewer than 22 bytes nothing is consumed and null is returned; otherwise the mark
        // lets a partial frame be rewound.
        if (size >= 22) {
            in.mark();
            byte[] headSign = new byte[1];
            in.get(headSign);
            int n = ByteUtils.bytesToInt(headSign);
            // The first byte must read as 170; anything else throws.
            if (n != 170) {
                Logger.info(TAG, "headsign=" + n);
                throw new Exception("数据错误,关闭连接重连!");
            }
            byte[] dataLen = new byte[4];
            in.get(dataLen);
            n = ByteUtils.bytesToInt(dataLen);
            if (n < 22) {
                Logger.info(TAG, "datalen=" + n);
                throw new Exception("数据错误,关闭连接重连!");
            }
            // The declared length covers the whole frame including the header. Example: with 30
            // bytes buffered and length 40, the buffer is rewound and null returned; with 40 or
            // more, exactly 40 bytes are read from the frame start.
            if (size < n) {// 消息不全
                in.reset();
            } else {
                in.reset();
                byte[] data = new byte[n];
                in.get(data);
                try {
                    if (GpbManager.getInstance().isEncrypted()) {
                        message = GpbMessage.toEncryptMessage(data);
                    } else {
                        message = GpbMessage.toPlainMessage(data);
                    }
                } catch (Exception e) {
                    throw new Exception("数据错误,关闭连接!");
                }
            }
        }
        return message;
    }

    @Override
    public byte[] encode(Object object) throws Exception {
        if (object instanceof GpbMessage) {
            if (GpbManager.getInstance().isEncrypted()) {
                return ((GpbMessage) object).toEncryptBytes();
            } else {
                return ((GpbMessage) object).toPlainBytes();
            }
        }
        // Anything that is not a GpbMessage is cast and written as a raw byte array.
        return (byte[]) object;
    }
}
