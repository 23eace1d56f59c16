/*
 * Checked exception raised while building outgoing packet bytes, such as a body with no data.
 */
package com.cydalin.core.av.protocol;

public class PacketException extends Exception {
    public PacketException(String pMessage) {
        super(pMessage);
    }
}
