/*
 * Single-method contract for periodic heartbeats; RealtimeDevice implements it.
 */
package com.cydalin.business.center.event;

/**
 * 可以心跳的实体
 */
public interface Heartbeat {
    void heartbeat();
}
