/*
 * Implements the family (home) service by turning each operation into one cloud request and
 * relaying the outcome to a ResultCallback. A request is usually a JSON body holding the stored
 * user token and the arguments, sent through CloudApi under a numeric command or an HTTPS path.
 * Results come back as 200 with data, or as the error code with null or false. Loading a home's
 * devices is the one multi-step path: loadFamilyDevices fetches the bound list,
 * resolveBoundDevices builds central boxes and then the other devices, loadProductInfos fills in
 * missing product data, and only then is config() run on each device. The only instance state is
 * the listener stored by addCallback and read by setRefresh.
 */
package com.cydalin.business.family.manager;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.family.api.FamilyCallback;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyApplyInfo;
import com.cydalin.business.family.bean.FamilyCancelInviteInfoReqPayload;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyInviteInfo;
import com.cydalin.business.family.bean.FamilyInviteInfoReqpayload;
import com.cydalin.business.family.bean.FamilyInviteInfoResPayload;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.bean.FamilyMsgLevelInfo;
import com.cydalin.business.family.bean.FamilyStatusInfo;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.business.family.bean.GetFamilyMsgLevelReq;
import com.cydalin.business.family.bean.GetFamilyMsgLevelRes;
import com.cydalin.business.family.bean.HomeEventListRes;
import com.cydalin.business.family.bean.HomeEventReq;
import com.cydalin.business.family.bean.SetFamilyMsgLevelReq;
import com.cydalin.business.family.bean.UserApplyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.product.bean.ProductInf;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.core.net.bean.BoundDevListRes;
import com.cydalin.core.net.bean.BoundDevRes;
import com.cydalin.core.net.bean.FamilyApplyInfoRes;
import com.cydalin.core.net.bean.FamilyInfoRes;
import com.cydalin.core.net.bean.FamilyUserInfoRes;
import com.cydalin.core.net.bean.UserApplyInfoRes;
import com.cydalin.core.net.bean.UserInvitesInfoRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭相关功能的实现类
 */
public class FamilyManager implements FamilyService {
    /**
     * Log tag for most messages in this class; getReceivedInvites and cancelInvite log under the
     * literal "familyRequest" instead.
     */
    private static final String TAG = "FamilyManager";
    /**
     * Holds a single family listener. Each addCallback call replaces it, and setRefresh is the
     * only reader, so only the most recently added listener is notified.
     */
    private FamilyCallback listener;

    /**
     * 生成中控设备
     */
    private static List<CBoxDevice> createCentralBoxes(List<BoundDevRes> devices) {
        // Builds devices only for bound entries whose category is the central box, so an input of
        // five entries with one central box gives a one-element list. The capacity is simply the
        // input size. isProductSupported is not consulted here, so central boxes are created
        // whatever their product id. Entries for which the factory returns null are skipped.
        List<CBoxDevice> centralBoxes = new ArrayList<>(devices.size());
        for (BoundDevRes res : devices) {
            if (res.category_id == DeviceCategory.CentralBox.id) {
                // The cast needs CentralBox.createDevice to return a CBoxDevice or null; any other
                // Device type would throw ClassCastException here.
                final CBoxDevice central = (CBoxDevice) DeviceCategory.CentralBox.createDevice(res.id, res.product_id);
                if (central == null) {
                    continue;
                }

                // Configuring before the contains test means a duplicate entry is still given a
                // channel, name and group before it is dropped.
                configureDevice(res, central);
                // contains compares with CBoxDevice equality, so of two equal bound entries only
                // the first configured instance is kept. That instance is the one later handed to
                // child devices through findCenterBox.
                if(!centralBoxes.contains(central)) {
                    centralBoxes.add(central);
                }
            }
        }
        return centralBoxes;
    }

    /**
     * 配置设备的基本属性：连接通道，设备名，所属分组
     *
     * @param info 绑定的设备信息
     * @param device 设备实例
     */
    private static void configureDevice(@NonNull BoundDevRes info, @NonNull Device device) {
        // Every device built from the bound list gets a remote channel bound to itself, before it
        // is named and grouped.
        device.addChannel(new RemoteConnection(device));
        // A blank user-given name, as judged by StringUtils.isBlank, falls back to the product
        // name. For example, name "  " with product_name "Plug" gives "Plug", while name "Kitchen"
        // stays "Kitchen".
        if(StringUtils.isBlank(info.name)) {
            device.name = info.product_name;
        } else {
            device.name = info.name;
        }
        // The group is looked up from the bound zone_id through GroupNode.getById. What comes back
        // for an unknown zone is decided by that method.
        device.group = GroupNode.getById(info.zone_id);
    }

    private static boolean isProductSupported(int productId) {
        // The twelve ids listed below all fall through to a single return false, and every other
        // id returns true. For example, 2302 gives false while 2304 and 3000 give true.
        // resolveBoundDevices uses this to skip the non-central entries it will not build.
        switch (productId) {
            case 1000:
            case 2000:
            case 2001:
            case 2300:
            case 2301:
            case 2302:
            case 2303:
            case 2400:
            case 2401:
            case 2500:
            case 2501:
            case 2600:
                return false;
            default:
                return true;
        }
    }

    private static void loadProductInfos(final int retry, final List<Integer> missingProductIds, final ResultCallback<List<ProductInf>> callback) {
        // Asks ProductStore for the given ids and reports through callback. The retry argument
        // counts earlier failures: the first call passes 0, a first error calls this method again
        // with 1, and a second error reports -1. This caps one id set at two requests.
        ProductStore.getInstance().requestProductInfo(missingProductIds, new ResponseListener<List<ProductInf>>() {
            public void handleResult(List<ProductInf> result) {
                // The retry count in the log tells a first-attempt success (0) from a success
                // after one failure (1).
                Logger.info(TAG, "getProductInfos suc:retry:" + retry);
                if(result != null && callback != null) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onSuccess(List<ProductInf> result) {
                handleResult(result);
            }

            @Override
            public void onError(int errCode, Exception err) {
                Logger.info(TAG, "getProductInfos err:" + errCode + " retry:" + retry);
                // 只重试一次
                if(retry > 0) {
                    // Reached only on the second failure, when retry is 1. The -1 given here is
                    // the code that resolveBoundDevices then passes on unchanged to its own
                    // caller.
                    if(callback != null) {
                        callback.onResultCallback(-1, null);
                    }
                    Logger.info(TAG, "getProductInfos times>1,return -1");
                }else {
                    // Sends the same id list and callback again, with retry raised by one. The new
                    // anonymous listener captures the new value, so its onError takes the branch
                    // above.
                    loadProductInfos(retry+1, missingProductIds, callback);
                }

            }
        });
    }

    /**
     * 解析绑定设备信息，生成对应的设备实例，由于要为设备配置所支持的产品信息，如果没有产品信息，必须拉取之后再配置
     *
     * @param boundDevices 绑定设备信息
     * @param callback 结果回调
     */
    private static void resolveBoundDevices(List<BoundDevRes> boundDevices, final ResultCallback<List<Device>> callback) {

        // A null list is treated as a home with no devices. The callback gets 200 with a new empty
        // list, and nothing is created or fetched.
        if(null == boundDevices) {
            if(null != callback) {
                callback.onResultCallback(200, new ArrayList<Device>());
            }
            return;
        }

        // The capacity matches the input, although unsupported entries and entries whose factory
        // returns null are left out below.
        final ArrayList<Device> devices = new ArrayList<>(boundDevices.size());
        // Central boxes are built first so each other device can be linked to its box in the loop
        // below. This also puts them at the head of the returned list.
        List<CBoxDevice> centralBoxes = createCentralBoxes(boundDevices);
        devices.addAll(centralBoxes);

        for(BoundDevRes res : boundDevices) {
            // This product filter runs before the category test. It can only remove non-central
            // entries, because central boxes were already created by createCentralBoxes without
            // it.
            if (!isProductSupported(res.product_id)) {
                continue;
            }

            // Central entries are skipped here so the instances already in the list are not
            // created a second time.
            if (res.category_id != DeviceCategory.CentralBox.id) {
                // DeviceCategory.valueOf maps the numeric category to its factory. A null device
                // from createDevice is dropped without being configured.
                final Device device = DeviceCategory.valueOf(res.category_id).createDevice(res.id, res.product_id);
                if(device == null) {
                    continue;
                }

                configureDevice(res, device);
                // Links the device to the central box whose id matches center_device_id, searching
                // only the boxes built above. Whatever ConnectUtil.findCenterBox returns for no
                // match is set as given.
                device.setCenterBox(ConnectUtil.findCenterBox(centralBoxes, res.center_device_id));
                devices.add(device);
            }
        }

        // Collects, once per id, every product id used by the devices that ProductStore does not
        // hold yet. For example, devices with product ids 5, 5 and 7, where only 7 is cached, give
        // [5].
        final List<Integer> missingProductIds = new ArrayList<>();
        for(Device device : devices) {
            if(ProductStore.getInstance().getProduct(device.productId) == null && !missingProductIds.contains(device.productId)) {
                missingProductIds.add(device.productId);
            }
        }

        // config() needs product info, so it runs only after the fetch reports success, or
        // straight away when nothing is missing. The callback then gets the whole device list.
        if(!missingProductIds.isEmpty()) {

            loadProductInfos(0, missingProductIds, new ResultCallback<List<ProductInf>>() {
                @Override
                public void onResultCallback(int resultCode, List<ProductInf> result) {
                    // On a fetch failure no device is configured. The caller gets the failing
                    // code, which is -1 from loadProductInfos, with a null list rather than a
                    // partial one.
                    if(200 == resultCode) {
                        for(Device device : devices) {
                            if (device != null) {
                                device.config();
                            }
                        }

                        if(callback != null) {
                            callback.onResultCallback(200, devices);
                        }
                    }else {
                        if(callback != null) {
                            callback.onResultCallback(resultCode, null);
                        }
                    }

                }
            });
        }else {
            // Nothing is missing, so the devices are configured in this same call, and the
            // callback runs before resolveBoundDevices returns.
            for(Device device : devices) {
                if (device != null) {
                    device.config();
                }
            }
            if(callback != null) {
                callback.onResultCallback(200, devices);
            }
        }

    }

    @Override
    public void loadFamilyDevices(int homeId, final ResultCallback<List<Device>> callback) {
        // Fetches the devices bound to homeId and turns them into configured Device objects.
        // Unlike the other requests here, the body is a Gson JsonObject rather than an org.json
        // JSONObject. It is also sent under the fixed tag "get_bind_dev_by_home" rather than a
        // caller tag or the "familyRequest" default.
        JsonObject deviceRequest = new JsonObject();
        deviceRequest.addProperty("user_token", UserPrefs.getToken());
        deviceRequest.addProperty("home_id", homeId);

        // Command 63 goes out with an empty BoundDevListRes of the type the listener receives. To
        // cancel this request, pass the same fixed tag to cancelRequests.
        CloudApi.sendWithCallback("get_bind_dev_by_home", 63, deviceRequest,
                new BoundDevListRes(), new ResponseListener<BoundDevListRes>() {
            public void handleResponse(BoundDevListRes boundDevs) {
                Logger.info(TAG, "boundDevs:"+ boundDevs);
                // With no callback the response is only logged. resolveBoundDevices is not run, so
                // no devices are built or configured.
                if (callback != null) {
                    if(boundDevs != null) {
                        resolveBoundDevices(boundDevs.result, callback);
                    }else {
                        // A null parsed response is reported the same way as a home with no
                        // devices: 200 with an empty list.
                        callback.onResultCallback(200, new ArrayList<Device>());
                    }
                }
            }

            @Override
            public void onSuccess(BoundDevListRes result) {
                handleResponse(result);
            }

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getBindDevicesByHome: err" + errorCode);
                if(callback!=null) {
                    // Network and server errors pass their code through with a null list. No
                    // device building is attempted.
                    callback.onResultCallback(errorCode, null);
                }

            }
        });
    }

    /**
     * 添加家庭通知监听
     * @param listener
     */
    @Override
    public void addCallback(FamilyCallback listener){
        // Overwrites any earlier listener, and passing null clears it, so only one listener is
        // ever notified by setRefresh.
        this.listener=listener;
    }

    /**
     * 取消请求
     * @param tag 请求的TAG
     */
    @Override
    public void cancelRequests(Object tag) {
        // A request is cancelled only by the tag it was sent under, so loadFamilyDevices needs
        // "get_bind_dev_by_home" rather than the default tag.
        CloudApi.cancelAll2(tag);
    }

    /**
     * 将用户从家庭中移除
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param del_user_id 要移除的userId
     * @param callback 回调
     */
    @Override
    public void removeMember(String tag, int home_id, int del_user_id, final ResultCallback<String> callback){
        // An empty tag falls back to "familyRequest", the same default used by every method in
        // this class. A single cancelRequests("familyRequest") therefore cancels all of those requests
        // together.
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // The body holds the token, the home and the user to remove. A JSONException is only
        // printed, and the request is still sent with the fields put before it.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", home_id);
            jsonObject.put("del_user_id", del_user_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Sent with a null response object, so the listener gets a String. Success hands that
        // String to the callback with 200, and errors give their code with null.
        CloudApi.sendRequest(tag,45,jsonObject, null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "delUser err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "delUser su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 管理员将加入家庭申请(用户)审核通过或拒绝
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param user_id 申请用户Id
     * @param action 动作类型
     * @param callback 回调
     */
    @Override
    public void handleApply(String tag, int home_id, int user_id, String action, final ResultCallback<String> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // action is sent as the given string with no check on its value. user_id names the
        // applicant and home_id the home being applied to.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", home_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("action", action);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 67. The String response is passed through unchanged on success.
        CloudApi.sendRequest(tag,67,jsonObject, null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "auditApply err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "auditApply su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }
    /**
     * 获取家庭禁止列表
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param callback 回调
     */
    @Override
    public void getBlackList(String tag, int home_id, final ResultCallback<List<FamilyMemberInfo>> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Body of token and home id only. getMemberList sends the same body under another command.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", home_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Parsed into a FamilyUserInfoRes, so the blocked users come back as FamilyMemberInfo
        // entries.
        CloudApi.sendWithCallback(tag,46,jsonObject, new FamilyUserInfoRes(), new ResponseListener<FamilyUserInfoRes>(){
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getBlackList err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyUserInfoRes result) {
                Logger.info(TAG, "getBlackList su:" + result);

                if (callback != null) {
                    // A null parsed response gives 200 with a null list. Callers therefore see
                    // null, not an empty list, when no data was parsed.
                    callback.onResultCallback(200, result==null?null:result.result);
                }
            }

            @Override
            public void onSuccess(FamilyUserInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 审核家庭邀请接口
     *
     * @param tag
     * @param homeId    家庭ID
     * @param action    动作类型
     * @param callback
     */
    @Override
    public void auditInvite(String tag, int homeId, String action, final ResultCallback<Boolean> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // No invite id is sent: the body holds just the token, the home id and the action string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id",homeId);
            jsonObject.put("action", action);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // Command 320 with a null response object. The listener gets a Boolean.
        CloudApi.sendRequest(tag, 320, jsonObject, null, new ResponseListener<Boolean>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "auditInvite err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(Boolean response) {
                Logger.info(TAG, "auditInvite su:" + response);
                if (null != callback) {
                    // The server's Boolean is passed through as is, so a 200 result can still
                    // carry false or null.
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 设置家庭信息接口
     *
     * @param tag    请求Tag
     * @param homeID 家庭ID
     * @param name   家庭名
     * @param image  家庭头像链接
     * @param desc   家庭描述
     */
    @Override
    public void setFamilyInfo(String tag, int homeID, String name, String image, String desc, final ResultCallback<String> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        JSONObject jsonObject = new JSONObject();
        // Empty or null name and image are left out of the body. desc is sent whenever it is
        // non-null, so an empty desc goes out as "" while an empty name is not sent at all.
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeID);
            if(!StringUtils.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if(!StringUtils.isEmpty(image)) {
                jsonObject.put("image", image);
            }
            if(desc != null) {
                jsonObject.put("desc", desc);
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // Command 44. Only the fields put above reach the server.
        CloudApi.sendRequest(tag, 44, jsonObject, null, new ResponseListener<String>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "setHomeInfo err: " + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "setHomeInfo su: " + response);
                if(null != callback) {
                    // Success always reports null data, and the response string is only logged.
                    callback.onResultCallback(200, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取家庭信息接口
     *
     * @param tag      请求Tag
     * @param homeID   家庭ID
     * @param userList 请求的参数列表
     */
    @Override
    public void getFamilyInfo(String tag, int homeID, List<String> userList, final ResultCallback<FamilyInfo> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token",UserPrefs.getToken());
            jsonObject.put("home_id", homeID);
            // userList goes under "params" as a JSON array only when it is non-null. An empty list
            // is still sent.
            if(null != userList) {
                jsonObject.accumulate("params", new JSONArray(userList));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // The response is parsed into a FamilyInfo. A null result still reports 200, so callers
        // should check for null.
        CloudApi.sendRequest(tag, 52, jsonObject, new FamilyInfo(), new ResponseListener<FamilyInfo>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getHomeInfo err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyInfo result) {
                Logger.info(TAG, "getHomeInfo su:" + result);
                if(null != callback) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onSuccess(FamilyInfo result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取家庭通知级别信息
     *
     * @param tag
     * @param req      请求实体
     * @param callback
     */
    @Override
    public void getFamilyMsgLevel(String tag, GetFamilyMsgLevelReq req, final ResultCallback<List<FamilyMsgLevelInfo>> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }

        // reqObj starts as req and is swapped for a token-only body when no home id list is given.
        // Which object ends up here decides what is sent and which log line runs.
        Object reqObj = req;

        // A null request never reaches the network. The callback gets the literal 1001 with null,
        // before any token is read.
        if (req == null) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        } else if (req.getHomeIdList() == null) {
            // Without a home id list, req itself is not sent. A new body with just the token is
            // built instead, so nothing else carried by req goes out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_token", UserPrefs.getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reqObj = jsonObject;
            // 请求体只含用户令牌，不写入日志
            Logger.info(TAG, "111reqObj");
        }
        // True only when req was kept, so the request is serialised to JSON for the log only in
        // that case. The token-only body is never logged.
        if (reqObj == req) {
            Logger.info(TAG, "2222reqObj=" + JsonUtils.toJson2(reqObj));
        }
        // Command 416 takes either req or the JSONObject as its body, since the parameter is typed
        // Object.
        CloudApi.sendWithCallback(tag, 416, reqObj, new GetFamilyMsgLevelRes(), new ResponseListener<GetFamilyMsgLevelRes>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getFamilyMsgLevelInfo err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(GetFamilyMsgLevelRes res) {
                Logger.info(TAG, "getFamilyMsgLevelInfo su:" + res);
                if (callback != null) {
                    // Passes on the result list held inside the parsed GetFamilyMsgLevelRes.
                    callback.onResultCallback(200, res.result);
                }
            }

            @Override
            public void onSuccess(GetFamilyMsgLevelRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取消息箱事件列表接口
     *
     * @param tag      请求Tag
     * @param req      请求实体
     * @param callback 回调
     */
    @Override
    public void getHomeEvents(String tag, HomeEventReq req, final ResultCallback<List<HomeEventListRes.HomeEventInfo>> callback) {        if (StringUtils.isEmpty(tag)) {
        tag = "familyRequest";
    }
        // req is sent as the body unchanged, and no token is added here. Command 409 is parsed
        // into a HomeEventListRes.
        CloudApi.sendWithCallback(tag, 409, req, new HomeEventListRes(), new ResponseListener<HomeEventListRes>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getHomeEventByUser err:" + errorCode);
                if(callback!=null){
                    callback.onResultCallback(errorCode,null);
                }
            }

            public void handleResponse(HomeEventListRes result) {
                Logger.info(TAG, "getHomeEventByUser su:" + result);
                if(callback!=null){
                    // The callback receives the event list held inside the parsed response.
                    callback.onResultCallback(200,result.result);
                }
            }

            @Override
            public void onSuccess(HomeEventListRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 设置家庭通知级别信息
     *
     * @param tag
     * @param req      请求实体
     * @param callback
     */
    @Override
    public void setFamilyMsgLevel(String tag, SetFamilyMsgLevelReq req, final ResultCallback<Boolean> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }

        // A null request returns 1001 at once without sending, the same local code
        // getFamilyMsgLevel uses.
        if (req == null) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }

        // The whole request object is the body, and the listener gets a Boolean.
        CloudApi.sendRequest(tag, 415, req, null, new ResponseListener<Boolean>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "setFamilyMsgLevel err:" + errorCode);
                if (callback != null) {
                    // Errors report their code with false rather than null.
                    callback.onResultCallback(errorCode, false);
                }
            }

            public void handleResponse(Boolean res) {
                Logger.info(TAG, "setFamilyMsgLevel su:" + res);
                if (callback != null) {
                    // Success reports true whatever Boolean the server returned; res is only
                    // logged.
                    callback.onResultCallback(200, true);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取当前用户所拥有的家庭列表
     * @param tag 请求Tag
     * @param callback 回调
     */
    @Override
    public void getFamilyList(String tag, final  ResultCallback<List<FamilyInfo>> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Only the token is sent, so the list is tied to the user the stored token belongs to.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 51 is parsed into a FamilyInfoRes, the same type searchFamilies uses.
        CloudApi.sendWithCallback(tag,51,jsonObject, new FamilyInfoRes(), new ResponseListener<FamilyInfoRes>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getHomeByUser err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyInfoRes result) {
                Logger.info(TAG, "getHomeByUser:" + result);
                if (callback != null ) {
                    // A null parsed response gives 200 with a null list.
                    callback.onResultCallback(200, result==null?null:result.result);
                }
            }

            @Override
            public void onSuccess(FamilyInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 解绑设备
     * @param tag 请求Tag
     * @param devId 设备Id
     * @param home_id 家庭Id
     * @param callback 回调
     */
    @Override
    public void unbindDevice(String tag, String devId,int home_id, final ResultCallback<String> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // device_id is the string id of the device, while home_id is numeric.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id",home_id);
            jsonObject.put("device_id", devId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 65 returns a String. unbindCentralBox sends the same fields under another
        // command and returns a Boolean.
        CloudApi.sendRequest(tag,65,jsonObject, null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "unBindDevice err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "unBindDevice su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 根据中控设备Id获取家庭信息
     * @param tag
     * @param devId
     * @param callback
     */
    @Override
    public void getFamilyByDevice(String tag, String devId, final ResultCallback<FamilyInfo> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Only device_id is sent, with no user token, unlike most requests in this class.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("device_id", devId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 61 is parsed into a FamilyInfo. A null result still reports 200.
        CloudApi.sendRequest(tag, 61,jsonObject,new FamilyInfo(), new ResponseListener<FamilyInfo>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getBaseInfoByDev failed:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyInfo result) {
                Logger.info(TAG, "getBaseInfoByDev success" + result);
                if (callback != null) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onSuccess(FamilyInfo result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 创建家庭
     * @param tag 请求Tag
     * @param familyName 家庭名称
     * @param icon 家庭图标
     * @param desc 家庭描述
     * @param callback 回调
     */
    @Override
    public void createFamily(String tag, String familyName, String icon, String desc, final ResultCallback<FamilyInfo> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // name is always put, while image and desc are added only when non-null. Unlike
        // setFamilyInfo, an empty image string is still sent here.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("name",familyName);
            if(icon!=null) {
                jsonObject.put("image", icon);
            }
            if(desc!=null) {
                jsonObject.put("desc", desc);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 59 is parsed into a FamilyInfo, which is handed to the callback as the created
        // family.
        CloudApi.sendRequest(tag, 59,jsonObject,new FamilyInfo(), new ResponseListener<FamilyInfo>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "createHome failed:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyInfo result) {
                Logger.info(TAG, "createHome success" + result);
                if (callback != null) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onSuccess(FamilyInfo result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 将通知转发给家庭监听
     * @param isDeleteFamily
     */
    @Override
    public void setRefresh(boolean isDeleteFamily){
        // Forwards the flag to the listener set through addCallback. With no listener set, the
        // call does nothing.
        if(null!=listener){
            listener.onResult(isDeleteFamily);
        }
    }
    /**
     * 将用户加入家庭禁止列表
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param black_user_id 用户Id
     * @param callback 回调
     */
    @Override
    public void addToBlackList(String tag, int home_id,int black_user_id,  final ResultCallback<String> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // black_user_id is the user to add to the block list of home_id.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id",home_id);
            jsonObject.put("black_user_id",black_user_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 47. removeFromBlackList sends the same three fields under 48.
        CloudApi.sendRequest(tag,47,jsonObject,null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "addBlackUser err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "addBlackUser su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取家庭成员列表
     *
     * @param tag 请求Tag
     * @param homeId 家庭Id
     * @param callback 回调
     */
    @Override
    public void getMemberList(String tag, int homeId, final ResultCallback<List<FamilyMemberInfo>> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Same token and home id body as getBlackList.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Uses the same FamilyUserInfoRes type as getBlackList but command 49, so members also
        // arrive as FamilyMemberInfo.
        CloudApi.sendWithCallback(tag,49,jsonObject,new FamilyUserInfoRes(),new ResponseListener<FamilyUserInfoRes>(){
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getMembers err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyUserInfoRes result) {
                Logger.info(TAG, "getMembers su:" + result);

                if (callback != null) {
                    // A null parsed response gives 200 with a null list.
                    callback.onResultCallback(200, result==null?null:result.result);
                }
            }

            @Override
            public void onSuccess(FamilyUserInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 应答门铃
     *
     * @param tag        请求Tag
     * @param homeID     家庭ID
     * @param homeName   家庭名称
     * @param deviceId   设备ID
     * @param deviceName 设备名称
     * @param callback   回调
     */
    @Override
    public void answerBell(String tag, int homeID, String homeName, String deviceId, String deviceName, final ResultCallback<Boolean> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // The home and device names are sent as given alongside the ids, with no emptiness check.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeID);
            jsonObject.put("home_name", homeName);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("device_name", deviceName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Command 402 with a Boolean result, passed through unchanged on success.
        CloudApi.sendRequest(tag, 402, jsonObject, null, new ResponseListener<Boolean>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "answerDoorBell err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(Boolean response) {
                Logger.info(TAG, "answerDoorBell su:" + response);
                if(null != callback) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取用户申请列表
     *
     * @param tag
     * @param callback 回调
     */
    @Override
    public void getApplyList(String tag, final ResultCallback<List<FamilyApplyInfo>> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Only the token is sent. getFamilyApplies instead asks per home and includes a home id.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
        }catch (JSONException e){
            e.printStackTrace();
        }
        // 请求体只含用户令牌，不写入日志
        Logger.info(TAG, "getUserApplys");
        // Command 69 is parsed into a FamilyApplyInfoRes, whose result list goes to the callback.
        CloudApi.sendWithCallback(tag,69,jsonObject,new FamilyApplyInfoRes(),new ResponseListener<FamilyApplyInfoRes>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getUserApplys err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyApplyInfoRes result) {
                Logger.info(TAG, "getUserApplys su:" + result);
                if (callback != null && result != null) {
                    callback.onResultCallback(200, result.result);
                }
            }

            @Override
            public void onSuccess(FamilyApplyInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 解绑中控设备
     * @param tag 请求Tag
     * @param devId 中控Id
     * @param home_id 家庭Id
     * @param callback 回调
     */
    @Override
    public void unbindCentralBox(String tag, String devId,int home_id, final ResultCallback<Boolean> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Same token, home and device fields as unbindDevice.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id",home_id);
            jsonObject.put("device_id", devId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 313 with a Boolean result rather than unbindDevice's String.
        CloudApi.sendRequest(tag,313,jsonObject, null, new ResponseListener<Boolean>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "unbindCbox err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(Boolean response) {
                Logger.info(TAG, "unbindCbox su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 根据关键字搜索家庭
     * @param tag 请求Tag
     * @param keyword 关键字 (家庭名称)
     * @param callback 回调
     */
    @Override
    public void searchFamilies(String tag, String keyword, final ResultCallback<List<FamilyInfo>> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // The keyword is the only field; no token is sent.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("keyword",keyword);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 62 is parsed into a FamilyInfoRes like getFamilyList, so matches arrive as
        // FamilyInfo entries.
        CloudApi.sendWithCallback(tag, 62,jsonObject,new FamilyInfoRes(), new ResponseListener<FamilyInfoRes>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "searchHome failed:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyInfoRes result) {
                Logger.info(TAG, "searchHome success" + result);
                if (callback != null && result!=null) {
                    callback.onResultCallback(200, result.result);
                }
            }

            @Override
            public void onSuccess(FamilyInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 管理员将用户从家庭禁止列表中移除
     * @param tag 请求
     * @param home_id 家庭Id
     * @param black_user_id 想要从禁用名单中移除的userId
     * @param callback
     */
    @Override
    public void removeFromBlackList(String tag, int home_id, int black_user_id, final ResultCallback<String> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Same fields as addToBlackList; black_user_id is the user to unblock.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", home_id);
            jsonObject.put("black_user_id", black_user_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 48. The String response is passed through on success.
        CloudApi.sendRequest(tag,48,jsonObject, null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "delBlackUser err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "delBlackUser su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 根据家庭Id获取家庭信息
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param callback
     */
    @Override
    public void getFamilyBaseInfo(String tag, int home_id, final ResultCallback<FamilyInfo> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // Only home_id is sent. getFamilyInfo also sends the token and an optional params list,
        // under another command.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("home_id",home_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 60 is parsed into a FamilyInfo. A null result still reports 200.
        CloudApi.sendRequest(tag, 60,jsonObject,new FamilyInfo(), new ResponseListener<FamilyInfo>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getBaseInfo failed:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyInfo result) {
                Logger.info(TAG, "getBaseInfo success" + result);
                if (callback != null) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onSuccess(FamilyInfo result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取用户的邀请记录列表
     *
     * @param tag
     * @param callback
     */
    @Override
    public void getSentInvites(String tag, final ResultCallback<List<FamilyUserInviteInfo>> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // Only the token is sent. Results arrive as UserInvitesInfoRes under command 321.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
        } catch(JSONException e) {
            e.printStackTrace();
        }
        CloudApi.sendWithCallback(tag, 321, jsonObject, new UserInvitesInfoRes(), new ResponseListener<UserInvitesInfoRes>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getUserInvites err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(UserInvitesInfoRes response) {
                Logger.info(TAG, "getUserInvites su:" + response);
                if(null != callback) {
                    // Passes on the result list held inside the parsed response.
                    callback.onResultCallback(200, response.result);
                }
            }

            @Override
            public void onSuccess(UserInvitesInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 管理员授予用户家庭权限
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param grant_user_id 被授权成员的userId
     * @param callback 回调
     */
    @Override
    public void grantFamilyPerm(String tag, int home_id,int grant_user_id, final ResultCallback<String> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // grant_user_id is the member receiving the permission in home_id.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id",home_id);
            jsonObject.put("grant_user_id",grant_user_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 50. The String response is passed through on success.
        CloudApi.sendRequest(tag,50,jsonObject, null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "grantHomePerm err:" + errorCode);
                if(callback!=null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String result) {
                Logger.info(TAG, "grantHomePerm su:" + result);
                if (callback != null) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 申请加入家庭
     * @param tag 请求Tag
     * @param home_id 家庭Id
     * @param callback 回调
     */
    @Override
    public void applyJoinFamily(String tag, int home_id, final ResultCallback<String> callback){
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // cancelJoinFamily sends this same token and home_id body under command 70.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", home_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 66. The String response is passed through on success.
        CloudApi.sendRequest(tag,66,jsonObject, null, new ResponseListener<String>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "applyJoinHome err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "applyJoinHome su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }


    /**
     * 获取家庭邀请列表
     *
     * @param tag
     * @param callback
     */
    @Override
    public void getReceivedInvites(String tag, final ResultCallback<List<FamilyInviteInfo>> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // The home id comes from FamilyUtils.getHomeId() rather than from a parameter, so the
        // request uses whatever home that utility reports at call time.
        FamilyInviteInfoReqpayload reqpayload = new FamilyInviteInfoReqpayload(UserPrefs.getToken(), FamilyUtils.getHomeId());
        // Unlike the numeric commands, this request goes through CloudApi.requestHttps with a path
        // and a payload object. The listener receives the general ResPayload.
        CloudApi.requestHttps(tag, "/home_manage/get_invites/", reqpayload, new ResponseListener<ResPayload>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error("familyRequest", "err:" + errorCode);
                if(callback!=null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(ResPayload resPayload) {
                Logger.info("familyRequest", "data：" + resPayload);
                // The cast relies on requestHttps delivering a FamilyInviteInfoResPayload for this
                // path. A null payload casts fine and yields 200 with a null list.
                FamilyInviteInfoResPayload payload = (FamilyInviteInfoResPayload) resPayload;
                if (callback != null) {
                    callback.onResultCallback(200, payload == null ? null : payload.result);
                }
            }

            @Override
            public void onSuccess(ResPayload result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 设置家庭状态接口
     *
     * @param tag
     * @param homeId   家庭ID
     * @param status   状态
     * @param callback
     */
    @Override
    public void setFamilyStatus(String tag, int homeId, int status, final ResultCallback<Boolean> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // status is sent as the given int with no range check.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
            jsonObject.put("status", status);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // Command 405 with a Boolean result, passed through unchanged on success.
        CloudApi.sendRequest(tag, 405, jsonObject, null, new ResponseListener<Boolean>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "setHomeStatus err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(Boolean response) {
                Logger.info(TAG, "setHomeStatus su:" + response);
                if(null != callback) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取家庭加入申请列表
     *
     * @param tag
     * @param homeId   家庭ID
     * @param callback
     */
    @Override
    public void getFamilyApplies(String tag, int homeId, final ResultCallback<List<UserApplyInfo>> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // Token plus home id. This lists the applications to one home, unlike getApplyList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Command 68 is parsed into a UserApplyInfoRes, whose result list goes to the callback.
        CloudApi.sendWithCallback(tag, 68, jsonObject, new UserApplyInfoRes(), new ResponseListener<UserApplyInfoRes>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getHomeApplys err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(UserApplyInfoRes result) {
                Logger.info(TAG, "getHomeApplys su:" + result);
                if (callback != null && result != null) {
                    callback.onResultCallback(200, result.result);
                }
            }

            @Override
            public void onSuccess(UserApplyInfoRes result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 邀请用户加入家庭接口
     *
     * @param tag
     * @param homeId    家庭ID
     * @param userId    被邀请的用户Id
     * @param callback
     */
    @Override
    public void inviteMember(String tag, int homeId, int userId, final ResultCallback<Boolean> callback) {
        if(StringUtils.isEmpty(tag)) {
            tag="familyRequest";
        }
        // user_id is the invitee and home_id the inviting home.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id",homeId);
            jsonObject.put("user_id",userId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Command 319 with a Boolean result, passed through unchanged on success.
        CloudApi.sendRequest(tag,319,jsonObject, null, new ResponseListener<Boolean>(){

            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "inviteMember err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(Boolean response) {
                Logger.info(TAG, "inviteMember su:" + response);
                if (callback != null) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 取消加入家庭申请接口
     *
     * @param tag
     * @param homeId   家庭ID
     * @param callback
     */
    @Override
    public void cancelJoinFamily(String tag, int homeId, final ResultCallback<String> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // Same body as applyJoinFamily; the command decides that this cancels instead of applies.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
        } catch(JSONException e) {
            e.printStackTrace();
        }

        // Command 70. The String response is passed through on success.
        CloudApi.sendRequest(tag, 70, jsonObject, null, new ResponseListener<String>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "cancelJoinHome err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(String response) {
                Logger.info(TAG, "cancelJoinHome su:" + response);
                if(null != callback) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(String result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 删除家庭接口
     *
     * @param tag
     * @param homeId   家庭ID
     * @param callback
     */
    @Override
    public void deleteFamily(String tag, int homeId, final ResultCallback<Boolean> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // Token and home id only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        CloudApi.sendRequest(tag, 304, jsonObject, null, new ResponseListener<Boolean>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "deleteHome err:" + errorCode);
                if (callback != null) {
                    // Errors give their code with false rather than null.
                    callback.onResultCallback(errorCode, false);
                }
            }

            public void handleResponse(Boolean result) {
                Logger.info(TAG, "deleteHome:" + result);
                if (callback != null) {
                    // Success reports true whatever Boolean the server returned; result is only
                    // logged.
                    callback.onResultCallback(200, true);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 退出家庭接口
     *
     * @param tag
     * @param homeId 家庭ID
     * @param callback
     */
    @Override
    public void exitFamily(String tag, int homeId, final ResultCallback<Boolean> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // Same body as deleteFamily. Results are mapped the same way: false with the code on
        // error, and true on success.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Command 311.
        CloudApi.sendRequest(tag, 311, jsonObject, null, new ResponseListener<Boolean>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "existHome err:" + errorCode);
                if (callback != null) {
                    callback.onResultCallback(errorCode, false);
                }
            }

            public void handleResponse(Boolean result) {
                Logger.info(TAG, "existHome:" + result);
                if (callback != null) {
                    callback.onResultCallback(200, true);
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 获取家庭状态
     *
     * @param tag
     * @param homeId   家庭ID
     * @param callback
     */
    @Override
    public void getFamilyStatus(String tag, int homeId, final ResultCallback<FamilyStatusInfo> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // Token and home id only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_token", UserPrefs.getToken());
            jsonObject.put("home_id", homeId);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Command 404 is parsed into a FamilyStatusInfo. A null result still reports 200.
        CloudApi.sendRequest(tag, 404, jsonObject, new FamilyStatusInfo(), new ResponseListener<FamilyStatusInfo>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error(TAG, "getHomeStatus err:" + errorCode);
                if(null != callback) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(FamilyStatusInfo response) {
                Logger.info(TAG, "getHomeStatus su:" + response);
                if(null != callback) {
                    callback.onResultCallback(200, response);
                }
            }

            @Override
            public void onSuccess(FamilyStatusInfo result) {
                handleResponse(result);
            }
        });
    }

    /**
     * 取消邀请接口
     * @param tag
     * @param inviteId 邀请Id
     * @param callback
     */
    @Override
    public void cancelInvite(String tag, int inviteId, final ResultCallback<String> callback) {
        if (StringUtils.isEmpty(tag)) {
            tag = "familyRequest";
        }
        // The payload carries FamilyUtils.getHomeId() as the home and the inviteId argument.
        FamilyCancelInviteInfoReqPayload reqpayload = new FamilyCancelInviteInfoReqPayload(UserPrefs.getToken(), FamilyUtils.getHomeId(),inviteId);
        // Sent over requestHttps with a path, like getReceivedInvites.
        CloudApi.requestHttps(tag, "/home_manage/cancel_invite/", reqpayload, new ResponseListener<ResPayload>() {
            @Override
            public void onError(int errorCode, Exception err) {
                Logger.error("familyRequest", "err:" + errorCode);
                if(callback!=null) {
                    callback.onResultCallback(errorCode, null);
                }
            }

            public void handleResponse(ResPayload resPayload) {
                Logger.info("familyRequest", "data：" + resPayload);
                if (callback != null) {
                    // Success reports 200 with null. The payload is only logged.
                    callback.onResultCallback(200, null);
                }
            }

            @Override
            public void onSuccess(ResPayload result) {
                handleResponse(result);
            }
        });

    }
}
