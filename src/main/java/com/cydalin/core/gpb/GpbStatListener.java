package com.cydalin.core.gpb;

import com.cydalin.core.gpb.bean.StatEvent;

/**
 * Told of login and connection state events.
 */
public interface GpbStatListener {

    void onStatEvent(StatEvent event);
}
