/*
 * Turns a NotifyDeviceOnline message into a DeviceStatEvent of type 2 and passes it to GpbManager
 * for dispatch. The event carries the device id, the user id and the device status exactly as
 * received.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.DeviceStatEvent;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.proto.EzAppApp.NotifyDeviceOnline;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class NotifyDeviceOnlineHandler  implements MessageHandler {
	
	@Override
	public void handle(MessageSender sender, GpbMessage msg) {
		try {
			// This line is logged before parsing, so a receipt entry appears even when the payload
			// fails to decode and no event is dispatched.
			Logger.info(TAG, "Received msg:NotifyDeviceOnline");
			NotifyDeviceOnline m = NotifyDeviceOnline.parseFrom(msg.getGpbData());
			DeviceStatEvent deviceEvent = new DeviceStatEvent();
			deviceEvent.setDevId(m.getDeviceId());
			deviceEvent.setUserid(m.getUserId());
			deviceEvent.setType(2);
			deviceEvent.setStatus(m.getDeviceStatus());
            GpbManager.getInstance().dispatchDeviceStatEvent(deviceEvent);
		} catch (Exception e) {
			Logger.error(TAG, "NotifyDeviceOnlineHandler:" + Log.getStackTraceString(e));
		}
		

	}

}
