package com.cydalin.core.gpb;

/**
 * Any listener that GpbClient.addListener takes: a GpbListener, a DeviceOnlineListener or a
 * ProtoSerializable; GpbClient hands each event to the listeners of its kind.
 */
public interface GpbCallback {
}
