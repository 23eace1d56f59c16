/*
 * Pairs a time string with its list of door lock records; toString prints both fields.
 */
package com.cydalin.ui.device.bean;

import com.cydalin.business.device.door.bean.DoorlockRecord;

import java.util.List;

public class DoorlockRecordList
{
    public String time;
    public List<DoorlockRecord> data;

    @Override
    public String toString() {
        return "DoorlockRecordList{" +
                "time='" + time + '\'' +
                ", data=" + data +
                '}';
    }
}
