package com.cydalin.business.upgrade.bean;

import java.io.Serializable;

/**
 * One firmware version offered for a device; passed between screens as an extra.
 */
public class DevNewVerInfo implements Serializable {
    public String new_version;
    public String url;
    public String check_sum;
    public String description;
    public String file_size;

    @Override
    public String toString() {
        return "DevNewVerInfo{new_version='" + new_version + "', url='" + url + "', description='" + description + "'}";
    }
}
