package com.cydalin.core.av.base;

import android.content.Context;

/**
 * Hands a context to its user together with the device id it belongs to.
 */
public interface ContextCallback {

    void onContextReady(Context monitor, String devId);

}
