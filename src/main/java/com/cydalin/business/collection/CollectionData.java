/*
 * Serializable record carried as the "collection" extra of the collection broadcast. Senders set
 * its public fields directly, and toString prints each field under a short tag for logging.
 */
package com.cydalin.business.collection;

import java.io.Serializable;

public class CollectionData implements Serializable
{
    public final String channel = "adr-app";

    public String category;

    public String count;

    public String userId;
    public String appId;
    public String deviceId;

    public String log;
    @Override
    public String toString() {
        return "CollectionDataBean [ca=" + channel
                + ", fa=" + category
                + ", co=" + count
                + ", uid=" + userId
                + ", aid=" + appId
                + ", did=" + deviceId
                + ", log=" + log
                + "]";
    }
}
