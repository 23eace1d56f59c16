/*
 * Checked exception raised when received header or body bytes fail size or bounds checks.
 */
package com.cydalin.core.av.protocol;

public class InvalidPacketException extends Exception {
    public InvalidPacketException(String pMessage) {
        super(pMessage);
    }
}
