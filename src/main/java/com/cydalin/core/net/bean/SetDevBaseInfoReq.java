/*
 * Plain holder pairing a name with a device_id, with public fields and no behaviour.
 */
package com.cydalin.core.net.bean;

public class SetDevBaseInfoReq {
    public String name;
    public String device_id;
}
