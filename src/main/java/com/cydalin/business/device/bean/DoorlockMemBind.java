package com.cydalin.business.device.bean;

import java.io.Serializable;

/**
 * One row of a member's door lock bindings: the lock's name and the lock user number bound to the
 * member ("未绑定" when none).
 */
public class DoorlockMemBind implements Serializable {
    public String dlockName;
    public String dlockNum;
}
