/*
 * Interface for record-list results, exposing a Device and a list of BaseRecordInfo entries.
 */
package com.cydalin.business.device.ipc.bean;

import com.cydalin.business.device.ipc.record.BaseRecordInfo;
import com.cydalin.core.device.Device;

import java.util.List;

public interface GetIPCRecordsRes {
	public Device getDevice();

	public List<BaseRecordInfo> getRecordList();
}
