package com.cydalin.core.coap.util;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA cipher of the device protocol (CoAP payloads, IPC audio and control packets) and of the
 * stored password. The key string gives 16 bytes: a 32-digit hex key is decoded, any other text
 * is taken as UTF-8, cut or zero-padded to 16 bytes. The plain length is kept inside the cipher
 * text, so decrypt returns exactly the bytes encrypted; it returns null for data that was not
 * encrypted with the key.
 */
public final class CryptoUtils {
    private static final int DELTA = 0x9E3779B9;

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] data, String key) {
        if (data == null || data.length == 0 || key == null) {
            return data;
        }
        int[] v = toIntArray(data, true);
        return toByteArray(encrypt(v, toIntArray(keyBytes(key), false)), false);
    }

    public static byte[] encrypt(String text, String key) {
        return text == null ? null : encrypt(text.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        if (data == null || data.length == 0 || key == null) {
            return data;
        }
        if (data.length % 4 != 0 || data.length < 8) {
            return null;
        }
        int[] v = decrypt(toIntArray(data, false), toIntArray(keyBytes(key), false));
        return toByteArray(v, true);
    }

    static byte[] keyBytes(String key) {
        byte[] k = new byte[16];
        if (key.length() == 32 && key.matches("[0-9a-fA-F]+")) {
            for (int i = 0; i < 16; i++) {
                k[i] = (byte) Integer.parseInt(key.substring(i * 2, i * 2 + 2), 16);
            }
        } else {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(raw, 0, k, 0, Math.min(16, raw.length));
        }
        return k;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z, y = v[0], sum, e, p, q = 6 + 52 / (n + 1);
        sum = q * DELTA;
        while (sum != 0) {
            e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static int[] toIntArray(byte[] data, boolean includeLength) {
        int n = (data.length & 3) == 0 ? (data.length >>> 2) : ((data.length >>> 2) + 1);
        int[] result;
        if (includeLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toByteArray(int[] data, boolean includeLength) {
        int n = data.length << 2;
        if (includeLength) {
            int m = data[data.length - 1];
            n -= 4;
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
