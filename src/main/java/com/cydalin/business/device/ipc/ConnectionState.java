/*
 * Camera connection states, each with an int status: 0 is plain idle, -4 to -9 are idle variants,
 * and 1 to 6 rise from connecting to playing.
 */
package com.cydalin.business.device.ipc;

public enum ConnectionState {
    /** 未连接 */
    Idle(0), IdleUnknownDevice(-4), IdlePwdErr(-5), IdleTimeout(-6), IdleUnsupport(-7), IdleAuthFailed(-8), IdleUnknownErr(-9),
    /** 正在连接 */
    Connecting(1),
    /** 已经连接 */
    Connected(2),
    /** 正在播放 */
    Prepare(3), Ready(4), TryPlaying(5), Playing(6);

    public final int status;

    ConnectionState(int status) {
        this.status = status;
    }
}
