package com.cydalin.business.device.ipc.bean;

/**
 * Secure data of an IPC as the cloud returns it inside GetIPCInfoRes and GetIPCSecDataRes.
 */
public class IPCSecureInfo {
}
