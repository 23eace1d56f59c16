/*
 * Declares four static native methods that take data (bytes or a String) and a byte-array key.
 * They are implemented in the XXTea library, which the static initializer loads when the class is
 * first initialised.
 */
package com.cydalin.core.security.jni;

import android.util.Log;

public class XXTea {
    static {
        // A failed load is only logged. The class still initialises, but any later call to one of
        // the native methods throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("XXTea");
        } catch (UnsatisfiedLinkError ex) {
            Log.e("WsSecurity", "load library security err!");
        }
    }

    public XXTea() {
    }

    public static native String DecryptByteKey(byte[] data, byte[] key);

    public static native byte[] DecryptBytes(byte[] data, byte[] key);

    public static native byte[] EncryptByte(String text, byte[] key);

    public static native byte[] EncryptBytes(byte[] data, byte[] key);
}
