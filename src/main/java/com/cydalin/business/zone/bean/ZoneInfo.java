/*
 * Holds one zone's id, name, parent id, layer and default flag. The deprecated category, id, name
 * and sort fields sit alongside them, but toString leaves them out.
 */
package com.cydalin.business.zone.bean;

import java.util.List;

public class ZoneInfo {
    public int zone_id = 0;

    public String zone_name;

    public int parent_id;

    public String layer;

    public boolean is_default;

    @Deprecated
    public int category_id;
    @Deprecated
    public String category_name;
    private List<ZoneInfo> children;
    @Deprecated
    public int id;
    @Deprecated
    public String name;
    @Deprecated
    public int sort;

    /**
     * Returns null whatever deep is, so callers must handle a null result.
     */
    public List<ZoneInfo> getChildren(boolean deep) {
        return null;
    }

    /**
     * A zone counts as fixed exactly when its is_default flag is true.
     */
    public boolean isFixedZone(){
        return is_default;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ZoneInfo{");
        sb.append("zone_id=").append(zone_id);
        sb.append(", zone_name='").append(zone_name).append('\'');
        sb.append(", parent_id=").append(parent_id);
        sb.append(", layer='").append(layer).append('\'');
        sb.append(", is_default=").append(is_default);
        sb.append('}');
        return sb.toString();
    }
}
