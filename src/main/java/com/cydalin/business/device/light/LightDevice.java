/*
 * Represents a light device: it turns control calls into requests and parses the light's real-time
 * JSON status. Each control method builds a request body and passes it, with its own urn, to
 * sendRequest. sendRequest wraps the body in a Command and reports the reply to a Boolean
 * ResultCallback. Whether the light counts as a white light is set by config(), which reads the
 * product's attributes from ProductStore.
 */
package com.cydalin.business.device.light;

import android.text.TextUtils;

import com.cydalin.business.device.light.bean.LedLightStatusResPayload;
import com.cydalin.business.device.light.bean.LedSetBris;
import com.cydalin.business.device.light.bean.LedSetHueH;
import com.cydalin.business.device.light.bean.LedSetModeReq;
import com.cydalin.business.device.light.bean.LedSetWhiteCT;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;

import java.util.List;

public class LightDevice extends Device {
    /**
     * Stays "NONE" until config() runs, so isWhiteLight() is false before that call.
     */
    private String lightType = "NONE";

    public LightDevice(String id, int productId, DeviceCategory deviceCategory) {
        super(id, productId, deviceCategory);
    }

    @Override
    public ResPayload transformRealTimeStatus(String jsonState) {
        // Null or empty JSON gives null instead of a parsed payload.
        if (!TextUtils.isEmpty(jsonState)) {
            return (ResPayload) new LedLightStatusResPayload().fromJson(jsonState);
        }
        return null;
    }

    /**
     * turnOn and turnOff pass a null body, so no payload is set on their commands. A null callback
     * is allowed, and the reply is then ignored.
     */
    private void sendRequest(String urn, ReqPayload reqPayload, ResultCallback<Boolean> callback) {
        Command newCommand = Command.create(this, MessageType.CON, urn);
        if (reqPayload != null) {
            newCommand.setPayload(reqPayload);
        }
        newCommand.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult response) {
                if (callback != null) {
                    // Success is reported as 200, a failure with the reply's own code.
                    int status = 200;
                    if (!response.isSuccess()) {
                        status = response.code;
                    }
                    // For example, a failed reply whose code is 500 reaches the callback as (500,
                    // false), and a success as (200, true).
                    callback.onResultCallback(status, Boolean.valueOf(response.isSuccess()));
                }
            }
        });
        sendCommond(newCommand);
    }

    public void setMode(int mode, int strm_dirt, int strm_time, int strm_hue, ResultCallback<Boolean> callback) {
        // Arguments are forwarded in the constructor's order (mode, strm_dirt, strm_time,
        // strm_hue), so strm_time comes before strm_hue.
        sendRequest("ctrl/set_mode", new LedSetModeReq(mode, strm_dirt, strm_time, strm_hue), callback);
    }

    public void setHueH(int hue, int direct, int time, ResultCallback<Boolean> callback) {
        sendRequest("ctrl/set_hue_h", new LedSetHueH(hue, direct, time), callback);
    }

    public void setHueBris(int bris, int time, ResultCallback<Boolean> callback) {
        // Sends the same LedSetBris body as setWhiteBris; the two differ only in urn.
        sendRequest("ctrl/set_hue_bris", new LedSetBris(bris, time), callback);
    }

    public void turnOn(ResultCallback<Boolean> callback) {
        sendRequest("ctrl/turn_on_light", null, callback);
    }

    public boolean isWhiteLight() {
        return this.lightType.equals("WHT_LGT");
    }

    public void setWhiteCt(int ct, int time, ResultCallback<Boolean> callback) {
        sendRequest("ctrl/set_white_ct", new LedSetWhiteCT(ct, time), callback);
    }

    public void setWhiteBris(int bris, int time, ResultCallback<Boolean> callback) {
        sendRequest("ctrl/set_white_bris", new LedSetBris(bris, time), callback);
    }

    public void turnOff(ResultCallback<Boolean> callback) {
        sendRequest("ctrl/turn_off_light", null, callback);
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
        List<String> attributes = ProductStore.getInstance().getAttributes(this.productId);
        // A null or empty attribute list leaves lightType unchanged. Once a match sets it to
        // "WHT_LGT", nothing sets it back.
        if (attributes != null && attributes.size() > 0 && attributes.contains("WHT_LGT")) {
            this.lightType = "WHT_LGT";
        }
    }
}
