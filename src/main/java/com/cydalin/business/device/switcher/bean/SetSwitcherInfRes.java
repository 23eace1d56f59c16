/*
 * Response to the rename command, wrapping a status, a message and a SwitcherInf result.
 */
package com.cydalin.business.device.switcher.bean;

import com.cydalin.core.command.ResPayload;

public class SetSwitcherInfRes extends ResPayload{
    int status;
    String msg;
    public SwitcherInf result;
}
