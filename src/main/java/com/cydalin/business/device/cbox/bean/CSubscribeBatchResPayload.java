/*
 * Batch subscription reply holding a list of device id strings, which toString prints.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ResPayload;

import java.util.List;

public class CSubscribeBatchResPayload extends ResPayload {

    public List<String> dev_ids;


    @Override
    public String toString() {
        return "BatchSubRes{" + "dev_ids=" + dev_ids + '}';
    }
}
