/*
 * Hashes a string's bytes, in the platform default charset, into 32 lowercase hex characters using
 * one shared static MessageDigest.
 */
package com.cydalin.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Synchronized because the single static digest is reset and reused; concurrent callers would
     * otherwise mix their inputs.
     */
    public static synchronized String md5(String str) {
        StringBuilder sb = new StringBuilder();
        md5Digest.reset();
        md5Digest.update(str.getBytes());
        byte[] digest = md5Digest.digest();
        sb.setLength(0);
        for (int i = 0; i < digest.length; i++) {
            int val = digest[i] & 0xFF;
            // Pads single-digit values, so 0x05 gives "05".
            if (val < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(val));
        }
        return sb.toString();
    }

    private static MessageDigest md5Digest;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {

        }
    }
}
