/*
 * Session states with byte codes: connected is 0, connecting 1 and idle 2; no lookup from a code
 * back to a state is defined.
 */
package com.cydalin.core.av.protocol;

public enum SessionState {

    IPC_STATE_CONNECTED((byte) 0),
    IPC_STATE_CONNECTING((byte) 1),
    IPC_STATE_IDLE((byte) 2);

    public final byte code;

    SessionState(byte c) {
        this.code = c;
    }
}
