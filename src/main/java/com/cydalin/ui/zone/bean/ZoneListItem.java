/*
 * Shows one zone (a GroupNode) as a card in a RecyclerView, with its name, device totals, camera
 * snapshot, motion-sensor state and temperature and humidity readings. bind() stores the zone, and
 * each bind helper looks up the zone's devices through ConnectUtil.getDevicesByGroup, taking the
 * first device of the category it needs. The width of the camera area is measured once, on the
 * first layout, into a static field shared by all holders, and it sets a 4:3 height on the views
 * of every later bind. The settings icon opens a bottom menu whose entries depend on the user's
 * family role and on whether the zone is root or fixed. Pinning a zone stores it per user and
 * notifies the listener; tapping the card opens ZoneActivity.
 */
package com.cydalin.ui.zone.bean;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.sensor.bean.DetectStatusResPayload;
import com.cydalin.business.device.sensor.bean.InfraredSensor;
import com.cydalin.business.device.sensor.bean.SensorStatus;
import com.cydalin.business.device.sensor.bean.TemperHumidityDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.zone.activiy.ZoneActivity;
import com.cydalin.ui.zone.activiy.ZoneDetailActivity;
import com.cydalin.ui.zone.activiy.ZoneRenameDialog;

import java.util.List;

/**
 * 列表项展示的View
 */
public class ZoneListItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    // 当前Activity的上下文
    Context mContext;
    // 当前Location信息
    GroupNode mLocation;
    // IPC区域的宽度
    static int sItemWidth;
    /**
     * Rename dialog, created lazily by toEditName and reused for every later rename from this
     * holder, whichever zone is bound at that time.
     */
    ZoneRenameDialog mModifyZoneNameDialog;
    // 置顶的监听事件
    OnTopRegionChangedListener mTopRegionlistener;


    // 展示Location名字
    private TextView mLocationNameView;
    // 展示当前Location下设备的数量
    private TextView mDevCountView;
    // 当前Location的图片
    private ImageView mIpcImageView;

    private ImageView mIpcImgView;
    // 当前Location下在线设备数量
    private TextView mDevOnlineView;
    // 当前Location下缺电设备数量
    private TextView mDevLowBatView;
    // 当前Location下离线设备数量
    private TextView mDevOfflineView;
    // 设置按钮
    private ImageView mSettingView;
    // 当前区域下的摄像头
    private TextView mIpcNameView;
    /**
     * Container for the camera snapshot; initIpcImgParam sets its height to three quarters of its
     * measured width.
     */
    RelativeLayout mIpcLayout;
    // 当前区域下的人体传感器
    private TextView mSensorView;
    // 温度
    private TextView mTemView;
    // 湿度
    private TextView mHumView;
    // 管理员管理列表项 的弹出控制
    DeviceEditPopwindow mDeviceEditPopwindow = null;

    private static final String TAG = "ZoneListItem";

    /**
     * The context must be an Activity: the settings popup casts it to Activity, and the rename
     * dialog casts it to BaseSpotmauActivity.
     */
    public ZoneListItem(Context context, final View itemView) {
        super(itemView);
        mContext = context;
        mLocationNameView = (TextView) itemView.findViewById(R.id.tv_location_name);
        mDevCountView = (TextView) itemView.findViewById(R.id.tv_dev_count);
        mIpcImageView = (ImageView) itemView.findViewById(R.id.iv_location_img);
        mSettingView = (ImageView) itemView.findViewById(R.id.iv_setting);
        mSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built once per holder, but init() runs on every open because the
                // bound zone and the user's role can differ between opens.
                if (null == mDeviceEditPopwindow) {
                    mDeviceEditPopwindow = new DeviceEditPopwindow((Activity) mContext);
                }
                mDeviceEditPopwindow.init();
                mDeviceEditPopwindow.showAtBottom(itemView);
                // Logs the click with the zone id; this relies on bind having set mLocation before
                // the icon is tapped.
                CollectionAgent.queueKeyValue("app_click", "zone_lst_setting", String.valueOf(mLocation.groupId));
            }
        });
        mIpcNameView = (TextView) itemView.findViewById(R.id.tv_region_ipc_name);
        mIpcLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ipc_layout);
        mDevOnlineView = (TextView) itemView.findViewById(R.id.tv_device_count);
        mDevOfflineView = (TextView) itemView.findViewById(R.id.tv_disconnect_dev_num);
        mDevLowBatView = (TextView) itemView.findViewById(R.id.tv_low_battery_device_count);
        mSensorView = (TextView) itemView.findViewById(R.id.tv_human_sensor);
        mTemView = (TextView) itemView.findViewById(R.id.tv_temper_value);
        mHumView = (TextView) itemView.findViewById(R.id.tv_humid_value);

        // Taps on the card itself go to onClick below, which opens the zone screen.
        itemView.setOnClickListener(this);

        // The camera area has no width until it is laid out, so sizing is deferred to a layout
        // listener.
        initItemSize();
    }

    /**
     * Bottom list menu for the bound zone; the entries come from a string array, and each handler
     * maps a list position to an action.
     */
    public class DeviceEditPopwindow extends BottomListPopupWindow {

        public DeviceEditPopwindow(Activity activity) {
            super(activity);
        }

        /**
         * Admin menu: positions 0, 1 and 2 of R.array.zone_setting run pin, rename and manage, so
         * reordering that array requires the same change in this switch.
         */
        private void initDataForHeader() {
            String[] data = mActivity.getResources().getStringArray(R.array.zone_setting);
            setData(data);
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // 置顶
                            toSetTop();
                            break;

                        case 1:
                            // 修改名称
                            toEditName();
                            break;
                        case 2:
                            // 管理
                            toManage();
                            break;
                        default:
                            break;
                    }
                    // The menu closes after any tap, including positions that have no action.
                    dismiss();
                }
            });
        }

        /**
         * Member menu has no rename entry, so here position 1 runs manage instead of rename.
         */
        private void initDataForMember() {
            String[] data = mActivity.getResources().getStringArray(R.array.zone_list_setting);
            setData(data);
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // 置顶
                            toSetTop();
                            break;
                        case 1:
                            // 管理
                            toManage();
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }
            });
        }

        /**
         * Points the shared dialog at the current zone before showing it, so the rename applies to
         * this zone.
         */
        final void toEditName() {
            if (ZoneListItem.this.mModifyZoneNameDialog == null) {
                ZoneListItem.this.mModifyZoneNameDialog = new ZoneRenameDialog((BaseSpotmauActivity) ZoneListItem.this.mContext);
            }
            ZoneListItem.this.mModifyZoneNameDialog.setZone(ZoneListItem.this.mLocation);
            ZoneListItem.this.mModifyZoneNameDialog.show();
            CollectionAgent.queueKeyValue("app_click", "zone_update_name", String.valueOf(ZoneListItem.this.mLocation.groupId));
        }

        /**
         * Opens the zone detail screen and passes the group id under the extra key "zone_id".
         */
        final void toManage() {
            Intent intent = new Intent(ZoneListItem.this.mContext, ZoneDetailActivity.class);
            intent.putExtra("zone_id", ZoneListItem.this.mLocation.groupId);
            ZoneListItem.this.mContext.startActivity(intent);
            CollectionAgent.queueKeyValue("app_click", "zone_lst_mng", String.valueOf(ZoneListItem.this.mLocation.groupId));
        }

        /**
         * Acts only when a zone is bound and the current user id is zero or more; it stores the
         * zone as that user's top zone, then notifies the listener so the list can reorder.
         */
        final void toSetTop() {
            if (ZoneListItem.this.mLocation != null) {
                int homeId = UserManager.getInstance().getCurrentUserId();
                if (homeId >= 0) {
                    SettingsManager.getSettings().setTopZone(homeId, ZoneListItem.this.mLocation.groupId);
                    if (ZoneListItem.this.mTopRegionlistener != null) {
                        ZoneListItem.this.mTopRegionlistener.onTopRegionChanged(ZoneListItem.this.mLocation);
                    }
                    CollectionAgent.queueKeyValue("app_click", "zone_lst_sticky", String.valueOf(ZoneListItem.this.mLocation.groupId));
                }
            }
        }

        /**
         * Uses the admin menu only when the user is family head and the zone is neither root nor
         * fixed; in every other case it uses the member menu.
         */
        public void init() {
            if (FamilyUtils.isFamilyHead() && !ZoneManager.getInstance().isRootOrFixed(ZoneListItem.this.mLocation)) {
                //管理员
                initDataForHeader();
            } else {
                initDataForMember();
            }
        }
    }

    /**
     * Example: counts [5, 2, 1] color the first "5" in the formatted text cyan and set online to
     * 3, offline to 2 and low battery to 1.
     */
    private void bindDevDetail() {
        // 设备 [ deviceCount, disconnectedCount, lowBatteryCount ]
        int[] devDetail = getDeviceOnlineInfo();
        String text = ResUtils.getFormattedString(R.string.device_count_format, devDetail[0]);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String countText = String.valueOf(devDetail[0]);
        int num = countText.length();
        // The highlight goes on the first place where the count's digits appear in the formatted
        // text.
        int start = text.indexOf(countText);
        builder.setSpan(
                new ForegroundColorSpan(ResUtils.getColor2(R.color.cyan_mid)),
                start, start + num,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDevCountView.setText(builder);
        // Online is the total minus the disconnected devices, so a low-battery device that is
        // still connected counts as online.
        mDevOnlineView.setText(String.valueOf(devDetail[0] - devDetail[1]));
        mDevOfflineView.setText(String.valueOf(devDetail[1]));
        mDevLowBatView.setText(String.valueOf(devDetail[2]));
    }

    /**
     * 绑定IPC信息
     */
    private void bindIpcInfo() {
        // With no camera in the zone, the default background is shown and the camera name is
        // hidden. With a camera, its nickname and snapshot are shown, and the snapshot falls back
        // to a different default image.
        IPCBase cam = getIpcDev();
        if (cam == null) {
            updateIpcImg(null, R.mipmap.media_default_bg);
            mIpcNameView.setVisibility(View.GONE);
        } else {
            mIpcNameView.setVisibility(View.VISIBLE);
            // 使用设备昵称
            String name = DeviceNameUtils.getDeviceName(cam);
            mIpcNameView.setText(name);
            // 刷新自己的图片
            updateIpcImg(cam, R.mipmap.media_default_snap_bg);
        }
    }

    /**
     * Example: a width of 400 gives a height of 300. A width of 0 (not measured yet) changes
     * nothing. The casts expect the container's parent to be a LinearLayout and the image's parent
     * to be a RelativeLayout.
     */
    final void initIpcImgParam(int width) {
        if (width > 0) {
            int height = (int) (width * 3 / 4.0);

            // 区域摄像头区域
            LinearLayout.LayoutParams ipcLayoutParams = (LinearLayout.LayoutParams) mIpcLayout.getLayoutParams();
            ipcLayoutParams.height = height;
            mIpcLayout.setLayoutParams(ipcLayoutParams);

            // 图片
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mIpcImageView.getLayoutParams();
            imageParams.height = height;
            mIpcImageView.setLayoutParams(imageParams);
        }
    }

    /**
     * 绑定传感器信息
     */
    private void bindSensorView() {
        String sensorStatusStr = getSensorStr();
        mSensorView.setText(sensorStatusStr);
    }

    /**
     * 温湿度数据
     */
    private void bindTempHumData() {
        // Both values show "--" when the zone has no temperature/humidity device or the device has
        // no status string.
        SensorStatus data = getTempData();
        if (data == null) {
            mTemView.setText("--");
            mHumView.setText("--");
        } else {
            mTemView.setText(data.temper + "°");
            mHumView.setText(data.humid + "%");
        }
    }

    /**
     * Parses the device's real-time status string into a SensorStatus; it returns null when there
     * is no device or the string is empty.
     */
    private SensorStatus getTempData() {
        TemperHumidityDevice sensor = getTempHumDev();
        SensorStatus temperHumi = null;
        if (sensor != null) {
            String strStatue = sensor.getRealTimeStatus();
            if (!TextUtils.isEmpty(strStatue)) {
                temperHumi = sensor.transformRealTimeStatus(strStatue);
            }
        }

        return temperHumi;
    }

    private TemperHumidityDevice getTempHumDev() {
        Device dev = getDevice(DeviceCategory.SensorTemperHumidity.id, mLocation);
        return dev instanceof TemperHumidityDevice ? (TemperHumidityDevice) dev : null;
    }

    /**
     * Returns the first non-null device whose category id matches, in the order the group's list
     * gives; it returns null when the list is null, empty or has no match.
     */
    private Device getDevice(int category, GroupNode node) {
        List<Device> devices = ConnectUtil.getDevicesByGroup(node);
        if (null != devices && !devices.isEmpty()) {
            for (Device dev : devices) {
                if (null != dev) {// 当前设备是要选择的设备
                    if (dev.category.id == category) {
                        return dev;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取区域下人体传感器的状态
     */
    private String getSensorStr() {
        InfraredSensor is = getBodySensor();
        // "--" stays when the zone has no infrared sensor; otherwise the text is either the
        // somebody string or the nobody string.
        String sensorText = "--";
        if (is != null) {
            boolean hasSome = hasSomebody(is);
            sensorText = hasSome ? ResUtils.getString2(R.string.spr_human_detect_somebody) :
                    ResUtils.getString2(R.string.spr_human_detect_no_somebody);
        }
        return sensorText;
    }

    /**
     * 有人经过
     */
    private boolean hasSomebody(InfraredSensor is) {
        // True only when the parsed status payload has value 1; a missing status, an empty status
        // or an unparsable status all count as nobody.
        boolean hasSomebody = false;
        if (is != null) {
            String strStatue = is.getRealTimeStatus();
            if (!TextUtils.isEmpty(strStatue)) {
                DetectStatusResPayload sensorStatus = is.transformRealTimeStatus(strStatue);
                if (sensorStatus != null) {
                    hasSomebody = sensorStatus.value == 1;
                }
            }
        }

        return hasSomebody;
    }

    /**
     * 获取区域下人体传感器
     */
    private InfraredSensor getBodySensor() {
        Device dev = getDevice(DeviceCategory.SensorInfrared.id, mLocation);
        return dev instanceof InfraredSensor ? (InfraredSensor) dev : null;
    }

    /**
     * 返回摄像头类型
     */
    private IPCBase getIpcDev() {
        Device dev = getDevice(DeviceCategory.IPC.id, mLocation);
        return dev instanceof IPCBase ? (IPCBase) dev : null;
    }

    /**
     * 获取当前区域下设备信息，[0]设备总数量，[1]离线设备数量，[2]低电量数量
     */
    private int[] getDeviceOnlineInfo() {
        // Loops once over the zone's devices and counts disconnected devices and low-battery
        // devices separately, so one device can add to both counts.
        int[] result = new int[3];
        int count, disconnectedCount, lowBatteryCount;
        count = disconnectedCount = lowBatteryCount = 0;

        List<Device> devices = ConnectUtil.getDevicesByGroup(mLocation);
        if (devices != null && !devices.isEmpty()) {
            for (Device dev : devices) {
                if (null != dev) {
                    if (isDevDisconnected(dev)) {
                        disconnectedCount++;
                    }

                    if (DeviceItem.isLowBattery(dev)) {
                        lowBatteryCount++;
                    }
                }
            }
        }
        // The total is the list size, so it also counts any null entries that the loop skipped.
        count = devices.size();

        result[0] = count;
        result[1] = disconnectedCount;
        result[2] = lowBatteryCount;
        return result;
    }

    /**
     * A device counts as disconnected only by its remote connection state; other modes are not
     * checked.
     */
    private boolean isDevDisconnected(Device devTem) {
        if (devTem != null && DeviceConnectState.Disconnected.equals(devTem.getDeviceConnectState(ConnectionMode.Remote))) {
            return true;
        }
        return false;
    }

    /**
     * The listener removes itself on its first call, so the width is measured once per holder.
     * Holders bound before any measurement see 0 and get sized when their own layout runs.
     */
    private void initItemSize() {
        mIpcLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIpcLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sItemWidth = mIpcLayout.getWidth();
                initIpcImgParam(sItemWidth);
            }
        });
    }

    /**
     * 绑定View和Location
     */
    public void bind(GroupNode location) {
        // Applies the width already measured by any holder, so a recycled card gets its height
        // before its own layout pass.
        initIpcImgParam(sItemWidth);
        mLocation = location;
        // location must be non-null; its name is read straight away.
        mLocationNameView.setText(mLocation.groupName);
        // 绑定IPC设备
        bindIpcInfo();
        // 绑定设备信息
        bindDevDetail();
        // 绑定传感器信息
        bindSensorView();
        // 温湿度
        bindTempHumData();
    }

    @Override
    public void onClick(View view) {
        // The zone id is added only when a zone is bound; otherwise ZoneActivity starts without
        // the extra.
        Intent intent = new Intent(mContext, ZoneActivity.class);
        if (null != mLocation) {
            intent.putExtra("key_location_info", mLocation.groupId);
        }
        mContext.startActivity(intent);
    }

    /**
     * 置顶监听事件
     */
    public interface OnTopRegionChangedListener {
        /**
         * Called after a zone is stored as the user's top zone, with that zone.
         */
        void onTopRegionChanged(GroupNode locationInfo);
    }

    /**
     * 置顶区域改变监听事件
     */
    public void setOnTopRegionChangedListener(OnTopRegionChangedListener listener) {
        this.mTopRegionlistener = listener;
    }

    /**
     * Clears the zone reference and the name fields. The status, count and image views keep their
     * values until the next bind overwrites them.
     */
    public void unbind() {
        mLocation = null;
        mLocationNameView.setText("");
        mDevCountView.setText("");
        mIpcNameView.setText("");
        mIpcNameView.setVisibility(View.GONE);
    }

    /**
     * Uses the camera's snapshot file when there is a path; otherwise it loads the default
     * drawable by resource id. Memory and disk caching are off, so a replaced snapshot file is
     * read again on each bind.
     */
    public void updateIpcImg(IPCBase ipc, int defaultResId) {
        String snapshotPath = null;
        if (null != ipc) {
            snapshotPath = ipc.getSnapshotFile();
        }

        if (!TextUtils.isEmpty(snapshotPath)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId)
                    .build();
            // A file that cannot be decoded shows defaultResId.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(snapshotPath), mIpcImageView, options);
        } else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .showImageOnLoading(defaultResId)
                    .showImageForEmptyUri(defaultResId)
                    .showImageOnFail(defaultResId)
                    .build();
            ImageLoader.getInstance()
                    .displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(defaultResId)),
                            mIpcImageView, options);
        }
    }
}
