package com.cydalin.core.gpb;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that GpbBinder hands out to in-process clients.
 */
public class GpbService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new GpbBinder(this);
    }
}
