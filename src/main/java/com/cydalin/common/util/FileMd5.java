/*
 * Computes the MD5 of a file's contents as a lowercase hex string, or "" when the path is not a
 * regular file or reading fails. computeFileDigest streams the file in 1 KB chunks, and getFileMd5
 * formats the bytes.
 */
package com.cydalin.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件的MD5 值：
 */

public class FileMd5 {
    public static String getFileMd5(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        byte[] digest = computeFileDigest(path);
        if (digest == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so every
            // byte gives exactly two; for example, 0x0a becomes 0x10a, then "10a", then "0a".
            sb.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString();
    }

    /**
     * Returns null on any open, algorithm or read failure, and the stream is closed in every case.
     */
    private static byte[] computeFileDigest(String path) {
        byte[] b = null;
        MessageDigest md5 = null;
        InputStream is = null;

        try {
            is = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            int length = -1;
            md5 = MessageDigest.getInstance("MD5");
            while ((length = is.read(buffer)) != -1) {
                md5.update(buffer, 0, length);
            }
            b = md5.digest();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return b;
    }

}
