/*
 * One page of user search results: a total field and a list of UserBaseInfo entries, carried as
 * the result of ESearchUserInfo.
 */
package com.cydalin.business.search.bean;

import com.cydalin.business.user.bean.UserBaseInfo;

import java.util.List;

/**
 * <dl>
 * <dt>SearchUserInfo</dt>
 * <dd>Description: 搜索云 用户</dd>
 * </dl>
 */

public class SearchUserInfo {
   public int total;
    public List<UserBaseInfo> data;

    @Override
    public String toString() {
        return "SearchUserInfo{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }
}
