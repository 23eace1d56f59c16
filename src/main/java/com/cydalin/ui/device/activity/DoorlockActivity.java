/*
 * Shows a door lock's live state and lets the user unlock it by dragging a handle up towards the
 * lock image and then entering a password. Status payloads and connection changes arrive through
 * the base-class callbacks and are stored in status. updateLockView redraws from status, choosing
 * either the offline view or the view for the lock's state. A drag released close enough to the
 * top runs the status checks, then the reused password dialog, then checkUserBind; an accepted
 * request sets unlocking and arms a 10-second timeout message. The first matching unlocking
 * notification, or the timeout, clears unlocking and redraws; the handle's travel limits are
 * measured once, in onWindowFocusChanged.
 */
package com.cydalin.ui.device.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.business.device.door.bean.UnlockingErrEventPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.view.UnlockLoadingView;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.device.view.DoorlockWaveView;
import com.cydalin.ui.view.CommonDialog;

import java.util.List;

public class DoorlockActivity extends BaseDeviceDetailActivity {
    private ImageView lockBackground;//锁背景
    private TextView statusText;//锁状态文本
    private Button openButton;//"开锁记录"按钮
    private ImageView dragHandle;//推拉钮
    private UnlockLoadingView loadingView;//圆点等待视图
    private TextView hintText;//提示文本
    private DoorlockWaveView waveView;//声波动图视图
    private TextView modeText;//锁模式

    /**
     * Set after the first focused window has measured the drag bounds, so measureDragBounds runs
     * only once per activity instance.
     */
    private boolean dragInitialized = false;
    /**
     * Animation frames handed to loadingView in initView.
     */
    private int[] loadingImages = new int[]{R.drawable.device_doorlock_img_c,
            R.drawable.device_doorlock_img_e, R.drawable.device_doorlock_img_f, R.drawable.device_doorlock_img_g};
    /**
     * Animation frames handed to waveView, which animates while an unlock request is pending.
     */
    private int[] waveImages = new int[]{R.drawable.doorlock_circle_1, R.drawable.doorlock_circle_2, R.drawable.doorlock_circle_3};
    DLockStatusResPayload status;//门锁状态
    /**
     * Raw screen Y of the last processed touch event; each ACTION_MOVE moves the handle by the
     * difference from it and then resets it, so moves are incremental.
     */
    int dragStartY;
    int dragLeft;
    /**
     * topLimitY and bottomLimitY bound the handle's top edge in parent layout coordinates as
     * computed by measureDragBounds; bottomLimitY is also the handle's rest position.
     */
    int topLimitY;
    int bottomLimitY;
    /**
     * Top of the handle as last laid out during a drag; it is reset to bottomLimitY on each
     * touch-down and compared with topLimitY on release.
     */
    private int currentY;
    /**
     * True only between an accepted checkUserBind (result 200) and the first of the unlocking
     * notification, the error notification or the timeout; notifications that arrive while it is
     * false are ignored.
     */
    boolean unlocking = false;//开锁操作标志
    int unlockTimeoutMs = 10000;//开锁操作超时时间。
    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the activity;
     * message 0 is posted with the unlockTimeoutMs delay and removed when a notification ends the
     * attempt first.
     */
    Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) return true;
            switch (msg.what) {
                case 0: //开锁超时事件
                    // Clearing the flag here turns any late unlocking notification into a no-op.
                    unlocking = false;
                    updateProgressMessage(ResUtils.getString2(2131100100));
                    updateLockView();
                    break;
                default:
                    break;
            }
            return true;
        }
    });//用于处理开锁操作超时的事件

    private Dialog dialog;//显示密码输入框


    //拖动拉环监听
    private View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The touch is consumed (true is returned) even when it is ignored, so the handle
            // never moves while no device or status is known.
            if (v.getId() == R.id.iv_doorlock_closekey && device != null && status != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onDragStarted();
                        // Starting from the rest position means a tap with no move is judged as a
                        // release at bottomLimitY.
                        currentY = bottomLimitY;
                        dragStartY = (int)event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: getTop() 720 and a finger moving from raw Y 1000 to 950 give
                        // top 670, which is then clamped into the range topLimitY to bottomLimitY.
                        int top = v.getTop() + ((int)event.getRawY() - dragStartY);
                        int bottom = top + v.getHeight();
                        int left = v.getLeft();
                        int right = left + v.getWidth();
                        if (top < topLimitY) {
                            top = topLimitY;
                            bottom = top + v.getHeight();
                        }
                        if (top > bottomLimitY) {
                            top = bottomLimitY;
                            bottom = top + v.getHeight();
                        }

                        //layout的参数相对于父布局，而非屏幕左上角
                        v.layout(left, top, right, bottom);
                        // Records this top in currentY, which onDragReleased later uses to judge
                        // where the handle was released.
                        updateDragPosition(top);
                        // Resetting the reference makes the next move relative to this one,
                        // because getTop() already includes the offset just applied.
                        dragStartY = (int)event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The handle snaps back to its measured rest position before the release
                        // is judged.
                        v.layout(dragLeft, bottomLimitY,
                                dragLeft + v.getWidth(), bottomLimitY + v.getHeight());
                        onDragReleased();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture snaps back and redraws, but it never opens the
                        // password dialog.
                        v.layout(dragLeft, bottomLimitY,
                                dragLeft + v.getWidth(), bottomLimitY + v.getHeight());
                        redrawLockView();
                        break;
                }
            }
            return true;
        }
    };

    final void onDragStarted() {
    }

    //松开拉环后刷新界面，拉到顶部时尝试开锁
    final void onDragReleased() {
        redrawLockView();
        // The dialog opens when the release point lies within one lock-image height of topLimitY;
        // with height 300 and topLimitY 200, currentY 450 gives a distance of 250 and opens it,
        // while currentY 520 gives 320 and does nothing.
        if (lockBackground.getHeight() >= Math.abs(currentY - topLimitY)) {
            showPasswordDialogIfAllowed();
        }
    }

    final void redrawLockView() {
        updateLockView();
    }

    //检查门锁状态，满足条件时弹出密码输入框
    private void showPasswordDialogIfAllowed() {
        // The checks run in this order and the first match shows its message instead of the
        // dialog; status is read without a null check because the only caller path comes through
        // the touch listener, which requires it.
        if (status.mode == 0) {
            updateProgressMessage(ResUtils.getString2(2131100026));
        } else if (status.remote_unlock != 1) {
            updateProgressMessage(ResUtils.getString2(2131100031));
        } else if (status.freeze == 1) {
            updateProgressMessage(ResUtils.getString2(2131099964));
        } else {
            if (dialog == null) { //只创建一次
                // The dialog's callback treats the result object as the password string and passes
                // it straight to sendUnlockRequest; resultCode is not read.
                dialog = DoorlockDialogs.createPasswordDialog(this, new ResultCallback() {
                    @Override
                    public void onResultCallback(int resultCode, Object result) {
                        forwardUnlockResult(resultCode, (String) result);
                    }

                    private void forwardUnlockResult(int resultCode, String result) {
                        sendUnlockRequest(result);
                    }
                });
            }
            dialog.show();
        }
    }

    //发送开锁请求并处理返回结果
    private void sendUnlockRequest(String password) {
        if (device instanceof DoorLockDevice) { //不满足开锁条件时，不显示等待视图
            // The wave animation starts before the request is sent; each result other than 200
            // ends it through onUnlockAttemptEnded.
            showUnlockingState();
            ((DoorLockDevice) device).checkUserBind(password, new ResultCallback() {
                @Override
                public void onResultCallback(int resultCode, Object result) {
                    handleUnlockResult(resultCode, (Boolean) result);
                }

                private void handleUnlockResult(int resultCode, Boolean result) {
                    // A 200 means only that the request was accepted; the actual outcome arrives
                    // later through onNotification or the timeout message.
                    if (200 == resultCode) {
                        timeoutHandler.sendEmptyMessageDelayed(0, unlockTimeoutMs); //设置10s超时提示
                        unlocking = true;
                    } else {
                        // The view is redrawn before the flag is cleared, then one message is
                        // chosen from the result code; 404 and 505 share a message and any
                        // unlisted code gets the fallback.
                        onUnlockAttemptEnded();
                        unlocking = false;
                        if (515 == resultCode) {
                            showLockedDialog();
                        } else if (517 == resultCode) {
                            updateProgressMessage(ResUtils.getString2(2131100031));
                        } else if (404 == resultCode || 505 == resultCode) {
                            updateProgressMessage(ResUtils.getString2(2131099970));
                        } else if (405 == resultCode) {
                            updateProgressMessage(ResUtils.getString2(2131100030));
                        } else if (502 == resultCode) {
                            updateProgressMessage(ResUtils.getString2(2131100015));
                        } else {
                            updateProgressMessage(ResUtils.getString2(2131100101));
                        }
                    }
                }
            });
        }
    }

    //弹出门锁提示对话框
    final void showLockedDialog() {
        // showLockedMessage may return null, in which case nothing is shown.
        CommonDialog noticeDialog = DoorlockDialogs.showLockedMessage(this);
        if (noticeDialog != null) {
            noticeDialog.show();
        }
    }

    //根据连接状态刷新锁主界面
    final void updateLockView() {
        // Connection state takes priority over any stored status, so a device that is not remotely
        // connected always gets the offline view.
        if (!device.isRemoteConnected()) {
            showDisconnectedState();
        } else {
            showLockStatus();
        }
    }

    //设备未连接时的界面
    private void showDisconnectedState() {
        statusText.setText(ResUtils.getString2(2131100032));
        statusText.setTextColor(ResUtils.getColor2(R.color.public_text_display));
        lockBackground.setBackgroundResource(R.drawable.device_doorlock_offline);

        // The same -1 signal and -2 power values are also used in showLockStatus when no status is
        // known.
        updateSignal(-1);
        updatePower(-2);

        hideLoadingViews();
        hideWaveView();
    }

    //根据门锁返回的状态刷新界面
    private void showLockStatus() {
        // All optional views are hidden first, so only the branch below decides what becomes
        // visible again.
        hideLoadingViews();
        hideWaveView();
        modeText.setVisibility(View.GONE);
        if (status == null) {
            statusText.setText(ResUtils.getString2(2131100029));
            statusText.setTextColor(ResUtils.getColor2(R.color.public_text_main));
            lockBackground.setBackgroundResource(R.drawable.device_doorlock_close);

            updateSignal(-1);
            updatePower(-2);
        } else {
            updateSignalBattery();
            if (status.mode == 2) {
                modeText.setVisibility(View.VISIBLE);
            }

            // always_open is checked before lock_state, so it wins even when lock_state is also
            // set; a lock_state other than 0 or 1 keeps the text and image from the previous draw.
            if (status.always_open == 1) { //常开模式
                statusText.setText(ResUtils.getString2(2131099968));
                statusText.setTextColor(ResUtils.getColor2(R.color.public_assist_red));
                lockBackground.setBackgroundResource(R.drawable.device_doorlock_noclose);
            } else if (status.lock_state == 1) {
                statusText.setText(ResUtils.getString2(2131100034));
                statusText.setTextColor(ResUtils.getColor2(R.color.public_text_main));
                lockBackground.setBackgroundResource(R.drawable.device_doorlock_open);
            } else if (status.lock_state == 0) {
                statusText.setText(ResUtils.getString2(2131099983));
                statusText.setTextColor(ResUtils.getColor2(R.color.public_text_main));
                lockBackground.setBackgroundResource(R.drawable.device_doorlock_close);
                // The draggable handle, its animation and its hint appear only in this branch:
                // lock_state 0, always_open not 1 and mode not 2.
                if (status.mode != 2) {
                    dragHandle.setBackgroundResource(R.drawable.btn_key_bg);
                    dragHandle.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startAnimation();
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(ResUtils.getString2(2131100102));
                }
            }
        }
    }

    private void hideLoadingViews() { //停止动画效果
        dragHandle.setVisibility(View.INVISIBLE);
        loadingView.stopAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
    }

    private void hideWaveView() { //停止动画效果
        waveView.stopWave();
        waveView.setVisibility(View.INVISIBLE);
    }

    //刷新信号和电量
    private void updateSignalBattery() {
        updateSignal(status.signal);
        updatePower(status.battery);
    }

    /**
     * Passes a null callback, so the query's answer is not handled here.
     */
    private void refreshRealTimeStatus() {
        if (device != null) {
            device.queryRealTimeStatus(null);
        }
    }

    @Override
    protected void handlePayload(final ResPayload payload, List<String> errorMessages) {
        if (device == null) {
            return;
        }
        status = (DLockStatusResPayload)payload;
        updateLockView();
    }

    @Override
    protected void onDeviceStateChanged(DeviceConnectState state, ResPayload resPayload) {
        if (state == DeviceConnectState.Disconnected) {
            showDisconnectedState();
        } else {
            // Any state other than disconnected redraws from the payload that came with it, and
            // that payload replaces the stored status.
            handlePayload(resPayload, null);
        }
    }

    //显示开锁中状态
    private void showUnlockingState() {
        waveView.setVisibility(View.VISIBLE);
        waveView.startWave();
        statusText.setText(ResUtils.getString2(2131100097));
        hideLoadingViews();
    }

    //开锁流程结束后刷新锁主界面
    final void onUnlockAttemptEnded() {
        updateLockView();
    }

    //弹出门锁菜单
    @Override
    public void showPopWin(View anchor) {
        ListPopupWindow wnd = DoorlockDialogs.createPopupMenu(this, anchor, (DoorLockDevice) device, status);
        if (wnd != null) {
            wnd.show();
        }
    }


    //设备连接状态变化时刷新界面
    @Override
    public void onStateChanged(RealtimeDevice device, DeviceConnectState state,
                               String message, ResultCode result) {
        // Only events for this activity's device id are handled; unlike updateLockView, this path
        // does not consult isRemoteConnected for states other than disconnected.
        if (this.device != null && device != null && device.device != null && device.device.id != null && device.device.id.equals(this.device.id)) {
            if (state == DeviceConnectState.Disconnected) {
                showDisconnectedState();
            } else {
                showLockStatus();
            }
        }
    }

    //处理开锁成功/失败的事件通知
    @Override
    public void onNotification(RealtimeDevice realtimeDevice, CNotification notification) {
        super.onNotification(realtimeDevice, notification);
        if (realtimeDevice != null && realtimeDevice.device != null && device != null
                && realtimeDevice.device.id != null && realtimeDevice.device.id.equals(device.id)
                && notification != null) {
            Logger.log("DoorlockActivity", "onDeviceEventNotified\uff1a" + notification);
            // Both event checks require unlocking, so an event that arrives after the timeout, or
            // for an attempt this screen did not start, only triggers the status refresh below.
            if (notification.uri.equals("event/unlocking") && unlocking) {
                timeoutHandler.removeMessages(0);
                updateProgressMessage(ResUtils.getString2(2131100099));
                unlocking = false;
                onUnlockAttemptEnded();
            }
            if (notification.uri.equals("event/unlocking_error") && unlocking) {
                timeoutHandler.removeMessages(0);
                // Error codes 1, 4 and 5 share a message, and code 3 reuses the message shown for
                // remote_unlock not 1 and for result 517; any other code gets a generic message,
                // and a payload of another type shows no message but still ends the attempt.
                if (notification.payload != null && notification.payload instanceof UnlockingErrEventPayload) {
                    int code = ((UnlockingErrEventPayload) notification.payload).code;
                    if (code == 1 || code == 4 || code == 5) {
                        updateProgressMessage(ResUtils.getString2(2131100098));
                    } else if (code == 2) {
                        updateProgressMessage(ResUtils.getString2(2131099972));
                    } else if (code == 3) {
                        updateProgressMessage(ResUtils.getString2(2131100031));
                    } else {
                        updateProgressMessage(ResUtils.getString2(2131100095));
                    }
                }
                unlocking = false;
                onUnlockAttemptEnded();
            }
            // Runs for every notification about this device, whatever its uri.
            refreshRealTimeStatus();
        }
    }

    private void measureDragBounds() { //测量拉环活动范围
        // Screen positions become parent-layout coordinates by subtracting the status bar and
        // title bar heights; for example, a handle at screen Y 900 with a 60 px status bar and a
        // 120 px title bar gives bottomLimitY 720.
        int[] location = new int[2];

        dragHandle.getLocationOnScreen(location);
        dragLeft = location[0]; //推拉按钮左边距
        bottomLimitY = location[1] - ScreenUtils.statusBarHeight - titlebar.getHeight(); //底部浮动边界

        lockBackground.getLocationOnScreen(location);
        topLimitY = location[1] - ScreenUtils.statusBarHeight - titlebar.getHeight(); // 顶部浮动边界

        Logger.log("DoorlockActivity", "oDragLayoutLeft:" + dragLeft + "oDragLayoutTop:" + bottomLimitY + "oTopKey:" + topLimitY);
    }

    //拖动拉环时更新提示
    final void updateDragPosition(int top) {
        currentY = top;
        loadingView.stopAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        // Within one lock-image height of topLimitY the approach hint is shown; farther down, the
        // hint depends on lock_state and is hidden when lock_state is 1.
        if (Math.abs(top - topLimitY) < lockBackground.getHeight()) {
            hintText.setText(ResUtils.getString2(2131100045));
        } else {
            if (status != null) {
                if (status.lock_state == 1) {
                    hintText.setVisibility(View.INVISIBLE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(ResUtils.getString2(2131100102));
                }
            }
        }
    }

    /* 开锁记录 */
    final void openRecordList() {
        Intent intent = new Intent(this, DoorlockOpenRecordActivity.class);
        // The record screen receives only the device id, under the key device_id.
        intent.putExtra("device_id", device.id);
        startActivity(intent);

    }

    @Override
    public void initView() {
        super.initView();
        lockBackground = (ImageView)findViewById(R.id.iv_doorlocknew_status);
        statusText = (TextView)findViewById(R.id.tv_doorlocknew_status);
        openButton = (Button)findViewById(R.id.btn_doorlocknew_record);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordList();
            }
        });

        dragHandle = (ImageView)findViewById(R.id.iv_doorlock_closekey);//把手
        dragHandle.setOnTouchListener(dragTouchListener);

        loadingView = (UnlockLoadingView)findViewById(R.id.un_doorlocknew_loading);
        loadingView.setListImg(loadingImages);

        hintText = (TextView)findViewById(R.id.tv_doorlock_closehint);

        waveView = (DoorlockWaveView)findViewById(R.id.un_doorlocknew_wave);
        waveView.setListImg(waveImages);

        modeText = (TextView)findViewById(R.id.tv_doorlocknew_powerconversa);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Device getDeviceInfo() {
        return device;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_doorlock;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) { //窗口获得焦点后才能取得控件位置
        // Positions are read on the first focus gain, once layout has placed the views; later
        // focus changes keep that first measurement, so the limits do not follow later layout
        // changes.
        if (hasFocus && !dragInitialized) {
            measureDragBounds();
            dragInitialized = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
