/*
 * Pairs a time string with a list of FamilyDevLog entries.
 */
package com.cydalin.business.family.bean;

import java.util.List;

public class FamilyDevLogList {
    public String time;
    public List<FamilyDevLog> data;
}
