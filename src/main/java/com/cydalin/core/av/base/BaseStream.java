/*
 * Base for stream parsers bound to a protocol Packet: subclasses take raw bytes through feed, hand
 * out frames through readFrame and report their size through getSize.
 */
package com.cydalin.core.av.base;

import com.cydalin.core.av.protocol.InvalidPacketException;
import com.cydalin.core.av.protocol.Packet;
import com.cydalin.core.av.protocol.PacketException;
import com.cydalin.core.coap.util.CryptoUtils;

abstract public class BaseStream {

    final protected Packet protocol;
    public byte[] buffer;

    public BaseStream(Packet protocol) {
        this.protocol = protocol;
    }

    abstract public boolean feed(byte[] buf, int pos, int len) throws InvalidPacketException;

    abstract public byte[] readFrame() throws PacketException;

    /**
     * Decrypts the data with the session's key.
     */
    protected byte[] decrypt(byte[] data) {
        // The key is read from protocol.session on every call, so the session's current key is
        // used.
        return CryptoUtils.decrypt(data, protocol.session.getEncryptKey());
    }

    abstract public int getSize() throws PacketException;

}
