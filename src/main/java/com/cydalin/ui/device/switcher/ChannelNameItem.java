package com.cydalin.ui.device.switcher;

import android.content.Context;

/**
 * One channel row of the rename page: the channel id ("ch1".."ch3") and the name being edited.
 */
public class ChannelNameItem {
    private String channelId;
    private String channelName;

    public ChannelNameItem(Context context) {
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
