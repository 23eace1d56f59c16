/*
 * Marker interface with no members, for record-list request types.
 */
package com.cydalin.business.device.ipc.bean;

public interface GetIPCRecordsReq {

}
