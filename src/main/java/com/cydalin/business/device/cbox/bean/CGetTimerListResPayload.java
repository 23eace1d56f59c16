/*
 * Reply body holding timers as TimerInfo entries; toString prints the list under the label
 * "scenes".
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

public class CGetTimerListResPayload extends ResPayload{
    public ArrayList<TimerInfo> timings;

    @Override
    public String toString() {
        return "TimerList [scenes=" + timings + "]";
    }

}
