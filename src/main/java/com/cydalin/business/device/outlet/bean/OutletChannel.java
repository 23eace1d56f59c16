/*
 * Holds one channel's id and on/off status; compareTo sorts channels by id in descending string
 * order.
 */
package com.cydalin.business.device.outlet.bean;

public class OutletChannel implements Comparable<OutletChannel> {
    public String ch;
    public int chstatus;
    public int cheq = 2;

    @Override
    public int compareTo(OutletChannel another) {
        return another.ch.compareTo(ch);
    }
}
