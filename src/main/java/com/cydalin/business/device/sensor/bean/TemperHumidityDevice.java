/*
 * Models a temperature and humidity sensor as a Device and wraps its requests. Arm, disarm and
 * status query commands are built as CON commands in Auto mode and sent with sendCommond. Each
 * reply becomes a (code, value) callback, with -1 used when no result arrives. The raw status
 * string from queryRealTimeStatus is parsed by transformRealTimeStatus into a SensorStatus.
 * History logs are fetched through CloudApi and reduced by gainTemperHumidSort to one reading per
 * hour of day.
 */
package com.cydalin.business.device.sensor.bean;

import android.text.TextUtils;

import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.core.net.bean.DeviceLogInf;
import com.cydalin.core.net.bean.DeviceLogReq;
import com.cydalin.core.net.bean.DeviceLogRes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * 温湿度设备的实体类
 */
public class TemperHumidityDevice extends Device {

    /**
     * Static, so every instance shares one formatter, and each constructor call replaces it.
     * gainTimeHour parses timestamps with it and getTimePointLastDay formats with it, so both
     * depend on an instance having been constructed.
     */
    private static SimpleDateFormat sdf;

    protected static final String TAG = "TemperHumidity";

    /**
     * 初始化设备的实体类
     */
    public TemperHumidityDevice(String id, int productId) {
        super(id, productId, DeviceCategory.SensorTemperHumidity);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    /**
     * Sent as the action of every history log request built by queryTemperHumidLogLast.
     */
    private final String ACTION_LOG_CLT_KV = "/serv/log_clt_kv";

    /**
     * Parses the text as a float, widens it to a BigDecimal and rounds to one decimal with
     * HALF_DOWN. The HALF_DOWN rule only matters when the float is exactly on a half: "23.25"
     * gives 23.2 and "23.26" gives 23.3. Text that is not a number, including an empty string, is
     * caught here and gives 0. Only NumberFormatException is caught, so a null string throws to
     * the caller.
     */
    private float formatTHData(String tempHumid) {
        float value = 0;
        try {
            value = new BigDecimal(Float.parseFloat(tempHumid)).setScale(1, RoundingMode.HALF_DOWN).floatValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 将温湿度日志按小时整理，每个小时只取一条
     */
    final List<ReadData> gainTemperHumidSort(List<DeviceLogInf> list) {
        List<ReadData> readerList = null;
        if (list != null && list.size() > 0) {
            Collections.sort(list);
            readerList = new ArrayList<ReadData>();

            // add returns false for an hour already seen, so only the first sorted entry of each
            // hour passes.
            Set set = new HashSet();

            for (int i = 0; i < list.size(); i++) {
                int timePiont = gainTimeHour(list.get(i).getCtime());
                //当前的List集合中不包含此时间 则添加进去
                if (set.add(timePiont)) {
                    ReadData bean = new ReadData();
                    try {
                        bean.setHour(timePiont);
                        bean.setReaderHumid(formatTHData(list.get(i).getData().humi));
                        bean.setReaderTemper(formatTHData(list.get(i).getData().temp));
                        readerList.add(bean);
                    } catch (Exception e) {
                        Logger.log(TAG, "Appear a Exception Data when gainTemperHumidSort");
                    }
                }
            }
        }

        return readerList;
    }

    /**
     * Date.getHours gives the hour in the default time zone, from 0 to 23. A timestamp that does
     * not match the formatter pattern is caught and treated as hour 0, so it merges with real
     * midnight readings.
     */
    private int gainTimeHour(String timer) {
        int hour = 0;
        try {
            Date date = sdf.parse(timer);
            hour = date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hour;
    }

    /**
     * 取消温湿度设备布防
     *
     * @param device 设备
     * @param cb     回调函数
     */
    public void cancelDevDefence(Device device, final ResultCallback<Boolean> cb) {
        Command cmd = new Command(device, ConnectionMode.Auto, MessageType.CON, "ctrl/cancel_def", new ReqPayload() {
            @Override
            public ResPayload newResPayload() {
                return new ResPayload();
            }

            @Override
            public int valid() {
                return 0;
            }
        });
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.log(TAG, "cancelDevDefence" + result);
                if (cb != null) {
                    if (result != null && result.isSuccess()) {
                        cb.onResultCallback(result.code, true);
                    } else {
                        // With no result at all, the code is -1 so the caller can tell it apart
                        // from a device error code.
                        cb.onResultCallback(result != null ? result.code : -1, false);
                    }
                }
            }
        });
        sendCommond(cmd);

    }

    /**
     * 返回当前时间前一天的时间点，格式为 yyyy-MM-dd HH:mm:ss
     */
    public String getTimePointLastDay(int dayAfter) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        Logger.log(TAG, "calendar time before calculate: " + calendar.get(Calendar.YEAR) + " day: " + calendar.get(Calendar.MONTH) + ":" + calendar.get(Calendar.DAY_OF_MONTH));

        long millsSecond = System.currentTimeMillis();

        // 86,400,000 ms, which fits in an int. It is widened to long in the subtraction below.
        final int MILLIS_OF_DAY = 24 * 60 * 60 * 1000;

        calendar.setTimeInMillis(millsSecond - MILLIS_OF_DAY);

        Logger.log(TAG, "calendar time before calculate: " + calendar.get(Calendar.YEAR) + " day: " + calendar.get(Calendar.MONTH) + ":" + calendar.get(Calendar.DAY_OF_MONTH));

        return sdf.format(calendar.getTime());
    }

    /**
     * 查询人体、红外、烟雾传感器信息、布防状态
     *
     * @param device 设备
     * @param cb     回调函数
     */
    public void queryDetSensorStatus(Device device, final ResultCallback<DetectStatusResPayload> cb) {
        Command cmd = new Command(device, ConnectionMode.Auto, MessageType.CON, "/ctrl/query_status", new ReqPayload() {
            @Override
            public ResPayload newResPayload() {
                return new DetectStatusResPayload();
            }

            @Override
            public int valid() {
                return 0;
            }
        });
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.log(TAG, "queryDetSensorStatus" + result);
                if (cb != null) {
                    // Only a successful reply that carries a payload yields a value. Any other
                    // outcome passes null with the reply code, or -1 when no result arrived.
                    if (result != null && result.isSuccess() && result.payload != null) {
                        cb.onResultCallback(result.code, (DetectStatusResPayload) result.payload);
                    } else {
                        cb.onResultCallback(result != null ? result.code : -1, null);
                    }
                }
            }
        });
        sendCommond(cmd);
    }

    /**
     * 查询传感器状态
     *
     * @param cb
     */
    public void querySensorStauts(final ResultCallback<SensorStatus> cb) {
        // 使用通用的查询状态命令
        queryRealTimeStatus(new ResultCallback<String>() {
            @Override
            public void onResultCallback(int code, String result) {
                ResPayload payload = transformRealTimeStatus(result);
                SensorStatus status = payload != null ? (SensorStatus) payload : null;
                cb.onResultCallback(code, status);
            }
        });
    }

    /**
     * 查询温度传感器信息
     *
     * @param device 设备
     * @param cb     回调函数
     */
    public void queryTempSensorStatus(Device device, final ResultCallback<TempStatusResPayload> cb) {
        Command cmd = new Command(device, ConnectionMode.Auto, MessageType.CON, "/ctrl/query_status", new ReqPayload() {
            @Override
            public ResPayload newResPayload() {
                return new TempStatusResPayload();
            }

            @Override
            public int valid() {
                return 0;
            }
        });
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.log(TAG, "queryTempSensorStatus" + result);
                if (cb != null) {
                    if (result != null && result.isSuccess() && result.payload != null) {
                        cb.onResultCallback(result.code, (TempStatusResPayload) result.payload);
                    } else {
                        cb.onResultCallback(result != null ? result.code : -1, null);
                    }
                }
            }
        });
        sendCommond(cmd);
    }

    /**
     * time 非空时查询该时间点之后的日志（最多200条），否则查询最近的24条日志
     *
     * @param deviceID 设备ID
     * @param time     时间点
     * @param callback
     */
    public void queryTemperHumidLogLast(String deviceID, String time, final ResultCallback<List<ReadData>> callback) {

        Logger.log(TAG, "time:" + time + "  deviceId: " + deviceID);
        final DeviceLogReq tempHumid = new DeviceLogReq();
        tempHumid.setAction(ACTION_LOG_CLT_KV);
        tempHumid.setUser_token(UserManager.getInstance().getCurrentUser().user_token);

        if (StringUtils.isEmpty(deviceID)) {
            Logger.log(TAG, "deviceId can not empter");

        } else {
            tempHumid.setDevice_id(deviceID);

            if (!StringUtils.isEmpty(time)) {
                tempHumid.setTime_point(time);
                // With a time point, up to 200 entries after that time are asked for; without
                // one, the latest 24.
                tempHumid.setCompare("old");
                tempHumid.setLimit(200);
            } else {
                tempHumid.setLimit(24);
            }

            ResponseListener<DeviceLogRes> listener = new ResponseListener<DeviceLogRes>() {
                @Override
                public void onSuccess(DeviceLogRes response) {
                    Logger.log(TAG, response.toString());
                    List<DeviceLogInf> tempHisLst = response.getResult();
                    // The 200 passed here does not come from the response; it marks that the
                    // request itself succeeded.
                    callback.onResultCallback(200, gainTemperHumidSort(tempHisLst));
                }

                @Override
                public void onError(int errorCode, Exception error) {
                    Logger.log(TAG, "exception " + errorCode);
                    callback.onResultCallback(-1, null);
                }
            };
            CloudApi.sendWithCallback(TAG, 106, tempHumid, new DeviceLogRes(), listener);
        }
    }


    /**
     * None of the four extend or secure data requests is served by this device. Each answers a
     * non-null callback at once with 1001 and null.
     */
    @Override
    public void reqExtendData(ResultCallback<ExtendData> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqUpdateExtendData(User user, ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    @Override
    public void reqUpdateSecureData(User user, ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResultCallback(1001, null);
        }
    }

    /**
     * 设置温湿度设备布防
     *
     * @param device 设备
     * @param cb     回调函数
     */
    public void setDevDefence(Device device, final ResultCallback<Boolean> cb) {
        Command cmd = new Command(device, ConnectionMode.Auto, MessageType.CON, "ctrl/set_def", new ReqPayload() {
            @Override
            public ResPayload newResPayload() {
                return new ResPayload();
            }

            @Override
            public int valid() {
                return 0;
            }
        });
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.log(TAG, "setDevDefence" + result);
                if (cb != null) {
                    if (result != null && result.isSuccess()) {
                        cb.onResultCallback(result.code, true);
                    } else {
                        cb.onResultCallback(result != null ? result.code : -1, false);
                    }
                }
            }
        });
        sendCommond(cmd);
    }

    @Override
    public SensorStatus transformRealTimeStatus(String content) {
        try {
            JSONObject jo = new JSONObject(content);

            SensorStatus status = new SensorStatus();
            status.signal = jo.getInt("signal");
            status.battery = jo.getInt("battery");

            String humiStr = jo.getString("humi");
            if (!TextUtils.isEmpty(humiStr)) {
                status.humid = formatTHData(humiStr);
            }
            String tempStr = jo.getString("temp");
            if (!TextUtils.isEmpty(tempStr)) {
                status.temper = formatTHData(tempStr);
            }

            return status;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
