/*
 * Search response envelope for users: status, a SearchUserInfo result and message; SearchManager
 * passes a fresh instance to CloudApi and logs it through toString.
 */
package com.cydalin.business.search.bean;

/**
 * <dl>
 * <dt>ESearchUserInfo</dt>
 * <dd>Description: 搜索云 返回bean 用户</dd>
 * </dl>
 */

public class ESearchUserInfo {
   public int status;
    public SearchUserInfo result;
    public String msg;

    @Override
    public String toString() {
        return "ESearchUserInfo{" +
                "status=" + status +
                ", result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
