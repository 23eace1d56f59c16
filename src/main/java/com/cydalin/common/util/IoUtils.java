package com.cydalin.common.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流。
 */
public class IoUtils {

    /**
     * Closes a stream that may be null; a failure to close is logged.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.warn("IoUtils", "close failed: " + e);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
