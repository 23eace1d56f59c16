package com.cydalin.common.util;

/**
 * 字节数组与整数的转换，网络字节序（高位在前）。
 */
public class ByteUtils {

    /**
     * The bytes as one unsigned big-endian number: one byte gives 0..255, four bytes an int.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    /**
     * The low {@code length} bytes of the value, high byte first.
     */
    public static byte[] longToBytes(long value, int length) {
        byte[] bytes = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    /**
     * The address in dotted form, its high byte first.
     */
    public static String intToIp(int ip) {
        return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }

    public static void writeShort(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 8);
        buffer[offset + 1] = (byte) value;
    }

    public static void writeInt(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) value;
    }

    public static short readShort(byte[] buffer, int offset) {
        return (short) ((buffer[offset] & 0xff) << 8 | buffer[offset + 1] & 0xff);
    }

    public static int readInt(byte[] buffer, int offset) {
        return (buffer[offset] & 0xff) << 24 | (buffer[offset + 1] & 0xff) << 16
                | (buffer[offset + 2] & 0xff) << 8 | buffer[offset + 3] & 0xff;
    }
}
