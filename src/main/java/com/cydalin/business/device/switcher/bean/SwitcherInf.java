/*
 * Holds a switch's cloud-side device id, name, raw channel list and per-channel name overrides,
 * and resolves a channel key to its display name.
 */
package com.cydalin.business.device.switcher.bean;

import android.text.TextUtils;

import com.cydalin.core.device.ExtendData;

import java.util.ArrayList;

public class SwitcherInf implements ExtendData {
    public String device_id;
    public String name;
    public ArrayList<ChannelInf> channels;
    public ChannelSet name_setting;

    /**
     * For "ch1".."ch3" returns the matching name_setting value when non-empty, else the default
     * label; any other key returns "", and a null key throws NullPointerException.
     */
    public String getChannelName(String channel) {
        String r = "";
        if (channel.equals("ch1")) {
            if (name_setting == null)
                r = "开关1";
            else if (!TextUtils.isEmpty(name_setting.ch1)) {
                r = name_setting.ch1;
            } else {
                r = "开关1";
            }
        } else if (channel.equals("ch2")) {
            if (name_setting == null)
                r = "开关2";
            else if (!TextUtils.isEmpty(name_setting.ch2)) {
                r = name_setting.ch2;
            } else {
                r = "开关2";
            }
        } else if (channel.equals("ch3")) {
            if (name_setting == null)
                r = "开关3";
            else if (!TextUtils.isEmpty(name_setting.ch3)) {
                r = name_setting.ch3;
            } else {
                r = "开关3";
            }
        }

        return r;
    }

    @Override
    public String toString() {
        return "SwitcherInf [device_id=" + device_id + ", name=" + name
                + ", channels=" + channels + ", channelSet=" + name_setting
                + "]";
    }
}
