/*
 * Plain response that holds status, message and a list of DoorlockRecord entries, and it declares
 * no toString().
 */
package com.cydalin.business.device.door.bean;

import java.util.List;

public class DoorlockRecordRes {

    /**
     * status : 200
     * msg : ok
     */
    public int status;
    public String msg;
    public List<DoorlockRecord> result;

}
