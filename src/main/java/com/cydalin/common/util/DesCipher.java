/*
 * Encrypts and decrypts text with DES in ECB mode and PKCS5 padding under one fixed key, and
 * carries the cipher bytes as single-line Base64. In both directions, any failure is logged and
 * turned into null.
 */
package com.cydalin.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密：数据库中保存的密码和设备附加数据。
 */
public class DesCipher {

    private static final byte[] KEY = "ezdbdes8".getBytes(StandardCharsets.US_ASCII);

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made on every call, so callers on different threads never share one
        // instance's state.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }

    /**
     * The text encrypted and in Base64; null stays null, and a failure gives null.
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // The text goes in as UTF-8 and decrypt reads it back as UTF-8, so the two charsets
            // must stay the same.
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("DesCipher", "encrypt failed: " + e);
            return null;
        }
    }

    /**
     * Reverses encrypt; text that is not its output gives null.
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            // Bad Base64, a wrong length or bad padding all end in the catch below.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error("DesCipher", "decrypt failed: " + e);
            return null;
        }
    }
}
