/*
 * Logs an info line under SslSession's tag when the TLS handshake on a session's socket completes;
 * SslSession.connect registers one of these for each socket it opens.
 */
package com.cydalin.core.gpb.communitcation.session;

import com.cydalin.common.util.Logger;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

public class HandshakeListener implements HandshakeCompletedListener {

    final SslSession session;

    public HandshakeListener(SslSession session) {
        this.session = session;
    }

    @Override
    public void handshakeCompleted(HandshakeCompletedEvent event) {
        Logger.info(SslSession.tag, "Handshake finished successfully");
    }
}
