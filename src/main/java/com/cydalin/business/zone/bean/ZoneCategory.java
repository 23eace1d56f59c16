/*
 * Holds a category's id and name with its list of zones, and prints all three in toString.
 */
package com.cydalin.business.zone.bean;

import java.util.List;

public class ZoneCategory {

    public int category_id;
    public String category_name;
    public List<ZoneInfo> locations;

    @Override
    public String toString() {
        return "ZoneCategory [category_id=" + category_id + ", category_name="
                + category_name + ", locations=" + locations + "]";
    }

}
