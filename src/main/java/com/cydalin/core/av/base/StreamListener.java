/*
 * Callbacks for an added stream and for stream data with a progress value.
 */
package com.cydalin.core.av.base;

public interface StreamListener {

    void onStreamData(ContextCallback session, MonitorView monitor, int progress);

    void onStreamAdded(ContextCallback session);

}
