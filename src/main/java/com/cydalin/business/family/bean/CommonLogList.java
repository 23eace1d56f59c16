/*
 * Generic holder that pairs a time string with a list of entries.
 */
package com.cydalin.business.family.bean;

import java.util.List;

public class CommonLogList<T> {
    public String time;
    public List<T> data;
}
