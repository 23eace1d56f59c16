/*
 * Binder that hands bound clients the GpbService instance it was constructed with.
 */
package com.cydalin.core.gpb;

import android.os.Binder;

public class GpbBinder extends Binder {

    final GpbService service;

    public GpbBinder(GpbService service) {
        this.service = service;
    }
    /**
     * 获取当前Service的实例
     */
    public GpbService getService() {
        return service;
    }


}
