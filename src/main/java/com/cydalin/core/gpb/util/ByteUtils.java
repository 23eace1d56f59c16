/*
 * Static conversions between ints, longs and byte arrays in big- or little-endian order, plus a
 * random even seed computed once when the class loads.
 */
package com.cydalin.core.gpb.util;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 字节与数值之间的转换工具
 */
@SuppressLint("DefaultLocale")
public class ByteUtils {

    public static final long randomSeed = generateRandomSeed(6);
    public static AtomicLong counter = new AtomicLong(0);

    /** 将大端字节数组转换为int */
    public static int bytesToInt(byte[] bytes) {
        int re = 0;
        if (bytes != null) {
            int len = bytes.length;
            for (int i = 0; i < len; i++) {
                // Big-endian: the last byte is least significant, so {0x01, 0x02} gives 258; a
                // null array gives 0.
                re += (bytes[len - 1 - i] & 0xFF) << ((i) << 3);
            }
        }
        return re;
    }

    /** 将int ip转为字符串 */
    public static String intToIp(int i) {
        // The lowest byte becomes the first part, so 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * int转为小端的字节数组
     * 
     * @param i 待转换的int
     * @param byteLen 最终字节数的长度
     * @return 字节数组
     */
    public static byte[] intToBytesLittle(int i, int byteLen) {
        byte[] bytes = new byte[byteLen];
        for (int index = 0; index < bytes.length; index++) {
            // Little-endian: intToBytesLittle(0x01020304, 2) keeps only the low bytes, giving
            // {0x04, 0x03}.
            bytes[index] = (byte) (i >> (index << 3));
        }

        return bytes;
    }

    /**
     * 长整数转为大端的字节数组
     * 
     * @param i 待转换的long
     * @param byteLen 最终字节数的长度, long的话不能超过8个byte, int的话不能超过4个byte
     * @return 字节数组
     */
    public static byte[] longToBytes(long i, int byteLen) {
        byte[] bytes = new byte[byteLen];
        for (int index = 0; index < bytes.length; index++) {
            // The low byte goes last, so longToBytes(258, 2) gives {0x01, 0x02}; higher bytes
            // beyond byteLen are dropped.
            bytes[bytes.length - 1 - index] = (byte) (i >> (index << 3));
        }

        return bytes;
    }

    /** 生成不超过len位(每位0-8)的随机数, 再乘以2得到偶数 */
    public static long generateRandomSeed(int len) {
        int re = 0;
        for (int i = 0; i < len; i++) {
            // Each of the len digits is 0 to 8, so for len 6 the sum is at most 888888 and the
            // doubled result at most 1777776.
            re += new BoundedRandom().nextInt(9) * Math.pow(10, i);
        }

        return re * 2;
    }

    /** 将大端字节数组的前8个字节转换为long */
    public static long bytesToLong(byte[] bytes) {
        long re = 0;
        // Reads exactly the first 8 bytes, so the array needs at least 8 elements; any extra bytes
        // are ignored.
        for (int i = 0; i < 8; i++) {
            re <<= 8;
            re |= (bytes[i] & 0xFF);
        }
        return re;
    }

    /**
     * int转为大端的字节数组
     * 
     * @param i 待转换的int
     * @param byteLen 最终字节数的长度, int的话不能超过4个byte
     * @return 字节数组
     */
    public static byte[] intToBytesBig(int i, int byteLen) {
        byte[] bytes = new byte[byteLen];
        for (int index = 0; index < bytes.length; index++) {
            bytes[bytes.length - 1 - index] = (byte) (i >> (index << 3));
        }

        return bytes;
    }
}
