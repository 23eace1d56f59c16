/*
 * Provides the shared detail screen for one device: initView binds the title bar, name row, status
 * view and disconnect hint, and subclasses supply the device through getDevice. The title bar's
 * right icon opens a device menu, which is built on the first tap. Tapping the name row opens zone
 * settings, but only for the family head. onStart attaches a DeviceRemovedWatcher for the device
 * once, and onDestroy releases it along with the disconnect hint, so initView must have run before
 * the activity is destroyed.
 */
package com.cydalin.ui.device;

import com.cydalin.spotmauasfsdrsijh.R;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DeviceMenuHelper;
import com.cydalin.ui.device.view.DeviceStatusView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.GpbDisconnectHint;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public abstract class BaseDeviceDetailInfoActivity extends BaseSpotmauActivity {

    public static final String TAG = BaseDeviceDetailInfoActivity.class.getSimpleName();

    private GpbDisconnectHint disconnectHint;
    private DeviceRemovedWatcher deviceWatcher;

    private CustomTitlebar titleBar;
    /**
     * Built on the first right-icon tap and reused after that; if DeviceMenuHelper returns null it
     * stays null, and the next tap tries again.
     */
    ListPopupWindow menu;
    /**
     * Needs initView to have run first, since statusView is assigned there.
     */
    protected void setSignalAndPower(int signal, int power) {
        statusView.setSignal(signal);
        statusView.setPower(power);
    }

    protected void setDeviceName(GroupNode group)
    {
        // A null group, or a group without a name, shows the default group name string.
        String name = (group != null && group.groupName != null) ? group.groupName : getString(R.string.default_group_name);
        nameText.setText(name);
    }

    private LinearLayout container;
    private TextView nameText, addressText;
    private DeviceStatusView statusView;
    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.titlebar);
        titleBar.showTitleWithRightIcon(getString(R.string.device_default_name), R.drawable.share_device_details_btn);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btnIndex, View v) {
                switch (btnIndex) {
                    case LeftimgBtn://返回

                        finish();
                        break;
                    case RightimgBtn://设备详细信息
                        if (menu == null) {
                            // getDevice() is read at tap time, so the menu is built for whatever
                            // device the subclass reports at that moment.
                            menu = DeviceMenuHelper.createDeviceMenu(BaseDeviceDetailInfoActivity.this,v,getDevice());
                        }
                        if (menu != null) {
                            menu.show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        container = (LinearLayout) findViewById(R.id.layout_name);
        nameText = (TextView) findViewById(R.id.text_device_name);
        addressText = (TextView) findViewById(R.id.text_device_address);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the family head can open zone settings, and only when a device is present;
                // for anyone else the tap does nothing. The click is also queued as a collection
                // event.
                if(FamilyUtils.isFamilyHead() && getDevice() != null)
                {
                    ActivityNavigator.startDeviceZoneSetting(BaseDeviceDetailInfoActivity.this,getDevice().id);
                    CollectionAgent.queueKeyValue("app_click", "dev_set_zone", "1");
                }
            }
        });

        statusView=((DeviceStatusView)findViewById(R.id.deviceStatusView));
        disconnectHint=(GpbDisconnectHint)findViewById(R.id.device_connect_hint);
    }

    /**
     * Shows the string as a toast rather than changing the title, and skips it once the activity
     * is finishing.
     */
    protected void setTitleRes(@StringRes int tip)
    {
        if(!isFinishing()) {
            showToast(getString(tip));
        }
    }

    /**
     * An empty or null name falls back to the default device name.
     */
    protected void setTitleText(String name) {
        if (!TextUtils.isEmpty(name)) {
            titleBar.setTitleTxt(name);
        } else {
            titleBar.setTitleTxt(getString(R.string.device_default_name));
        }
    }

    protected abstract Device getDevice();

    @Override
    protected void onDestroy() {
        // disconnectHint is assigned in initView, so this assumes initView has run.
        disconnectHint.release();
        if (deviceWatcher != null) {
            deviceWatcher.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The watcher is created at most once; if getDevice() was null on an earlier start, a
        // later onStart can still create it.
        if (getDevice() != null) {
            if (deviceWatcher == null) {
                deviceWatcher = new DeviceRemovedWatcher(getDevice().id, this);
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
