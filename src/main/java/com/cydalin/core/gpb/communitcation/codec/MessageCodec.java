/*
 * Converts between message objects and bytes: sessions encode outgoing messages and decode
 * received buffers.
 */
package com.cydalin.core.gpb.communitcation.codec;

import java.nio.ByteBuffer;

public interface MessageCodec {

    public Object decode(ByteBuffer byteBuffer) throws Exception;

    public byte[] encode(Object message) throws Exception;
}
