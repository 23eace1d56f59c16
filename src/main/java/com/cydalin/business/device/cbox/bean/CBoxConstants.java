/*
 * Holds the URI strings that name each cbox request: scene list, detail, add, delete, update,
 * invoke and command delete, the system diagnosis pair, timers, and SMS and notice sending.
 * SceneCommander passes these strings to Command.create, so each value has to match the device's
 * route exactly. The lowest supported cbox version is kept here too.
 */
package com.cydalin.business.device.cbox.bean;

//all cbox action for uri and payload
public class CBoxConstants {

    /**
     * Not final, so any code can reassign it at run time; the value is a dotted four-part version
     * string.
     */
    public static String CBOX_LOWEST_VERSION = "1.50.17.0035"; //不用带v

    //获取本地情景列表
    public static final String URI_CBOX_SCENE_LIST = "ctrl-b/scene/get_list";

    //获取本地情景详情信息
    public static final String URI_CBOX_SCENE_INFO = "ctrl-b/scene/get_detail";

    //添加本地情景
    public final static String URI_CBOX_SCENE_ADD = "ctrl-b/scene/add";

    //删除本地情景
    public final static String URI_CBOX_SCENE_DEL = "ctrl/scene/del";

    //更新本地情景
    public final static String URI_CBOX_SCENE_UPDATE = "ctrl-b/scene/update";

    //触发执行情景命令
    public final static String URI_CBOX_SCENE_INVOKE = "ctrl/scene/invoke";

    //删除情景中的命令
    public final static String URI_CBOX_SCENE_CMD_DEL = "ctrl/scene/del_cmd";

    //云端情景的更新到cbox上
    public static final  String URI_CBOX_DEVSCENE_UPDATE = "ctrl/scene/update";

    /**
     * The diagnosis exchange uses two URIs, one for the request and a separate one for the
     * feedback.
     */
    public static final String URI_REQ_SYSTEMCHECK = "ctrl/diagnose";
    public static final String URI_RES_SYSTEMCHECK = "ctrl/diagnose_feedback";


    //定时器
     //获取定时器列表
    public static final String URI_CBOX_TIMER_LIST = "ctrl-b/timing/get_list";

     //新增定时器
    public static final String URI_CBOX_TIMER_ADD = "ctrl/timing/add";

     //删除定时器
    public static final String URI_CBOX_TIMER_DEL = "ctrl/timing/del";

      //更新定时器
    public static final String URI_CBOX_TIMER_UPDATE = "ctrl/timing/update";

     //短信通知Uri
    public static final String URI_SYS_SEND_SMS = "ctrl/sys/send_sms";

     //系统通知(消息推送)
     public static final String URI_SYS_SEND_NOTICE = "ctrl/sys/send_notice";

}
