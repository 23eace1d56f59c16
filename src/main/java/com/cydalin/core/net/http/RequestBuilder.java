/*
 * Turns a numeric request code and a payload into a RequestInfo holding the JSON body, a host type
 * and a URL. The payload is first made into a JSONObject; then a switch maps the code to a path
 * string that carries a one-letter host prefix and, for some calls, a marker. After the switch
 * both are decoded and stripped, and the path, the serialized body and the token flag go to
 * UrlBuilder.buildRequestUrl. The URL, the body and the host type are then packed into a new
 * RequestInfo for the caller to send.
 */
package com.cydalin.core.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.cydalin.common.util.JsonUtils;
import com.cydalin.core.net.UrlBuilder;

import org.json.JSONObject;

public class RequestBuilder {

    /**
     * Returns a RequestInfo for every code, listed or not; value may be null, a JSONObject or any
     * other object.
     */
    public static RequestInfo buildRequest(Context ctx, int type, Object value) {
        // Starts as an empty object, so a null value still gives a body that serializes as {}.
        JSONObject json = new JSONObject();
        // A JSONObject is used as is, not copied, so the same instance ends up in the RequestInfo
        // and later changes by the caller show in it.
        if (value instanceof JSONObject) {
            json = (JSONObject) value;
        } else if (value != null) {
            // Any other non-null value goes through JsonUtils.toJsonObject, and its result
            // replaces the empty default.
            json = JsonUtils.toJsonObject(value);
        }

        String url;
        // Stays 0 unless the path starts with p or d; a g prefix also gives 0, so any other first
        // character cannot be told apart from g.
        int hostType = 0;
        // Set only when the path still holds the marker after its first character is removed.
        boolean isNeedAddToken = false;
        // Left empty for any code without a case, which skips the prefix decoding below.
        String path = "";
        // Each case only picks a path; no case sets hostType or the token flag, so both come
        // solely from the path text.
        switch (type) {
            case 1:
                path = "p/search/conditions/";
                break;
            case 2:
                path = "p/search/room/";
                break;
            case 3:
                path = "p/house/get_room/";
                break;
            case 4:
                // A p#s path gets hostType 1 and the token flag; for example p#s/passport/login/
                // becomes /passport/login/ with isNeedAddToken true.
                path = "p#s/passport/login/";
                break;
            case 5:
                path = "p#s/passport/logout/";
                break;
            case 6:
                path = "p/oauth/login/";
                break;
            case 7:
                path = "p#s/passport/send_register_captcha/";
                break;
            case 8:
                path = "p#s/passport/register/";
                break;
            case 9:
                path = "p#s/account/modify_password/";
                break;
            case 10:
                path = "p#s/passport/reset_password/";
                break;
            case 11:
                // Codes 11, 12 and 35 all map to the same p/account/modify_info/ path, so they
                // differ only in the code the caller passes.
                path = "p/account/modify_info/";
                break;
            case 12:
                path = "p/account/modify_info/";
                break;
            case 13:
                path = "p#s/account/supply_modify_contact/";
                break;
            case 14:
                path = "p#s/account/validate_ver_code/";
                break;
            case 15:
                path = "p#s/account/validate_bind_success/";
                break;
            case 16:
                path = "p#s/account/improve/";
                break;
            case 17:
                path = "p#s/account/add_new_contact/";
                break;
            case 18:
                path = "p#s/passport/send_resetpwd_captcha/";
                break;
            case 19:
                path = "p/account/get_user_info/";
                break;
            case 20:
                path = "p/enpapp/get_access_token/";
                break;
            case 21:
                path = "p/template/get_event_notice/";
                break;
            case 22:
                path = "p#s/ota/check_upgrade/";
                break;
            case 23:
                path = "p/bill/list/";
                break;
            case 24:
                path = "p/bill/detail/";
                break;
            // 意见反馈功能接口
            case 25:
                path = "p/customer/online_feedback/";
                break;
            case 26:
                path = "p/customer/get_online_feedback_message/";
                break;
            // 合同类接口
            case 27:
                path = "p/contract/get_list/";
                break;
            case 28:
                path = "p/contract/get_info/";
                break;
            case 29:
                path = "p/contract/alter/";
                break;
            case 30:
                path = "p/contract/get_alter_list/";
                break;
            case 31:
                path = "p/user/message_list/";
                break;
            case 33:
                path = "p#s/push/make_app_user/";
                break;
            case 34:
                // Codes 34 and 58 name the same push/update_app_user path, but only 34 carries the
                // marker, so the choice decides whether the token flag is set.
                path = "p#s/push/update_app_user/";
                break;
            case 35:
                path = "p/account/modify_info/";
                break;
            case 36:
                path = "p#s/account/get_user_cert/";
                break;
            case 37:
                path = "p#s/account/submit_user_cert/";
                break;
            case 38:
                path = "p/account/get_manager/";
                break;
            // 微信支付类接口
            case 39:
                path = "p/wxpay/place_order/";
                break;
            case 40:
                path = "p/house/get_banner/";
                break;
            case 41:
                path = "p/wxpay/query_order/";
                break;
            case 42:
                path = "p/user/read_message_feedback/";
                break;
            case 43:
                path = "p/home/bind_user/";
                break;
            // HOME:设置信息
            case 44:
                path = "p#s/home/set_info/";
                break;
            // HOME USER:删除USER
            case 45:
                path = "p#s/home/delete_user/";
                break;
            // HOME黑名单:获取
            case 46:
                path = "p#s/home/get_blacklist/";
                break;
            // HOME黑名单:增加
            case 47:
                path = "p#s/home/add_black_user/";
                break;
            // HOME黑名单:删除
            case 48:
                path = "p/home/delete_black_user/";
                break;
            // 获得家庭成员信息:获取
            case 49:
                path = "p#s/home/get_members/";
                break;
            // 修改成员权限
            case 50:
                path = "p#s/home/grant_home_perm/";
                break;
            // 获取用户绑定家庭
            case 51:
                path = "p#s/home/get_homes_by_user/";
                break;
            // HOME:获取信息
            case 52:
                path = "p#s/home/get_info/";
                break;
            // 更新HOME绑定到最新版本
            case 53:
                path = "p/home/update_home_binds/";
                break;
            case 54:
                path = "p/passport/verify_register_captcha/";
                break;
            case 55:
                path = "p/aqi/find/";
                break;
            case 56:
                path = "p/aqi/get_hot_city/";
                break;
            case 57:
                path = "p/home/get_device_log/";
                break;
            case 58:
                path = "p/push/update_app_user/";
                break;
            case 59:
                path = "p#s/home/create/";
                break;
            case 60:
                path = "p/home/get_base_info/";
                break;
            case 61:
                path = "p/home/get_base_info_by_device/";
                break;
            case 62:
                path = "p/home/search/";
                break;
            case 63:
                path = "p#s/home/get_bind_devices/";
                break;
            case 64:
                path = "p/home/bind_device/";
                break;
            case 65:
                path = "p#s/home/unbind_device/";
                break;
            case 66:
                path = "p/home_manage/join_apply/";
                break;
            case 67:
                path = "p/home_manage/audit_apply/";
                break;
            case 68:
                path = "p/home_manage/get_home_applys/";
                break;
            case 69:
                path = "p/home_manage/get_user_applys/";
                break;
            case 70:
                path = "p/home_manage/cancel_join_apply/";
                break;
            // Codes 100 to 108 hold the device and per-user device calls; codes 71 to 99 have no
            // case and fall to default.
            case 100:
                path = "p/device/get_base_info/";
                break;
            case 101:
                path = "p/device/get_info/";
                break;
            case 102:
                path = "p/device/set_info/";
                break;
            case 103:
                path = "p/user/get_other_bind_users/";
                break;
            case 104:
                path = "p/user/get_bind_devices/";
                break;
            case 105:
                path = "p/user/unbind_device/";
                break;
            case 106:
                path = "p/device/get_device_log_by_user/";
                break;
            case 107:
                path = "p#s/device/get_protected_info_by_user/";
                break;
            case 108:
                path = "p#s/device/set_protected_info_by_user/";
                break;
            // Codes 201 and 202 are the only codes in the 200s.
            case 201:
                path = "p/product/get_products/";
                break;
            case 202:
                path = "p/product/get_all_product/";
                break;
            case 301:
                // Paths that start with a slash match none of the prefix letters, so they keep
                // hostType 0 and lose only that slash: /home_smart/set_scene/ becomes
                // home_smart/set_scene/ with no token.
                path = "/home_smart/set_scene/";
                break;
            case 302:
                path = "/home_smart/get_scene/";
                break;
            case 303:
                path = "/home_smart/get_scene_version/";
                break;
            case 304:
                path = "p#s/home/delete_home/";
                break;
            case 305:
                path = "p/push/get_shield_devices/";
                break;
            case 306:
                path = "p/push/add_shield_device/";
                break;
            case 307:
                path = "p/push/del_shield_device/";
                break;
            case 308:
                path = "p/setting/get_info/";
                break;
            case 309:
                path = "p/user/get_extend_info/";
                break;
            case 310:
                path = "p/user/set_extend_info/";
                break;
            // 退出房屋
            case 311:
                path = "p/home/exit_home/";
                break;
            case 312:
                path = "p#s/ota/device_check_upgrade/";
                break;
            case 313:
                path = "p#s/home/unbind_center_device/";
                break;
            // 更新位置
            case 314:
                path = "p#s/home/update_location/";
                break;
            // 批量已读
            case 315:
                path = "p/user/batch_read_feedback/";
                break;
            // 获取设备密码
            case 316:
                path = "p#s/device/get_ipc_password/";
                break;
            case 317:
                path = "p/user/service_num/";
                break;
            case 318:
                path = "p/search/user/";
                break;
            // 邀请家庭成员
            case 319:
                path = "p/home_manage/invite_member/";
                break;
            case 320:
                path = "p/home_manage/audit_invite/";
                break;
            case 321:
                path = "p/home_manage/get_user_invites/";
                break;
            case 322:
                path = "p/search_home/";
                break;
            case 323:
                // Another slash-led path, so it is built with hostType 0 like codes 301 to 303.
                path = "/advertisement/get_recommend_ad/";
                break;
            case 324:
                path = "p/user/get_base_info/";
                break;
            case 325:
                // Unlike codes 301 to 303, this home_smart path has the p prefix, so it gets
                // hostType 1 and keeps a leading slash after stripping.
                path = "p/home_smart/get_config/";
                break;
            case 402:
                path = "p#s/home/answer_bell_msg/";
                break;
            case 403:
                path = "p/home/get_location_setting/";
                break;
            // 获取家庭工作模式
            case 404:
                path = "p/home/get_status/";
                break;
            // 设置家庭工作模式
            case 405:
                path = "p#s/home/set_status/";
                break;
            case 406:
                path = "p/home/get_location_list/";
                break;
            case 407:
                path = "p/device/batch_set_location/";
                break;
            case 408:
                path = "p#s/devbiz_lock/get_unlock_record/";
                break;
            case 409:
                path = "p/home_eventcenter/get_list_by_user/";
                break;
            // 区域相关
            case 410:
                path = "p/home/get_zone_list/";
                break;
            case 411:
                path = "p/home/create_zone/";
                break;
            case 412:
                path = "p/home/update_zone/";
                break;
            case 413:
                path = "p/home/del_zone/";
                break;
            case 414:
                path = "p/aggregator/set_zone/";
                break;
            case 415:
                path = "p/home_manage/set_msg_level/";
                break;
            case 416:
                path = "p/home_manage/get_msg_level/";
                break;
            // Unlisted codes such as 32, 71 or 401 leave path empty, hostType 0 and no token, and
            // still reach UrlBuilder.
            default:
                break;
        }

        // The first character selects the host type; "#s" marks a path that needs the token.
        if (!TextUtils.isEmpty(path)) {
            // The emptiness check above guarantees at least one character for this substring.
            String head = path.substring(0, 1);
            if (head.equals("g")) {
                hostType = 0;
            } else if (head.equals("p")) {
                hostType = 1;
            } else if (head.equals("d")) {
                // Only 0, 1 and 3 can come out here, and with the paths in this switch only 0 and
                // 1 occur.
                hostType = 3;
            }

            // The first character is dropped whatever it was, so p/bill/list/ becomes /bill/list/.
            path = path.substring(1);
            if (path.contains("#s")) {
                isNeedAddToken = true;
                // replace removes every occurrence, not just the first; in each listed path the
                // marker sits right after the prefix, so #s/home/create/ becomes /home/create/.
                path = path.replace("#s", "");
            }
        }

        // The body text is taken now, so it matches the JSON stored below at this moment; path and
        // token flag are decoded first because both are passed in here.
        url = UrlBuilder.buildRequestUrl(ctx, path, json.toString(), isNeedAddToken);
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setJson(json);
        // The host type travels apart from the URL, so callers read it through getType.
        requestInfo.setType(hostType);
        requestInfo.setUrl(url);

        return requestInfo;
    }
}
