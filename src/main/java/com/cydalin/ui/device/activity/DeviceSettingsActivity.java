/*
 * Shows and toggles whether messages from the device named by the intent's device_id are shielded,
 * using the shared ShieldManager list. initView reads the id and finds the views; checkState then
 * loads the shield list when ShieldManager.loaded is false and draws the state icon and tip.
 * Tapping the icon shows a spinning loading icon and asks ShieldManager to remove or add the id,
 * and the callback redraws the state from the returned code. The busy flag blocks further taps
 * until that callback arrives.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.message.shield.ShieldManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

public class DeviceSettingsActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    private TextView tipText;
    ImageView statusIcon;

    String deviceId;
    ShieldManager messageManager;
    Animation rotateAnim;
    LoadingHelper loadingDialog;
    /**
     * Set before each add or remove request and cleared only in that request's callback.
     */
    boolean busy = false;

    /**
     * Created on the thread that builds the activity, so message 0 redraws the state on that
     * thread once the shield list has loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        // isShielded() is true when the device is in the shield list, so the
                        // value is inverted for the view.
                        updateStatusView(!isShielded());
                        break;
                }
            }
        }
    };

    /**
     * true draws the subscribed icon and tip, false the unsubscribed ones; either way the loading
     * animation is stopped first.
     */
    final void updateStatusView(boolean isSubscribed) {
        statusIcon.clearAnimation();
        if (isSubscribed) {
            statusIcon.setBackgroundResource(R.drawable.icon_subscribed);
            tipText.setText(getResources().getString(R.string.text_device_subscribed));
        } else {
            statusIcon.setBackgroundResource(R.drawable.icon_unsubscribe);
            tipText.setText(getResources().getString(R.string.text_device_unsubscribe));
        }
    }

    /**
     * Loads the shield list first when it has not been loaded. A code of 200 posts message 0 to
     * redraw; any other code only shows a toast and leaves the icon as it is.
     */
    private void checkState() {
        if (!ShieldManager.loaded) {
            loadingDialog.showProgress("正在获取相关信息");
            messageManager.loadShieldIds(new ResultCallback<List<String>>() {
                @Override
                public void onResultCallback(int code, List<String> shieldIds) {
                    onStateLoaded(code, shieldIds);
                }

                public void onStateLoaded(int code, List<String> shieldIds) {
                    loadingDialog.dismissProgress();
                    if (200 == code) {
                        handler.sendEmptyMessage(0);
                    } else {
                        loadingDialog.showThrottledToastText("获取相关信息失败，请稍后重试");
                    }
                }
            });
        } else {
            // Already loaded, so the state is drawn at once; this needs the views to be found
            // before checkState is called.
            updateStatusView(!isShielded());
        }
    }

    /**
     * Leaves deviceId null when there is no intent.
     */
    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            this.deviceId = intent.getStringExtra("device_id");
        }
    }

    /**
     * A device counts as shielded when indexOfDevice does not return -1.
     */
    final boolean isShielded() {
        return -1 != this.messageManager.indexOfDevice(deviceId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void initView() {

        this.loadingDialog = new LoadingHelper(DeviceSettingsActivity.this);
        this.messageManager = ShieldManager.getInstance();
        this.rotateAnim = AnimationUtils.loadAnimation(DeviceSettingsActivity.this, R.anim.rotate);
        // The loader, manager, animation and device id are set before checkState, which uses them.
        this.readDeviceId();

        tipText = (TextView) this.findViewById(R.id.subscribe_setting_tips);
        statusIcon = (ImageView) this.findViewById(R.id.subscribe_setting_state);
        titlebar = (CustomTitlebar) this.findViewById(R.id.titlebar);

        checkState();

        titlebar.showTitleVisibleOnly("设备设置");
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button) {
                    case LeftimgBtn:
                        finish();
                        break;
                }
            }
        });
        statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while a request is pending only shows a toast.
                if (busy) {
                    loadingDialog.showThrottledToastText("正在操作中，请稍后重试");
                } else {
                    statusIcon.setBackgroundResource(R.drawable.icon_loading);
                    statusIcon.startAnimation(rotateAnim);
                    busy = true;
                    if (isShielded()) {
                        // Removing the id: a code of 200 shows subscribed, and any other code
                        // shows unsubscribed, matching the still-shielded state.
                        messageManager.removeShieldId(deviceId, new ResultCallback<String>() {
                            @Override
                            public void onResultCallback(int code, String what) {
                                onUnsubscribeResult(code, what);
                            }

                            public void onUnsubscribeResult(int code, String what) {
                                busy = false;
                                updateStatusView(200 == code);
                            }
                        });
                    } else {
                        // Adding the id: a code of 200 shows unsubscribed, and any other code
                        // shows subscribed again.
                        messageManager.addShieldId(deviceId, new ResultCallback<String>() {
                            @Override
                            public void onResultCallback(int code, String what) {
                                onSubscribeResult(code, what);
                            }

                            public void onSubscribeResult(int code, String what) {
                                busy = false;
                                updateStatusView(200 != code);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
