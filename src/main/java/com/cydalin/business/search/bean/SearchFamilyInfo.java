/*
 * One page of family search results: a total field and a list of FamilyInfo entries, carried as
 * the result field of ESearchFamilyInfo.
 */
package com.cydalin.business.search.bean;

import com.cydalin.business.family.bean.FamilyInfo;

import java.util.List;

/**
 * <dl>
 * <dt>SearchFamilyInfo</dt>
 * <dd>Description: 搜索云 家庭</dd>
 * </dl>
 */

public class SearchFamilyInfo {
    public int total;
    public List<FamilyInfo> data;

    @Override
    public String toString() {
        return "SearchFamilyInfo{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }
}
