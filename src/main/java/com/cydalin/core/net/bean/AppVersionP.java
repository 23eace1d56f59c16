/*
 * Holds one offered app version from an upgrade check: version, download url, checksum,
 * description and file size, all kept as strings.
 */
package com.cydalin.core.net.bean;

public class AppVersionP {

    public String new_version;
    public String url;
    public String check_sum;
    public String description;
    public String file_size;
    
    
    @Override
    public String toString() {
        return "AppVersionP [new_version=" + new_version + ", url=" + url + ", check_sum=" + check_sum + ", description=" + description + ", file_size="
               + file_size + "]";
    }
    
    
}
