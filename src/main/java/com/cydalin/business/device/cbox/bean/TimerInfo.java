/*
 * One timer entry within CGetTimerListResPayload, with the same fields as CCommonTimerReqPayload.
 * scenes stays null unless filled, and toString prints every field.
 */
package com.cydalin.business.device.cbox.bean;

import java.util.ArrayList;

public class TimerInfo {
    public int id;
    public String name;
    public String time;
    public String repeat;
    public int enable;
    public ArrayList<Integer> scenes;

    @Override
    public String toString() {
        return "TimerInfo [id=" + id + ", name=" + name + ", time=" + time
                + ", repeat=" + repeat + ", enable=" + enable + ", scenes="
                + scenes + "]";
    }
}
