/*
 * Base for device list and grid entries: it wraps one Device and reads live status and connection
 * state from DeviceCenter and from the device itself. bind sets the name and turns the remote
 * connection state into an ItemState, which it keeps in the state field. It then either shows the
 * status and calls onDeviceConnect, or calls onDeviceOffline. The grid click check later reads
 * that stored state, and each accepted click bumps the device's count in FrequencyStore. The
 * status, control and battery hooks are empty or fixed here, so only overriding classes change
 * them.
 */
package com.cydalin.ui.device.bean;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.product.bean.ProductInf;
import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.coap.bean.UnknownDevice;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.cbox.DeviceRemoveDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类抽象类，由它引申出其它类，用于控制子类显示和对设备相关处理
 */
public abstract class DeviceItem {
    private static final String TAG = "DeviceItem";

    public boolean selected;

    /**
     * Only a reported battery value of exactly 1 counts as low in isLowBattery; 100 is the default
     * used when nothing is known.
     */
    public static final int QUANTITY_BATTERY_LOW = 1;
    public static final int QUANTITY_BATTERY_NORMAL = 100;

    public int batteryQuantity = QUANTITY_BATTERY_NORMAL;
    public String status = null;
    public Device device;

    /**
     * Null until bind runs, so a grid click before bind is not blocked by the offline check in
     * checkGridDeviceClick.
     */
    public ItemState state;
    public Handler mHandler;
    public Context mContext;

    public DeviceItem(Device device,Context context) {
        mContext = context;
        this.device = device;

        batteryQuantity = QUANTITY_BATTERY_NORMAL;
        // Seeds status from DeviceCenter by device id, and getDeviceStatus later overwrites it
        // with the device's own real-time status; device must be non-null here.
        status = DeviceCenter.getInstance().getRealTimeStatus(device.id);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * 绘制通用设备页面
     */
    public void bind(TextView devNameText,IDeviceItemView iDeviceView,TextView stateText) {

        if(devNameText != null)
            devNameText.setText(getDeviceName(device));

        // Waiting is grouped with Connected below, so a device that is still waiting is drawn as
        // online.
        state = convertItemState(device);

        switch (state) {
            case ItemStateWaiting:
            case ItemStateConnected:
                // Item type 0 selects the grid status display; any other value uses the list
                // display, which also receives the category.
                if(iDeviceView.getItemType() == 0){
                    if(stateText != null)
                        showGridStatus(stateText, getDeviceStatus(this));
                }else {
                    if(stateText != null)
                        showStatus(stateText,device.category,getDeviceStatus(this));
                }
                iDeviceView.onDeviceConnect();
                break;

            default:
                iDeviceView.onDeviceOffline();
                break;
        }

    }

    protected  void showDeviceStatusView(TextView state, int strResId, int colorResId){
        showDeviceStatusView(state, ResUtils.getString2(strResId),colorResId);
    }

    protected  void showDeviceStatusView(TextView state, String statusStr, int colorResId){
        state.setText(statusStr);
        state.setTextColor(ResUtils.getColor2(colorResId));
        state.setVisibility(View.VISIBLE);
    }

    /**
     * 判断这个设备的电池是否需要显示
     */
    public  boolean needShowBatteryStatus() {
        // Fixed at false, so no battery indicator is asked for unless an overriding class returns
        // true.
        return false;
    }

    /**
     * 设备列表显示指定设备状态
     */
    public void showStatus(TextView txtStatus,DeviceCategory type,String status){

    }

    /**
     * 九宫格显示指定设备状态
     */
    public void showGridStatus(TextView txtStatus,String status){
    }

    /**
     * 控制设备
     */
    public void controlDevice(Context context) {
        // Refreshes the status field from the device before passing it to onControlDevice, which
        // does nothing in this class.
        String deviceStatus = getDeviceStatus(this);
        onControlDevice(context,deviceStatus);
    }

    /**
     * 控制指定设备
     */
    protected void onControlDevice(Context context,String deviceStatus) {

    }

    public interface  IDeviceItemView{
        /**
         * 设备上线
         */
        void onDeviceConnect();
        /**
         * 设备离线
         */
        void onDeviceOffline();
        /**
         *显示item类型
         */
        int getItemType();
    }

    public int getDeviceIcon(Device device,boolean showStatus){
        DeviceIcon deviceIcon = DeviceIcon.getDeviceIcon(device.category);
        /**
         * 判断是否需要显示灰色图标
         */
        if(DeviceNameUtils.isDisconnected(device) && showStatus){
            return deviceIcon.oflineId;
        }
        return deviceIcon.normalId;
    }

    /**
     * 打开控制面板
     */
    public boolean onShowControlPage(Context context) {
        return true;
    }

    /**
     * 当前设备item状态
     */
    public enum ItemState {
        ItemStateWaiting,
        ItemStateDisconnected,
        ItemStateConnected,
    }

    /**
     * 转换设备item状态
     */
    public static ItemState convertItemState(Device device) {
        // Starting at Waiting means any state not matched below also maps to Waiting; only the
        // Remote connection mode is consulted.
        ItemState ret = ItemState.ItemStateWaiting;
        DeviceConnectState state =  device.getDeviceConnectState(ConnectionMode.Remote);

        switch (state) {
            case Waiting:
                ret = ItemState.ItemStateWaiting;
                break;
                case Disconnected:
                    ret = ItemState.ItemStateDisconnected;
                    break;
                    case Connected:
                        ret = ItemState.ItemStateConnected;
                        break;
            default:
                break;
        }

        return ret;
    }

    public String getDeviceName(Device device){
        String name = "";
        if (null != device) {
            if (!TextUtils.isEmpty(device.name)) {
                name = device.name;
            } else {
                ProductInf productInf = ProductStore.getInstance().getProduct(device.productId);
                if (null != productInf)
                    name = productInf.name;
            }
        }
        return name;
    }

    /**
     * 得到设备状态
     */
    public String getDeviceStatus(DeviceItem deviceItem){
        // Writes into the given item's status field as a side effect, so the fresh value is both
        // returned and kept on the item.
        deviceItem.status = deviceItem.device.getRealTimeStatus();
        return deviceItem.status;
    }

    public static boolean getDeviceConnectState(Device device) {
        // Asks DeviceCenter rather than the device, queries it once for the log and again for the
        // result, and is true only for Connected, so Waiting counts as false here.
        Logger.debug(TAG, "getDeviceConnectState:dev=" + DeviceCenter.getInstance().getConnectState(device));
        return DeviceConnectState.Connected.equals(DeviceCenter.getInstance().getConnectState(device));
    }

    /**
     * device为空、为在线且从未上报过battery时，认为设备正常，不显示电池
     */
    public  boolean isLowBattery() {
        return isLowBattery(this.device);
    }

    /**
     * device为空、为在线且从未上报过battery时，认为设备正常，不显示电池
     */
    public static boolean isLowBattery(Device device){
        // Defaults to the normal value, so a null device, an empty status or unparsable JSON all
        // give false. optInt yields 0 for a missing key, which is also not low. For example,
        // {"battery":1} gives true and {"battery":5} gives false.
        int battery = QUANTITY_BATTERY_NORMAL;
        if(device!=null){
            String statusJson = DeviceCenter.getInstance().getRealTimeStatus(device.id);
            if (!TextUtils.isEmpty(statusJson)) {
                try {
                    battery = new JSONObject(statusJson).optInt("battery");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return battery == QUANTITY_BATTERY_LOW;
    }

    /**
     * 判断背景设备是否在线
     */
    public boolean isOnlineState() {

        // Waiting counts as online alongside Connected, matching how bind draws the item.
        ItemState itemState = DeviceItem.convertItemState(device);
        if(ItemState.ItemStateConnected.equals(itemState)
                || ItemState.ItemStateWaiting.equals(itemState)){
            return true;
        }
        return false;
    }

    /**
     * 首页设备列表点击事件
     */
    public boolean checkDeviceClick(Context context) {
        // A device with an empty id is ignored, while a null device passes this test.
        if (null != device && TextUtils.isEmpty(device.id)) {
            return false;
        }

        // Unknown devices are not opened: the removal dialog is offered instead, and the click
        // returns false whatever the dialog's outcome.
        if (device instanceof UnknownDevice) {
            DeviceRemoveDialogs.removeDevice(context, device, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int status, Boolean result) {

                }
            });
            return false;
        } else {
            if (FrequencyStore.getInstance() != null) {
                FrequencyStore.getInstance().increment(device.id);
            }
            return true;
        }
    }

    /**
     * 首页设备9宫格点击事件
     */
    public boolean checkGridDeviceClick(Context context) {

        if (null != device && TextUtils.isEmpty(device.id)) {
            return false;
        }

        if (device instanceof UnknownDevice) {
            DeviceRemoveDialogs.removeDevice(context, device, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int status, Boolean result) {
                }
            });
            return false;
        } else if (DeviceItem.ItemState.ItemStateDisconnected.equals(this.state)) {
            Toast.makeText(context, 2131099919, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (FrequencyStore.getInstance() != null) {
                FrequencyStore.getInstance().increment(device.id);
            }
            return true;
        }
    }
}
