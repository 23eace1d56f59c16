/*
 * Models a curtain on top of Device: it reads product attributes to tell whether rolling is
 * supported, settles the curtain type, sends close commands and parses real-time status into
 * CurtainStatusPayload. The type is cached in curtainType, which getCurtainType, fetchCurtainType,
 * setCurtainType and requestCurtainType all read or write. Once that field is non-null it is never
 * recomputed from rollSupported, so config has to run before the first type lookup for a roll
 * product to be reported as UpDownOpen. Type reads go to the cloud call getCurtainType (107) and
 * writes to setCurtainType (108), each with the user token and device id.
 */
package com.cydalin.business.device.curtain;

import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.curtain.bean.CloseReqPayload;
import com.cydalin.business.device.curtain.bean.CurtainStatusPayload;
import com.cydalin.business.device.curtain.bean.CurtainTypeRes;
import com.cydalin.business.device.curtain.bean.GetCurtainTypeReq;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能窗帘
 */
public class CurtainDevice extends Device {

    // 是否支持卷帘（产品属性含ROLL），默认为false
    public boolean rollSupported = false;

    /**
     * Null until first looked up or set; server answers arrive asynchronously and overwrite it
     * from the network callback.
     */
    public CurtainType curtainType; // 窗帘类型

    public CurtainDevice(String deviceID, int productID) {
        super(deviceID, productID, DeviceCategory.Curtain);
    }

    /**
     * 获取窗帘类型
     * 支持ROLL时为UpDownOpen；否则先返回LROpen，并从服务器请求实际类型
     */
    public CurtainType getCurtainType(){
        // Returns at once: without rollSupported the caller gets LROpen now and the server's
        // answer only replaces the cached field later, so a second call may return a different
        // type; a failed request leaves LROpen in place.
        if (curtainType ==null){
            if(rollSupported){
                curtainType = CurtainType.UpDownOpen;
            }else {
                curtainType = CurtainType.LROpen;
                requestCurtainType(new ResultCallback<CurtainType>() {
                    @Override
                    public void onResultCallback(int code, CurtainType result) {
                        if (result==null){
                            result = CurtainType.LROpen;
                        }
                        curtainType = result;
                    }
                });
            }
        }
        return curtainType;
    }
    @Override
    public void reqExtendData(ResultCallback<ExtendData> callback) {

    }

    @Override
    public void reqUpdateExtendData(User user, ResultCallback<Boolean> callback) {

    }

    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {

    }

    @Override
    public void reqUpdateSecureData(User user, ResultCallback<Boolean> callback) {

    }

    @Override
    public void config() {
        // rollSupported is only ever set to true here; a null or empty attribute list leaves the
        // earlier value.
        List<String> attrs = ProductStore.getInstance().getAttributes(productId);
        if (attrs != null && attrs.size() > 0) {
            if (attrs.contains("ROLL")) {
                rollSupported = true;
            }
        }
    }

    @Override
    public ResPayload transformRealTimeStatus(String payload) {
        // A null or empty payload yields null; otherwise a new CurtainStatusPayload's fromJson
        // fills it from the JSON text.
        return TextUtils.isEmpty(payload) ? null : (ResPayload) new CurtainStatusPayload().fromJson(payload);
    }

    /**
     * 关闭窗帘
     *
     * @param percent  关闭的百分比
     * @param callback 回调
     */
    public void close(int percent, final ResultCallback<Boolean> callback) {
        CloseReqPayload payload = new CloseReqPayload(percent);
        Logger.log("Curtain","close:"+payload);
        // Sent under ctrl/closing with MessageType.CON and automatic connection choice; the reply
        // listener, attached before sending, reports success only when the reply code is exactly
        // 200 and passes that code on.
        Command command = new Command(this, ConnectionMode.Auto, MessageType.CON, "ctrl/closing", payload);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.log("Curtain","close:"+result);
                if (callback != null) {
                    callback.onResultCallback(result.code, result.code == 200);
                }
            }
        });

        sendCommond(command);
    }

    /**
     * 设置窗帘的类型
     *
     * @param type     窗帘的类型
     * @param callback 回调
     */
    public void setCurtainType(CurtainType type, final ResultCallback<Boolean> callback) {
        // The cached type changes before the request goes out, so it stays changed even when the
        // server call fails.
        curtainType = type;

        JSONObject jo = new JSONObject();
        try {
            jo.put("user_token", UserPrefs.getToken());
            jo.put("device_id", id);
            jo.put("curtain_type", type.id);
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // already put.
            e.printStackTrace();
        }
        // No response template is passed, unlike requestCurtainType; on error the callback gets
        // the error code and a null result rather than false.
        CloudApi.sendRequest("setCurtainType", 108, jo, null, new ResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Runs only on success and sets the device's nick name in DeviceCenter to the
                // current nickName before the caller is told.
                DeviceCenter.getInstance().setDeviceNickName(CurtainDevice.this, nickName);
                if (callback != null) {
                    callback.onResultCallback(200, result);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }
        });
    }

    /**
     * 获取窗帘类型
     */
    public void fetchCurtainType(ResultCallback<CurtainType> callback){
        // When the type is already cached or rollSupported decides it, the callback runs
        // synchronously with code 200; otherwise it runs later from the network reply.
        if (curtainType ==null){
            if(rollSupported){
                curtainType = CurtainType.UpDownOpen;
            }else {
                //从服务器请求类型
                requestCurtainType(new ResultCallback<CurtainType>() {
                    @Override
                    public void onResultCallback(int code, CurtainType result) {
                        // Network errors are folded into LROpen, so this path reports code 200 and
                        // a non-null type on failure too.
                        if (result==null){
                            result = CurtainType.LROpen;
                        }
                        if (callback!=null){
                            callback.onResultCallback(200,result);
                        }
                        curtainType = result;
                    }
                });
                // Returning here keeps the final line from calling back a second time with the
                // still-null type.
                return;
            }
        }
        if (callback!=null) callback.onResultCallback(200,curtainType);
    }
    /**
     * 从服务器请请求窗帘类型
     *
     * @param callback 回调
     */
    public void requestCurtainType(final ResultCallback<CurtainType> callback) {
        GetCurtainTypeReq q = new GetCurtainTypeReq();
        q.device_id = id;
        q.user_token = UserPrefs.getToken();
        // Asks the server for the curtain_type field only.
        q.params = new String[]{"curtain_type"};
        CloudApi.sendRequest("getCurtainType", 107, q, new CurtainTypeRes(), new ResponseListener<CurtainTypeRes>() {
            @Override
            public void onSuccess(CurtainTypeRes result) {
                // Unknown ids become LROpen, and the field is cached here before the caller's
                // callback, which may assign it again.
                CurtainType type = CurtainType.valueOf(result.curtain_type);
                curtainType = type;
                if (callback != null) {
                    callback.onResultCallback(200, type);
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                if (callback != null) {
                    callback.onResultCallback(errorCode, null);
                }
            }
        });
    }

}
