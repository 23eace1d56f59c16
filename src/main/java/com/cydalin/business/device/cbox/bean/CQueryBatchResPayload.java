/*
 * Batch query reply mapping string keys to string values. toString prints only the key set, or
 * "null" when data is unset, so values stay out of logs.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ResPayload;

import java.util.Map;

public class CQueryBatchResPayload extends ResPayload {

    public Map<String,String> data;


    @Override
    public String toString() {
        return "BatchQueryRes{" + "data=" + (null == data ? "null" : data.keySet()) + '}';
    }
}
