/*
 * Holds one string per channel slot, three in all; toString prints each of them.
 */
package com.cydalin.business.device.switcher.bean;

public class ChannelSet {
    public String ch1;
    public String ch2;
    public String ch3;

    @Override
    public String toString() {
        return "ChannelSet [ch1=" + ch1 + ", ch2=" + ch2 + ", ch3=" + ch3 + "]";
    }
}
