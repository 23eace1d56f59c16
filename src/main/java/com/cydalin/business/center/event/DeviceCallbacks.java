/*
 * Bundles the per-device and batch subscribe, query-result, online and core CoAP callback
 * interfaces into one type, so a RealtimeDevice holds a single callback object.
 */
package com.cydalin.business.center.event;

import com.cydalin.core.coap.callback.CoapDevice;
import com.cydalin.core.coap.callback.CommandEventC;
import com.cydalin.core.coap.callback.CommandEventD;
import com.cydalin.core.coap.callback.CommandEventF;
import com.cydalin.core.coap.callback.OnlineListener;

public interface DeviceCallbacks  extends
        DeviceOperations,
        SubscribeResultListener,
        ResultListener,
        CoapDevice,
        CommandEventC,
        CommandEventD,
        OnlineListener,
        CommandEventF {
}
