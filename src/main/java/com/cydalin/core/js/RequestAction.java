/*
 * Maps the action names sent from the JS side to enum constants, each paired with a parameter bean
 * class.
 */
package com.cydalin.core.js;

import com.cydalin.core.js.bean.MessageInfo;
import com.cydalin.core.js.bean.VideoPlayInfo;

/**
 * 定义所有JS端请求的Action 名称
 */
public enum RequestAction{

    /**
     * 首页消息详情
     */
    SP_APP_HOME_MSG_DETAIL("SP_APP_HOME_MSG_DETAIL", MessageInfo.class),

    /**
     * 播放IPC视频
     */
    SP_APP_PLAY_IPC_VIDEO("SP_APP_PLAY_IPC_VIDEO", VideoPlayInfo.class);

    private final String action;
    private final Class beanClass;

    private RequestAction(String action, Class beanClass) {
        this.action = action;
        this.beanClass = beanClass;
    }

    /**
     * Exact, case-sensitive match on the action string; null or an unknown name returns null, so
     * "sp_app_play_ipc_video" finds nothing.
     */
    public static RequestAction getAction(String action) {
        if (action != null) {
            for (RequestAction a : RequestAction.values()) {
                if (a.action.equals(action)) {
                    return a;
                }
            }
        }
        return null;
    }
}
