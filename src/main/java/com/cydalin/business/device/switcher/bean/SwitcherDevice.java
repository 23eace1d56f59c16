/*
 * Models a one- to three-channel wall switch that keeps its per-channel names in a cloud-stored
 * extend-data object and reads its on/off state from the device. config() sets the channel count
 * and night-light flag from product attributes and resets switchStatus, so it should run before
 * getBlankStatus or status parsing depend on channelNumber. Channel names come from
 * readLocalData() or a cloud fetch, which can derive defaults, persist through saveLocalData() and
 * re-upload. queryStatus parses real-time JSON into switchStatus, while on/off/light send control
 * commands and report success only for reply code 200.
 */
package com.cydalin.business.device.switcher.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.switcher.bean.SwitchStatus.Channel;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.db.repository.DeviceRepository;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.main.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitcherDevice extends Device {
    protected static final String TAG = "Switcher";
    /**
     * Attribute names matched against the product's attribute list in config().
     */
    private static final String ATTRS_NGT_LGT = "NGT_LGT";
    private static final String ATTRS_CH_NUM_1 = "CH_NUM_1";
    private static final String ATTRS_CH_NUM_2 = "CH_NUM_2";
    private static final String ATTRS_CH_NUM_3 = "CH_NUM_3";

    /**
     * Name data for the channels; reqExtendDataInternal, readLocalData, setExtendData and
     * requestUpdateSwitcherInf replace or change it, and getExtendData serializes it.
     */
    public SwitcherInf switcherInf;
    /**
     * Stays 0 until config() finds a channel attribute or the first parsed real-time status
     * supplies a count.
     */
    private int channelNumber = 0;
    /**
     * Last known status; getBlankStatus resets it to all-off and queryStatus replaces it with each
     * parsed status.
     */
    public SwitchStatus switchStatus = null;
    private boolean hasNightLight = false;

    public SwitcherDevice(String id, int productId) {
        super(id, productId, DeviceCategory.Switcher);
    }

    @Override
    public String getExtendData() {
        // Empty string rather than null when no name data has been loaded.
        return switcherInf != null ? JsonUtils.toJson2(switcherInf) : "";
    }

    @Override
    public void setExtendData(String data) {
        if (data != null) {
            try {
                // A parse failure, or a result of another type, keeps the previous switcherInf;
                // exceptions are only logged.
                Object parsed = JsonUtils.fromJson2(data, new TypeToken<SwitcherInf>() {
                }.getType());
                if (parsed instanceof SwitcherInf)
                    switcherInf = (SwitcherInf) parsed;
            } catch (Exception e) {
                Logger.info(TAG, "--set secure data-" + e);
            }
        }
    }

    public boolean isHasNightLight() {
        return hasNightLight;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    @Override
    public void config() {
        List<String> list = ProductStore.getInstance().getAttributes(productId);
        if (list != null && list.size() > 0) {
            // The largest channel attribute wins, e.g. a list holding CH_NUM_1 and CH_NUM_3 gives
            // 3; with none of them channelNumber keeps its current value.
            if (list.contains(ATTRS_CH_NUM_3)) {
                channelNumber = 3;
            } else if (list.contains(ATTRS_CH_NUM_2)) {
                channelNumber = 2;
            } else if (list.contains(ATTRS_CH_NUM_1)) {
                channelNumber = 1;
            }

            if (list.contains(ATTRS_NGT_LGT)) {
                hasNightLight = true;
            }
        }

        // Rebuilds switchStatus for the new channel count so callers see every channel as off
        // until a real status arrives.
        getBlankStatus();
    }

    /**
     * Builds channels "ch1".."chN" with status keys "ch1_status".. all off, stores the result in
     * switchStatus and returns that same object; with channelNumber 0 the channel list is empty.
     */
    public SwitchStatus getBlankStatus() {
        switchStatus = new SwitchStatus();
        ArrayList<Channel> channels = new ArrayList<Channel>();
        for (int i = 0; i < channelNumber; i++) {

            String id_x = "ch" + (i + 1);
            Channel channel = new Channel();
            String channel_status_x = id_x + "_status";

            channel.id = id_x;
            channel.channel_status = channel_status_x;
            channel.status = SwitchStatus.STATUS_OFF;

            channels.add(channel);
        }

        switchStatus.channels = channels;
        switchStatus.channel_num = channelNumber;
        return switchStatus;
    }

    /**
     * idx is zero-based: 0 reads ch1, 1 reads ch2, 2 reads ch3, each falling back to its default
     * label; any other index returns "".
     */
    public String getChannelName(int idx) {
        String r = "";
        switch (idx) {
            case 0:
                if (switcherInf != null && switcherInf.name_setting != null) {
                    if (!TextUtils.isEmpty(switcherInf.name_setting.ch1)) {
                        r = switcherInf.name_setting.ch1;
                    } else {
                        r = "开关1";
                    }
                } else
                    r = "开关1";
                break;
            case 1:
                if (switcherInf != null && switcherInf.name_setting != null) {
                    if (!TextUtils.isEmpty(switcherInf.name_setting.ch2)) {
                        r = switcherInf.name_setting.ch2;
                    } else {
                        r = "开关2";
                    }
                } else
                    r = "开关2";
                break;
            case 2:
                if (switcherInf != null && switcherInf.name_setting != null) {
                    if (!TextUtils.isEmpty(switcherInf.name_setting.ch3)) {
                        r = switcherInf.name_setting.ch3;
                    } else {
                        r = "开关3";
                    }
                } else
                    r = "开关3";
                break;
            default:
                break;
        }


        return r;
    }

    /**
     * Delegates to SwitcherInf when loaded, else maps "ch1".."ch3" to default labels; other keys
     * give "", and a null name throws NullPointerException.
     */
    public String getChannelName(String name) {
        String r = "";
        if (switcherInf != null)
            r = switcherInf.getChannelName(name);
        else {
            if (name.equals("ch1"))
                r = "开关1";
            else if (name.equals("ch2"))
                r = "开关2";
            else if (name.equals("ch3"))
                r = "开关3";
        }
        return r;
    }

    @Override
    public ResPayload transformRealTimeStatus(String realTimeStatue) {
        Log.v(TAG, "transformRealTimeStatus :" + realTimeStatue + ",devId=" + id);
        SwitchStatus parsed = null;
        if (!TextUtils.isEmpty(realTimeStatue)) {
            try {
                JSONObject object = new JSONObject(realTimeStatue);
                SwitchStatus status = new SwitchStatus();
                // signal and channel_num are required: a missing key throws JSONException and the
                // method returns null.
                status.signal = object.getInt("signal");
                status.channel_num = object.getInt("channel_num");
                try {
                    // light_status is optional; when absent it keeps SwitchStatus's default value.
                    status.light_status = object.getInt("light_status");
                } catch (Exception e) {
                }
                ArrayList<Channel> channels = new ArrayList<Channel>();

                // The reported count is adopted only once; after that the configured count wins,
                // e.g. configured 2 and reported 3 reads only ch1 and ch2.
                if (channelNumber == 0) {//没有能力值时使用轮询的channelNumber
                    channelNumber = status.channel_num;
                } else
                    status.channel_num = channelNumber;

                for (int i = 0; i < status.channel_num; i++) {
                    String id_x = "ch" + (i + 1);
                    String channel_status_x = id_x + "_status";
                    Channel channel = new Channel();
                    channel.id = id_x;
                    channel.channel_status = channel_status_x;
                    // Each "chN_status" key must exist or JSONException discards the whole status;
                    // a non-numeric value raises NumberFormatException, which this catch does not
                    // handle.
                    channel.status = Integer.parseInt(object.getString(channel_status_x));
                    channels.add(channel);
                }

                status.channels = channels;
                parsed = status;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Null when the input is empty or parsing failed.
        return parsed;
    }

    @Override
    public void reqExtendData(final ResultCallback<ExtendData> callback) {
        // Cached data answers the caller at once with 200, and the cloud refresh still runs
        // without a callback to update the cache; without a cache the caller waits for the cloud
        // reply.
        if (readLocalData()) {
            if (callback != null)
                callback.onResultCallback(200, switcherInf);
            reqExtendDataInternal(null, true);
        } else
            reqExtendDataInternal(callback, true);

    }

    @Override
    public void reqUpdateExtendData(User user, final ResultCallback<Boolean> callback) {
        // Nothing to upload: reports -1 together with true.
        if (switcherInf == null) {
            if (callback != null)
                callback.onResultCallback(-1, true);
            return;
        }

        // Sends the whole switcherInf; on success the callback runs first, then the object is
        // persisted locally.
        CloudApi.sendRequest(TAG, 102, switcherInf, new SetSwitcherInfRes(), new ResponseListener<SetSwitcherInfRes>() {

            @Override
            public void onSuccess(SetSwitcherInfRes result) {
                if (callback != null)
                    callback.onResultCallback(200, true);
                saveLocalData();
            }

            @Override
            public void onError(int code, Exception exception) {
                if (callback != null)
                    callback.onResultCallback(-1, false);
            }
        });
    }

    /**
     * repeat=true allows one retry after a request error; the retry passes false, so a second
     * error reports -1. A successful reply with no result reports -1 without retrying.
     */
    final void reqExtendDataInternal(final ResultCallback<ExtendData> callback, final boolean repeat) {

        final GetSwitcherInfReq req = new GetSwitcherInfReq();
        req.device_id = id;
        CloudApi.sendRequest(TAG, 101, req, new GetSwitcherInfRes(), new ResponseListener<GetSwitcherInfRes>() {

            @Override
            public void onSuccess(GetSwitcherInfRes result) {
                if (result != null && result.result != null) {
                    switcherInf = result.result;
                    // Guarantees name_setting is non-null, so processChannelInf below rebuilds
                    // names only when ch1 is empty.
                    if (switcherInf.name_setting == null)
                        switcherInf.name_setting = new ChannelSet();

                    // Names are derived before saving so the stored copy includes them.
                    processChannelInf();//处理频道信息

                    saveLocalData();
                    if (callback != null)
                        callback.onResultCallback(200, result.result);
                } else if (callback != null) {
                    callback.onResultCallback(-1, null);
                }
            }

            @Override
            public void onError(int code, Exception exception) {
                if (repeat)
                    reqExtendDataInternal(callback, false);
                else if (callback != null)
                    callback.onResultCallback(-1, null);
            }
        });
    }

    /**
     * 该方法会根据API返回的channel来处理channel的默认名称
     */
    final void processChannelInf() {
        // Runs only when the cloud sent a channel list and no ch1 name exists; name_setting is
        // then rebuilt from scratch, dropping any ch2/ch3 names.
        if (switcherInf != null && switcherInf.channels != null
                && (switcherInf.name_setting == null
                || (TextUtils.isEmpty(switcherInf.name_setting.ch1)))) {
            switcherInf.name_setting = new ChannelSet();
            for (int i = 0; i < switcherInf.channels.size(); i++) {
                String name = switcherInf.channels.get(i).channelName;
                String id = switcherInf.channels.get(i).id;
                if (!TextUtils.isEmpty(id) && id.matches("\\d+")) {
                    // Numeric ids map by 16 - id + channel count: with three channels, id 18 gives
                    // 1 (ch1), 17 gives 2, 16 gives 3; with two channels, id 17 gives 1 and 16
                    // gives 2. Results outside 1..3 are ignored.
                    int cm = 16 - Integer.parseInt(id) + switcherInf.channels.size();
                    switch (cm) {
                        case 1:
                            switcherInf.name_setting.ch1 = TextUtils.isEmpty(name) ? "开关1" : name;
                            break;
                        case 2:
                            switcherInf.name_setting.ch2 = TextUtils.isEmpty(name) ? "开关2" : name;
                            break;
                        case 3:
                            switcherInf.name_setting.ch3 = TextUtils.isEmpty(name) ? "开关3" : name;
                            break;
                        default:
                            break;
                    }
                } else if (!TextUtils.isEmpty(id)) {
                    if (id.equals("ch1") || id.equals("18")) {
                        switcherInf.name_setting.ch1 = TextUtils.isEmpty(name) ? "开关1" : name;
                    } else if (id.equals("ch2") || id.equals("17")) {
                        switcherInf.name_setting.ch2 = TextUtils.isEmpty(name) ? "开关2" : name;
                    } else if (id.equals("ch3") || id.equals("16")) {
                        switcherInf.name_setting.ch3 = TextUtils.isEmpty(name) ? "开关3" : name;
                    }
                }

            }

            // Uploads the derived names with no callback, so its outcome is not reported.
            reqUpdateExtendData(null, null);
        }
    }

    /**
     * The callback must be non-null; a null response object invokes it never.
     */
    private void requestSwitcherInf(final ResultCallback<SwitcherInf> callback) {
        final GetSwitcherInfReq req = new GetSwitcherInfReq();
        req.device_id = id;
        CloudApi.sendRequest(TAG, 101, req, new GetSwitcherInfRes(), new ResponseListener<GetSwitcherInfRes>() {

            @Override
            public void onSuccess(GetSwitcherInfRes result) {
                if (result != null) {
                    callback.onResultCallback(200, result.result);
                }
            }

            @Override
            public void onError(int code, Exception exception) {
                callback.onResultCallback(-1, null);
            }
        });
    }

    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {
        if (callback != null)
            callback.onResultCallback(1001, null);
    }

    @Override
    public void reqUpdateSecureData(User user, ResultCallback<Boolean> callback) {
        // Same immediate 1001 answer as reqSecureData, with no request.
        if (callback != null)
            callback.onResultCallback(1001, null);
    }

    /**
     * Copies device_id, name and name_setting from the given object, not from the field; channels
     * are left out.
     */
    public SetSwitcherNamesReq getSetInfReq(SwitcherInf switcherInf) {
        SetSwitcherNamesReq setInfReq = new SetSwitcherNamesReq();
        setInfReq.device_id = switcherInf.device_id;
        setInfReq.name = switcherInf.name;
        setInfReq.name_setting = switcherInf.name_setting;
        return setInfReq;
    }

    /**
     * On success only name_setting is stored locally, creating an empty SwitcherInf when none is
     * loaded; the callback must be non-null.
     */
    public void requestUpdateSwitcherInf(final SetSwitcherNamesReq setInfReq, final ResultCallback<Boolean> callback) {
        CloudApi.sendPathRequest(TAG, "/device/set_info/", setInfReq, new ResponseListener<ResPayload>() {
            @Override
            public void onSuccess(ResPayload result) {
                if (switcherInf == null)
                    switcherInf = new SwitcherInf();
                switcherInf.name_setting = setInfReq.name_setting;
                saveLocalData();
                callback.onResultCallback(200, true);
            }

            @Override
            public void onError(int code, Exception exception) {
                callback.onResultCallback(-1, false);
            }
        });
    }

    /**
     * 查询实时状态
     */
    public void queryStatus(final ResultCallback<SwitchStatus> callback) {
        queryRealTimeStatus(new ResultCallback<String>() {
            @Override
            public void onResultCallback(int resultCode, String result) {
                // A null or empty result gives null here, leaving switchStatus unchanged.
                ResPayload resPayload = transformRealTimeStatus(result);
                if (resPayload != null) {
                    switchStatus = (SwitchStatus) resPayload;
                    DeviceCenter.getInstance().mergeRealTimeStatus(id, result);
                }
                // When parsing fails, the previous status is handed back with the raw result code.
                // Only a parsed status is merged into DeviceCenter.
                callback.onResultCallback(resultCode, switchStatus);
            }
        });
    }

    /**
     * Picks the on or off light path from open; the callback receives true only for reply code
     * 200, and the raw code either way.
     */
    public void light(final boolean open, final ResultCallback<Boolean> callback) {

        Command cmd = new Command(this, ConnectionMode.Auto, MessageType.CON, open ? "ctrl/turn_on_light" : "ctrl/turn_off_light",
                null);
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.code == 200) {
                    callback.onResultCallback(result.code, true);
                } else {
                    callback.onResultCallback(result.code, false);
                }
            }
        });

        sendCommond(cmd);
    }

    /**
     * The channel keys are wrapped in SwitchOnReqPayload; like light(), success means reply code
     * 200.
     */
    public void on(String[] onChannels, final ResultCallback<Boolean> callback) {
        final Command cmd = new Command(this, ConnectionMode.Auto, MessageType.CON, CoapNotifyPaths.REQ_CTRL_SWITCHON.getPath(),
                new SwitchOnReqPayload(onChannels));

        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.code == 200) {
                    callback.onResultCallback(result.code, true);
                } else {
                    callback.onResultCallback(result.code, false);
                }
            }
        });

        sendCommond(cmd);
    }

    public void off(String[] offChannels, final ResultCallback<Boolean> callback) {
        // Uses the same payload type as on() but the switch-off path.
        final Command cmd = new Command(this, ConnectionMode.Auto, MessageType.CON, CoapNotifyPaths.REQ_CTRL_SWITCHOFF.getPath(),
                new SwitchOnReqPayload(offChannels));
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.code == 200) {
                    callback.onResultCallback(result.code, true);
                } else {
                    callback.onResultCallback(result.code, false);
                }
            }
        });
        sendCommond(cmd);
    }


    public void saveLocalData() {
        // The write runs on the app executor, so this returns before the database is updated; an
        // existing record is updated, otherwise the device is inserted.
        AppContext.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Device existd = DeviceRepository.getInstance().queryDevice(id);
                if (existd == null) {
                    Logger.info(TAG, "insert switcher extend data from loc" + id);
                    DeviceRepository.getInstance().insertDevice(SwitcherDevice.this);
                } else {
                    Logger.info(TAG, "update switcher extend data from loc" + id);
                    DeviceRepository.getInstance().updateDevice(SwitcherDevice.this);
                }
            }
        });
    }

    /**
     * Queries the repository on the calling thread; it adopts the stored switcherInf only when the
     * stored device is a SwitcherDevice, and returns true only when that data is non-null.
     */
    public boolean readLocalData() {
        Device device = DeviceRepository.getInstance().queryDevice(id);
        if (device instanceof SwitcherDevice) {
            switcherInf = ((SwitcherDevice) device).switcherInf;
            if (switcherInf != null) {
                Logger.info(TAG, "read switcher extend data from loc" + id);
                return true;
            }
        }
        return false;
    }
}
