/*
 * Outcome classes; HeartbeatDevice maps error codes 1000 to 2000 to ErrNetwork and all others to
 * ErrOthers.
 */
package com.cydalin.business.center.event;

/**
 * 结果码
 */
public enum ResultCode {
    Success,
    ErrNetwork,
    ErrDev,
    ErrOthers
}
