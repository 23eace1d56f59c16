package com.cydalin.common.util;

import android.util.Base64;

/**
 * Base64编码（图片上传）。
 */
public class Base64Utils {

    /**
     * The bytes in Base64 on one line, without line breaks.
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
