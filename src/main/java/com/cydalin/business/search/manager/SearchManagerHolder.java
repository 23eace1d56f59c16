/*
 * Initializing this class creates INSTANCE once; SearchManager.getInstance returns it.
 */
package com.cydalin.business.search.manager;

/**
 * <dl>
 * <dt>SearchManagerHolder</dt>
 * <dd>Description:搜索业务单例</dd>
 * </dl>
 */

class SearchManagerHolder {
    public static final SearchManager INSTANCE =   new SearchManager();
}
