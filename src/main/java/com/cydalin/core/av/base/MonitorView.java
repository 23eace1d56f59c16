/*
 * Controls a video monitor view: loading, zoom and fullscreen are marked for the UI thread, while
 * show, hide, reset, mute and device binding carry no thread mark.
 */
package com.cydalin.core.av.base;

import android.support.annotation.UiThread;

import com.cydalin.business.device.ipc.IPCBase;

public interface MonitorView {

    @UiThread
    void setLoading(boolean wait);

    void setOnXMonitorClickListener(XMonitorClickListener listener);

    void show();

    @UiThread
    void setZoom(float zoom);

    void hide();

    void reset();

    @UiThread
    void setFullscreen(boolean full);

    void setMuted(boolean muted);

    void showDevice(IPCBase device, int channel);

}
