package com.cydalin.core.coap.util;

import com.cydalin.core.gpb.util.TeaCipher;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA cipher (TeaCipher) of the device protocol (CoAP payloads, IPC audio and control packets) and of the
 * stored password. The key string gives 16 bytes: a 32-digit hex key is decoded, any other text
 * is taken as UTF-8, cut or zero-padded to 16 bytes. The plain length is kept inside the cipher
 * text, so decrypt returns exactly the bytes encrypted; it returns null for data that was not
 * encrypted with the key.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] data, String key) {
        if (data == null || data.length == 0 || key == null) {
            return data;
        }
        return TeaCipher.encrypt(data, keyBytes(key));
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
        return TeaCipher.decrypt(data, keyBytes(key));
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
}
