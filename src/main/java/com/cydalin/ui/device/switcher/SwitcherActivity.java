/*
 * Multi-channel switch page. When the device arrives, the page builds one grid item per channel.
 * Status replies then set each item's on/off state, and change notifications rename the items from
 * the presenter's device. Tapping a grid item toggles the matching channel, the grid's checked
 * callback toggles the night light, and two buttons switch all channels on or off. Going offline
 * clears the grid, disables the buttons and shows the hint; coming online re-enables the buttons
 * and hides the hint.
 */
package com.cydalin.ui.device.switcher;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.view.OnSwitchGridListener;
import com.cydalin.ui.view.SwitchGridLayout;
import com.cydalin.ui.view.SwitchGridView;

import java.util.List;

/**
 * 智能开关详情页面
 */
public class SwitcherActivity extends BaseSwitcherActivity {
    private SwitchGridLayout gridLayout;
    private Button allOnButton, allOffButton;
    private TextView hintText;              // 加载中提示

    /**
     * This listener is created together with the activity, so it already exists when initView
     * attaches it to the grid.
     */
    private OnSwitchGridListener touchListener = new OnSwitchGridListener() {
        @Override
        public void onSwitchGridItemSelected(SwitchGridLayout parent, SwitchGridView grid, Object data) {
            // 点击
            if (controller != null && controller.isConnected()) {
                // data is taken as a zero-based Integer index, so item 0 becomes "ch1" and item 2
                // becomes "ch3". Item taps are ignored unless the presenter reports a connection.
                int channelIndex = (Integer) data + 1;
                controller.toggleChannel("ch" + channelIndex);
            }
        }

        @Override
        public void onSwitchGridChecked(SwitchGridLayout parent, boolean checked) {
            if (controller != null) {
                // The checked flag is not read, so each callback toggles the night light whatever
                // its value.
                controller.toggleNightLight();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_switcher;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        super.initView();
        gridLayout = (SwitchGridLayout) findViewById(R.id.sgl_switch);
        gridLayout.setOnTouchClickListener(touchListener);

        allOnButton = (Button) findViewById(R.id.btn_onekey_cscbl);
        allOffButton = (Button) findViewById(R.id.btn_onekey_cscbr);
        allOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.turnAllOn();
                }
            }
        });
        allOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.turnAllOff();
                }
            }
        });
        hintText = (TextView) findViewById(R.id.tv_light_status_title);                          // onStart2时显示，onStop2时隐藏
    }

    /**
     * 设置所有开关的名称，并获取switcher的开关数量
     * @param device the Switch device
     */
    private void setupChannels(SwitcherDevice device) {
        // Items are named from a string prefix plus a 1-based number. With 3 channels, the items
        // are prefix+"1", prefix+"2" and prefix+"3" at indexes 0 to 2, and each starts off. With 0
        // or fewer channels no item is added, but setMode(1) still runs.
        int channelCount = device.getChannelNumber();
        if (channelCount > 0) {
            String pre = this.getResources().getString(R.string.str_name_channel_pefix);
            for (int i = 0; i < channelCount; i++) {
                String channelName = pre + (i + 1);
                gridLayout.getSwitchGridView().addItem(channelName, i, 0);
                gridLayout.getSwitchGridView().setItemState(i, false);                      // 设置每个switch的状态，默认为false
            }
        }
        gridLayout.setMode(1);
    }

    @Override
    public void updateDevice(SwitcherDevice device) {
        // The base call closes the page on null. Returning here keeps setupChannels from reading a
        // null device.
        super.updateDevice(device);
        if (device == null)
            return;
        setupChannels(device);
    }

    @Override
    public void onDeviceAdded(Device device) {
        updateDevice((SwitcherDevice) device);
    }

    /**
     * 更新开关的通道
     * @param rt
     * @param attrs
     */
    @Override
    protected void updateChannels(SwitchStatus rt, List<String> attrs) {
        if (rt == null)
            return;
        SwitchGridView main = gridLayout.getSwitchGridView();
        if (main == null)
            return;

        // The loop runs over rt.channel_num entries of getChannels(), so that list must hold at
        // least that many channels. A null attrs redraws every channel. Otherwise a channel
        // changes only if its channel_status string is in attrs, so a reply listing one key
        // updates one item and leaves the others alone. A status of 1 means on; any other value
        // means off.
        for (int i = 0; i < rt.channel_num; i++) {
            SwitchStatus.Channel channel = rt.getChannels().get(i);
            // 启用的属性传空，或者包含channel的状态
            if (attrs == null || attrs.contains(channel.channel_status)) {
                main.setItemState(i, 1 == channel.status);
            }
        }
    }

    @Override
    public void refreshDevice(SwitcherDevice device) {
        super.refreshDevice(device);
        updateChannelNames(device);
    }

    /**
     * 更新各个通道的名字
     * @param device the Switch device
     */
    private void updateChannelNames(SwitcherDevice device) {
        if (device == null)
            return;
        SwitchGridView main = gridLayout.getSwitchGridView();
        if (main == null)
            return;

        for (int i = 0; i < device.getChannelNumber(); i++) {
            // Names are read by index from the presenter's device. The device argument only sets
            // how many times the loop runs.
            main.setItemTitle(i, controller.getDevice().getChannelName(i));
        }
    }

    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        // While offline, the grid is cleared, both bulk buttons are disabled and the loading hint
        // is shown. onDeviceOnline reverses these steps.
        gridLayout.reset();
        allOnButton.setEnabled(false);
        allOffButton.setEnabled(false);
        hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeviceChanged(Device device) {
        refreshDevice((SwitcherDevice) device);
    }

    /**
     * 设备上线
     */
    @Override
    public void onDeviceOnline() {
        // Each control is changed only while it is still in its offline state, so repeated online
        // callbacks have no further effect.
        if (!allOnButton.isEnabled()) {
            allOnButton.setEnabled(true);
        }

        if (!allOffButton.isEnabled()) {
            allOffButton.setEnabled(true);
        }

        if (hintText.isShown()) {
            // INVISIBLE keeps the hint's layout space, so the surrounding views do not shift.
            hintText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events the activity receives are handed to the grid view, and its return value
        // decides whether each event counts as consumed.
        return gridLayout.getSwitchGridView().onTouchWindow(event);
    }
}
