/*
 * Mutable public-field record of one device's id, signal, power, product name, new flag and group.
 * toString prints only the id, name, flag and group, leaving out signal and power.
 */
package com.cydalin.business.product.bean;

import com.cydalin.core.device.GroupNode;

public class ProductBase {
    public String deviceId;
    /**
     * Starts at 100 unless assigned, while power starts at 0.
     */
    public int signal = 100;
    public int power;
    public String productName;
    public boolean isNew;
    public GroupNode group;




    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProductBase{");
        sb.append("deviceId='").append(deviceId).append('\'');
        sb.append(", productName='").append(productName).append('\'');
        sb.append(", isNew=").append(isNew);
        sb.append(", group=").append(group);
        sb.append('}');
        return sb.toString();
    }
}
