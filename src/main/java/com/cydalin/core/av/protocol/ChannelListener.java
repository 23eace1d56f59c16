/*
 * IpcSession sends a packet only to listeners whose getInterestedChannel contains its channel, and
 * sends state changes to every listener.
 */
package com.cydalin.core.av.protocol;

import java.util.List;

public interface ChannelListener {

    void onPacket(IpcSession session, Channel from, Packet packet);

    void onStateChanged(IpcSession session, SessionState state, int flag);

    List<Channel> getInterestedChannel();
}
