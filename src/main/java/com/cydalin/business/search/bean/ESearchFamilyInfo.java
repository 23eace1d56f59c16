/*
 * Search response envelope for families: a status code, a SearchFamilyInfo result and a message,
 * with a readable toString for logging.
 */
package com.cydalin.business.search.bean;

/**
 * <dl>
 * <dt>ESearchFamilyInfo</dt>
 * <dd>Description: :搜索云 返回bean</dd>
 * </dl>
 */

public class ESearchFamilyInfo {
    public int status;
    public SearchFamilyInfo result;
    public String msg;

    @Override
    public String toString() {
        return "ESearchFamilyInfo{" +
                "status=" + status +
                ", result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
