/*
 * Receives events from the tiles of a split monitor view. Each method gets the parent view and the
 * tile's integer tag, so one receiver can tell the tiles apart. MonitorSplitPresenter forwards its
 * MonitorCallback events here.
 */
package com.cydalin.ui.ipc.monitor;

import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.ui.ipc.view.MonitorSplitView;

public interface MonitorSplitListener {

    void onDeviceMessage(MonitorSplitView parent, int tag, IPCBase device, String message, boolean state);

    void onPlayStateChanged(MonitorSplitView parent, int tag, ConnectionState state);

    void onRecordSaved(MonitorSplitView parent, int tag, String videoPath, String thumbnailPath, long duration);

    void onRecordingChanged(MonitorSplitView parent, int tag, boolean recording);

    void onConnectionChanged(MonitorSplitView parent, int tag, boolean connected);

    void onRunStatusChanged(MonitorSplitView parent, int tag, boolean running);
}
