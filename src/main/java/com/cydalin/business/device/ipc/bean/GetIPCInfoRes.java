/*
 * Plain wrapper around one IPCSecureInfo result, which toString prints.
 */
package com.cydalin.business.device.ipc.bean;

public class GetIPCInfoRes {
    public IPCSecureInfo result;

    @Override
    public String toString() {
        return "GetIPCPwdRes [result=" + result + "]";
    }
}
