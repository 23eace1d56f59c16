/*
 * Models a multi-channel power outlet. config reads the product's attribute list to learn how many
 * switch and USB channels it has and whether it has a night light. Those values then drive channel
 * naming, status parsing and whether light commands are sent. The switch and light methods build
 * confirmable commands, send them through sendCommond and turn each reply into a callback of 200
 * with true, or the reply's code with false. Extended data (name and channel names) is fetched
 * from the cloud, cached in ouletInfo and uploaded by reqUpdateExtendData. config should run
 * first, since until then both counts are 0 and the night light flag is false.
 */
package com.cydalin.business.device.outlet.bean;

import android.text.TextUtils;

import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Outlet extends Device {

    /**
     * Product attribute names. config tests the higher counts first, so when several are listed
     * the largest count wins.
     */
    private final static String ATTRS_CH_NUM_3 = "CH_NUM_3";
    private final static String ATTRS_CH_NUM_2 = "CH_NUM_2";
    private final static String ATTRS_CH_NUM_1 = "CH_NUM_1";

    private final static String ATTRS_USB_NUM_3 = "USB_NUM_3";
    private final static String ATTRS_USB_NUM_2 = "USB_NUM_2";
    private final static String ATTRS_USB_NUM_1 = "USB_NUM_1";

    private final static String ATTRS_NGT_LGT = "NGT_LGT";
    /**
     * Set only by config, when NGT_LGT is listed. While false, both light methods send nothing.
     */
    private boolean hasNightLight = false;

    /**
     * Switch channel count set by config and 0 until then; transformRealTimeStatus reads exactly
     * this many chN_status keys.
     */
    private int channelNumber;
    /**
     * USB channel count set by config; getChannelName labels ch1 up to this number as USB.
     */
    private int usbChannelNumber;

    public Outlet(String devId, int productId) {
        super(devId, productId, DeviceCategory.Outlet);
    }

    /**
     * Switches the given channel ids off. With null channels nothing is sent and the callback is
     * never called. A successful reply reports code 200 with true, any other reply reports its own
     * code with false.
     */
    public void closeTheOutlet(final String[] channels,
                               final ResultCallback<Boolean> callback) {

        if (channels != null) {
            try {
                Command command = Command.create(this, MessageType.CON,
                        CoapNotifyPaths.REQ_CTRL_SWITCHOFF.getPath());
                command.setPayload(new OutletReqPayload(channels));
                command.setReplyListener(new ReplyListener() {
                    @Override
                    public void onReply(Command command, CommandResult res) {
                        try {
                            Logger.i(TAG, "closeTheOutlet cmd#"
                                    + command.getCmdId() + " res:" + res);
                            if (callback != null) {
                                if (res.isSuccess()) {
                                    callback.onResultCallback(200, true);
                                } else {
                                    callback.onResultCallback(res.code,
                                            false);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                // If building or sending throws, the stack trace is printed and the callback is
                // not invoked.
                sendCommond(command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the night light off. Unless config saw NGT_LGT it sends nothing and never calls back.
     * Unlike the switch commands, this command carries no payload.
     */
    public void closeTheOutletLigth(final ResultCallback<Boolean> callback) {
        if (hasNightLight) {
            try {
                Command command = Command.create(this,
                        MessageType.CON, "ctrl/turn_off_light");
                command.setReplyListener(new ReplyListener() {
                    @Override
                    public void onReply(Command command, CommandResult res) {
                        try {
                            Logger.i(TAG, "openTheOutlet cmd#"
                                    + command.getCmdId() + " res:" + res);
                            if (callback != null) {
                                if (res.isSuccess()) {
                                    callback.onResultCallback(200, true);
                                } else {
                                    callback.onResultCallback(res.code,
                                            false);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                sendCommond(command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void config() {
        // Attributes are looked up by product id, not by device id.
        List<String> attrs = ProductStore.getInstance().getAttributes(
                productId);
        Logger.d(TAG, "attrs=" + attrs + ",devId=" + id + ",productId="
                + productId);
        // With a null or empty list every field keeps its current value. Example: [USB_NUM_1,
        // CH_NUM_3, NGT_LGT] gives one USB channel, three switch channels and a night light.
        if (attrs != null && attrs.size() > 0) {
            if (attrs.contains(ATTRS_USB_NUM_3)) {
                usbChannelNumber = 3;
            } else if (attrs.contains(ATTRS_USB_NUM_2)) {
                usbChannelNumber = 2;
            } else if (attrs.contains(ATTRS_USB_NUM_1)) {
                usbChannelNumber = 1;
            }

            if (attrs.contains(ATTRS_CH_NUM_3)) {
                channelNumber = 3;
            } else if (attrs.contains(ATTRS_CH_NUM_2)) {
                channelNumber = 2;
            } else if (attrs.contains(ATTRS_CH_NUM_1)) {
                channelNumber = 1;
            }

            if (attrs.contains(ATTRS_NGT_LGT)) {
                hasNightLight = true;
            }
        }
    }

    /**
     * Returns the default outlet label, except when the product id is not 2403 and the channel is
     * ch1 to chN, where N is the USB count; such channels get USB. Example: with one USB channel,
     * ch1 is USB and ch2 keeps the default. channel must not be null when the USB count is above
     * 0.
     */
    public String getChannelName(String channel) {
        String name = "插座";
        if (2403 == this.productId) {
            name = "插座";
        } else {
            for (int i = 1; i <= getUsbChannelNumber(); i++) {
                if (channel.equals("ch" + i)) {
                    name = "USB";
                }
            }
        }
        return name;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    /**
     * Returns the cached extended data, which stays null until it is fetched or set.
     */
    public OutletInfo getOuletInfo() {
        return ouletInfo;
    }

    public int getUsbChannelNumber() {
        return usbChannelNumber;
    }

    public boolean isHasNightLight() {
        return hasNightLight;
    }

    /**
     * Same flow as closeTheOutlet, but uses the switch-on path.
     */
    public void openTheOutlet(String[] channels,
                              final ResultCallback<Boolean> callback) {
        if (channels != null) {
            try {
                Command command = Command.create(this,
                        MessageType.CON, CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath());
                command.setPayload(new OutletReqPayload(channels));
                command.setReplyListener(new ReplyListener() {
                    @Override
                    public void onReply(Command command, CommandResult res) {
                        try {
                            Logger.i(TAG, "openTheOutlet cmd#"
                                    + command.getCmdId() + " res:" + res);
                            if (callback != null) {
                                if (res.isSuccess()) {
                                    callback.onResultCallback(200, true);
                                } else {
                                    callback.onResultCallback(res.code,
                                            false);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                sendCommond(command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Night light counterpart of openTheOutlet; it sends only while hasNightLight is true and
     * carries no payload.
     */
    public void openTheOutletLigth(final ResultCallback<Boolean> callback) {
        if (hasNightLight) {
            try {
                Command command = Command.create(this,
                        MessageType.CON, "ctrl/turn_on_light");
                command.setReplyListener(new ReplyListener() {
                    @Override
                    public void onReply(Command command, CommandResult res) {
                        try {
                            Logger.i(TAG, "openTheOutlet cmd#"
                                    + command.getCmdId() + " res:" + res);
                            if (callback != null) {
                                if (res.isSuccess()) {
                                    callback.onResultCallback(200, true);
                                } else {
                                    callback.onResultCallback(res.code,
                                            false);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                sendCommond(command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the name and channels from the cloud under request tag 101. When isReturn is true,
     * cached data was already delivered, so the error and the response are both dropped and
     * ouletInfo is not refreshed. A null callback has the same effect, so the cache is only filled
     * when a caller will be told.
     */
    public void reqCloudAPiED(final boolean isReturn,
                              final ResultCallback<ExtendData> callback) {
        OutletGetInfReq req = new OutletGetInfReq();
        req.device_id = id;

        CloudApi.sendWithCallback(TAG, 101, req, new OutletGetInfRes(),
                new ResponseListener<OutletGetInfRes>() {

                    @Override
                    public void onError(int tag, Exception error) {
                        if (callback != null && !isReturn) {
                            callback.onResultCallback(-1, null);
                        }
                    }

                    @Override
                    public void onSuccess(OutletGetInfRes response) {
                        if (callback != null && !isReturn) {
                            ouletInfo = response.result;
                            callback.onResultCallback(200, ouletInfo);
                        }
                    }
                });
    }

    @Override
    public void reqExtendData(final ResultCallback<ExtendData> callback) {
        boolean isReturn = false;
        if (ouletInfo != null && callback != null) {
            callback.onResultCallback(200, ouletInfo);
            isReturn = true;
        }
        reqCloudAPiED(isReturn, callback);
    }

    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqUpdateExtendData(User user,
                                    final ResultCallback<Boolean> callback) {
        if (ouletInfo == null) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
        } else {
            CloudApi.sendWithCallback(TAG, 102, ouletInfo,
                    new OutletSetInfRes(), new ResponseListener<OutletSetInfRes>() {
                        @Override
                        public void onError(int tag, Exception error) {
                            if (callback != null) {
                                callback.onResultCallback(-1, false);
                            }
                        }

                        @Override
                        public void onSuccess(OutletSetInfRes response) {
                            if (callback != null) {
                                callback.onResultCallback(200, true);
                            }
                        }
                    });
        }
    }

    @Override
    public void reqUpdateSecureData(User user,
                                    final ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    public void requestSetOutletInfo(OutletInfo outletInfo,
                                     final ResultCallback<Boolean> callback) {

    }

    /**
     * Replaces the cache that reqExtendData serves and reqUpdateExtendData uploads.
     */
    public void setOuletInfo(OutletInfo ouletInfo) {
        this.ouletInfo = ouletInfo;
    }

    @Override
    public ResPayload transformRealTimeStatus(String jsonStr) {
        OutletStatusResPayload resP = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // only handed out once fully parsed
                OutletStatusResPayload parsed = new OutletStatusResPayload();
                // signal is required; if it is absent, JSONException is thrown and the method
                // returns null.
                parsed.signal = json.getInt("signal");
                // The channel count comes from config, not from the report, so status keys beyond
                // that count are ignored.
                parsed.channel_num = channelNumber;
                // light_status is optional and stays null when it is absent or unreadable.
                try {
                    parsed.light_status = json.getInt("light_status");
                } catch (Exception ex) {

                }
                ArrayList<OutletChannel> channels = new ArrayList<OutletChannel>();
                // Example: with channelNumber 2 and
                // {"signal":3,"ch1_status":"1","ch2_status":"0"}, this yields ch1 on (1) and ch2
                // off (0).
                for (int i = 0; i < parsed.channel_num; i++) {
                    OutletChannel channel = new OutletChannel();
                    channel.ch = "ch" + (i + 1);
                    channel.chstatus = Integer.parseInt(json
                            .getString("ch" + (i + 1) + "_status"));
                    channels.add(channel);
                }
                parsed.channels = channels;
                resP = parsed;
            } catch (JSONException e) {
                Logger.i(TAG, "解析错误:" + e.toString());
            }
        }
        return resP;
    }

    /**
     * Package-private cache of extended data, shared by the cloud calls and the setter.
     */
    OutletInfo ouletInfo;

    public static final String TAG = "Outlet";
}
