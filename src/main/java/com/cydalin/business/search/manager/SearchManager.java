/*
 * Runs user searches against the cloud and reports the outcome through a ResultCallback.
 * searchUser puts the keyword, plus page and limit when they are set, into a JSON object and sends
 * it with CloudApi.sendWithCallback and a fresh ESearchUserInfo. It then unwraps the envelope for
 * the callback: code 200 with the result on success, or the error code with null on failure. The
 * shared instance comes from SearchManagerHolder.
 */
package com.cydalin.business.search.manager;

import com.google.gson.JsonObject;
import com.cydalin.business.search.bean.ESearchUserInfo;
import com.cydalin.business.search.bean.SearchUserInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

/**
 * <dl>
 * <dt>SearchManager</dt>
 * <dd>Description:搜索业务管理类</dd>
 * </dl>
 */

public class SearchManager {

    /**
     * Default request tag, used when the caller passes a null or empty tag.
     */
    private String requestTag = "searchManagerRequest";

    public static SearchManager getInstance() {
        return SearchManagerHolder.INSTANCE;
    }

    /**
     * 搜索用户
     *
     * @param tag      the tag
     * @param keyword  the keyword
     * @param page     the page
     * @param limit    the limit
     * @param callback the callback
     */
    public void searchUser(String tag, final String keyword, final int page, final int limit,final ResultCallback<SearchUserInfo> callback) {
        if (StringUtils.isEmpty(tag))
            tag = requestTag;
        JsonObject object = new JsonObject();
        object.addProperty("keyword",keyword);
        // The value -1 means "not set", and that field is left out of the request; for example,
        // page -1 and limit 20 send only keyword and limit.
        if (-1 != page) {
            object.addProperty("page",page);
        }
        if (-1 != limit) {
            object.addProperty("limit", limit);
        }
        CloudApi.sendWithCallback(tag, 318, object, new ESearchUserInfo(), new ResponseListener<ESearchUserInfo>() {
            @Override
            public void onSuccess(ESearchUserInfo data) {
                Logger.info("SearchManager","searchUser:"+data);
                if (null != callback) {
                    // Success is always reported as 200 and only data.result is handed on, so the
                    // envelope's status and msg never reach the caller.
                    callback.onResultCallback(200,data.result);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                Logger.error("SearchManager","searchUser err:"+errorCode);
                if (null != callback) {
                    // The callback may be null; in that case the outcome is only logged.
                    callback.onResultCallback(errorCode,null);
                }
            }
        });
    }

}
