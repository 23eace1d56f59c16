/*
 * Callback interface whose onRecord receives an IPCBase, a MonitorView and an int result.
 */
package com.cydalin.business.device.ipc.record;

import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.core.av.base.MonitorView;

public interface RecordListener {
    public void onRecord(IPCBase ipc, MonitorView view, int result);
}
