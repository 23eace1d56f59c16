package com.cydalin.core.av.base;

import android.content.Context;

/**
 * Hands a context to its user together with the path a snapshot is saved to.
 */
public interface ContextCallback {

    void onContextReady(Context context, String path);

}
