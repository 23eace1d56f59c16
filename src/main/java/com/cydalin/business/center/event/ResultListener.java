/*
 * Reports real-time status query results for device id lists, flagged local or remote.
 */
package com.cydalin.business.center.event;

import java.util.List;

public interface ResultListener {
    void onSuccessList(List<String> deviceIds, List<String> results, boolean local);
    void onFailedList(List<String> deviceIds, int resultCode, boolean local);
}
