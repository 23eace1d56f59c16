/*
 * Plain response holder with a status code, a message and an IPCSecureInfo result, all printed by
 * toString.
 */
package com.cydalin.business.device.ipc.bean;

public class GetIPCSecDataRes {
    public int           status;
    public String        msg;
    public IPCSecureInfo result;

    @Override
    public String toString() {
        return "GetIPCSecDataRes [status=" + status + ", msg=" + msg
                + ", result=" + result + "]";
    }
}
