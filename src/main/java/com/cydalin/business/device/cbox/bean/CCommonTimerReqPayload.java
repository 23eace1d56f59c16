/*
 * Request body describing one timer with the same fields as TimerInfo. valid() accepts every
 * instance, and the reply is a plain ResPayload.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;

//定时器组合struct
public class CCommonTimerReqPayload extends ReqPayload {
    public int id;
    public String name;
    public String time;
    public String repeat;
    public int enable;
    /**
     * Has no initializer, so it stays null until set and toString then prints "null".
     */
    public ArrayList<Integer> scenes;

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public String toString() {
        return "TimeReq [id=" + id + ", name=" + name + ", time=" + time
                + ", repeat=" + repeat + ", enable=" + enable + ", scenes="
                + scenes + "]";
    }
}
