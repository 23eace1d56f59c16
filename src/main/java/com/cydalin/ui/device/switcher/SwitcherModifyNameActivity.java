/*
 * Lets the user rename a switch and its channels. initView looks the device up in DeviceCenter by
 * the "deviceId" extra and asks the device for its real-time status. The page builds its title
 * bar, name field and one list row per reported channel only when a status has been stored in the
 * field. Saving from the title bar's right text checks that no name is empty and packs the channel
 * names into a SetSwitcherNamesReq by id, "ch1" to "ch3". It then sends the request through the
 * device; on success it records the new name in DeviceCenter and closes the page.
 */
package com.cydalin.ui.device.switcher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.switcher.bean.ChannelSet;
import com.cydalin.business.device.switcher.bean.SetSwitcherNamesReq;
import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.view.ClearableEditText;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改智能开关及其各通道名称的页面
 */
public class SwitcherModifyNameActivity extends BaseSpotmauActivity {
    private static final String TAG = SwitcherModifyNameActivity.class.getSimpleName();

    private CustomTitlebar titlebar;
    private ClearableEditText nameEdit;
    private RecyclerView channelList;

    SwitcherDevice device;
    SwitchStatus status;

    @Override
    public BasePresenter getPresenter() {
        // This page has no presenter; it works with DeviceCenter and the device directly.
        return null;
    }

    private ChannelNameAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switcher_modify_name;
    }

    @Override
    public void initView() {
        // device id
        String deviceId = getIntent().getStringExtra("deviceId");

        Device dev = DeviceCenter.getInstance().getDevice(deviceId);
        // The instanceof test already rules out null.
        if (dev != null && dev instanceof SwitcherDevice) {
            device = (SwitcherDevice) dev;
            // 查询设备的实时状态
            device.queryRealTimeStatusPayloadNow(new ResultCallback() {
                @Override
                public void onResultCallback(int result, Object object) {
                    handleStatusResult(result, (ResPayload) object);
                }

                public void handleStatusResult(int result, ResPayload payload) {
                    // status is set only when the result code is 200 and the payload is a
                    // SwitchStatus; otherwise it keeps its previous value.
                    if (200 == result && payload instanceof SwitchStatus) {
                        status = (SwitchStatus) payload;
                    }
                }
            });
        }
        // If no SwitchStatus has been stored by the time this check runs, a toast is shown and the
        // page closes before any view is set up. Because status is only ever set inside the
        // callback registered after device is assigned, the code below can rely on both fields.
        if (status == null) {
            ToastUtil.showToast(this, 2131099920);
            finish();
            return;
        }

        titlebar = (CustomTitlebar) findViewById(R.id.tb_titlebar);
        titlebar.showTitleWithRightText(getString(2131101102), getString(2131100591));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RighttvBtn:
                        saveNames();
                        break;
                    default:
                        break;
                }
            }
        });

        nameEdit = (ClearableEditText) findViewById(R.id.et_device_name);
        // The device name field accepts at most 10 characters.
        nameEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        nameEdit.setText(device.name);

        channelList = (RecyclerView) findViewById(R.id.rcv_switcher_name);
        // create layout-manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        channelList.setLayoutManager(layoutManager);
        
        List<ChannelNameItem> list = new ArrayList<>();
        // There is one row per channel reported in the status, and each row shows the name the
        // device holds for that channel id.
        if (status != null && status.getChannels() != null) {
            for (SwitchStatus.Channel channel : status.getChannels()) {
                ChannelNameItem channelInfo = new ChannelNameItem(this);
                channelInfo.setChannelId(channel.id);
                channelInfo.setChannelName(device.getChannelName(channel.id));
                list.add(channelInfo);
            }
        }

        // create data-adapter
        adapter = new ChannelNameAdapter(this, list);
        channelList.setAdapter(adapter);
    }

    /**
     * 保存switcher device的name
     */
    final void saveNames() {
        boolean legal = true;

        // Progress is shown before validation, so the invalid path below has to hide it again.
        showProgress(getString(2131100298));

        final SetSwitcherNamesReq req = new SetSwitcherNamesReq();
        req.device_id = device.id;
        req.name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(req.name)) {
            legal = false;
        }

        req.name_setting = new ChannelSet();
        // The loop stops at the first empty channel name. Ids other than "ch1", "ch2" and "ch3"
        // are skipped, and a later row with the same id overwrites an earlier one. For example,
        // rows ch1 "Hall" and ch2 "" first set ch1, then mark the request illegal at ch2, and no
        // request is sent.
        for (ChannelNameItem info : adapter.getItems()) {
            String name = info.getChannelName();
            if (TextUtils.isEmpty(name)) {
                legal = false;
                break;
            }

            if (info.getChannelId().equals("ch1")) {
                req.name_setting.ch1 = name;
            } else if (info.getChannelId().equals("ch2")) {
                req.name_setting.ch2 = name;
            } else if (info.getChannelId().equals("ch3")) {
                req.name_setting.ch3 = name;
            }
        }

        // 名称为空时提示并直接返回
        if (!legal) {
            // An empty device name or channel name keeps the page open, and nothing is sent to the
            // device.
            updateProgressMessage(getString(2131101055));
            hideProgress();
            return;
        }

        // 请求保存开关及各通道的名称
        device.requestUpdateSwitcherInf(req, new ResultCallback() {
            @Override
            public void onResultCallback(int result, Object object) {
                handleSaveResult(result, (Boolean) object);
            }

            public void handleSaveResult(int result, Boolean saved) {
                hideProgress();
                // Success needs both code 200 and a true flag. Only then is the new name written
                // to DeviceCenter and the page closed; otherwise the page stays open so the user
                // can try again.
                if (200 == result && saved) {
                    // save success
                    DeviceCenter.getInstance().setDeviceName(device, req.name);
                    updateProgressMessage(getString(2131099882));
                    finish();
                } else {
                    updateProgressMessage(getString(2131099881));
                }
            }
        });
    }
}
