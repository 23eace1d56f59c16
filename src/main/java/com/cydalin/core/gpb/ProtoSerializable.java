package com.cydalin.core.gpb;

import java.util.ArrayList;

/**
 * Receives pushed messages: one at a time while on line, and the offline ones in pages.
 */
public interface ProtoSerializable extends GpbCallback {

    void onPushMessageReceived(String data, String userId, String sessionId);

    void onOfflineMessagesReceived(ArrayList<String> list, int total, boolean isRefresh);
}
