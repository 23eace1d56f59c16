/*
 * Request body that carries only a device id, as a public field.
 */
package com.cydalin.core.net.bean;

public class CommonDevReq {
    public String device_id;
}
