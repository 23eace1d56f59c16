/*
 * Lets the user pick one of four voice volume levels (0 low to 3 max) for a door lock and sends
 * the choice to the lock. onCreate resolves the lock from the "deviceId" extra, marks the level
 * from DeviceCenter's cached real-time status, and registers for status pushes that mark it again
 * whenever "voice" changes. Clicking a row whose level differs from currentVoice marks it and
 * calls sendVoiceSetting. Success closes the screen, a 518 result opens user validation, and
 * onActivityResult re-sends selectedVoice. Any other failure shows a message and restores the mark
 * to currentVoice.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

public class DoorlockSetVoiceActivity extends BaseSpotmauActivity implements View.OnClickListener, StatusListener {
    private CustomTitlebar titlebar;
    private LinearLayout volumeLowLayout, volumeMidLayout, volumeHighLayout, volumeMaxLayout;
    private ImageView checkLow, checkMid, checkHigh, checkMax;

    private DoorLockDevice device;
    private DLockStatusResPayload status;
    /**
     * Level the user last clicked, 0 to 3. It is kept after a failed send so that onActivityResult
     * can send the same level again.
     */
    private int selectedVoice;
    /**
     * Level last read from the lock's status, 0 until a status is parsed. onClick uses it to skip
     * clicks that change nothing, and sendVoiceSetting uses it to restore the check mark after a
     * failure.
     */
    int currentVoice;
    /**
     * Created in onCreate before anything can call sendVoiceSetting, which shows and dismisses its
     * progress.
     */
    LoadingHelper loadingDialog;

    @Override
    public int getLayoutId() {
        // 使用getLayoutId获取布局
        return R.layout.activity_doorlock_set_voice;
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice,String json, List<String> changedKeys) {
        // DeviceCenter reports every device to this listener, so pushes for other locks are
        // dropped by comparing ids. Nothing happens while device is null.
        if(realtimeDevice!=null && realtimeDevice.device!=null && device!=null && device.id.equals(realtimeDevice.device.id)){
            // Only reports that list "voice" trigger a refresh. The raw json is then parsed
            // by refreshStatus.
            if(json!=null && changedKeys!=null && changedKeys.contains("voice")){
                refreshStatus(json);
            }
        }
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar_voice);
        // 获取TitleBar 对象，并进行相关设置
        titlebar.showTitleWithBack("语音大小");
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                // 返回按钮，关闭当前界面。
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });

        volumeLowLayout = (LinearLayout) findViewById(R.id.ll_voice_low);
        volumeLowLayout.setOnClickListener(this);

        volumeMidLayout = (LinearLayout) findViewById(R.id.ll_voice_mid);
        volumeMidLayout.setOnClickListener(this);

        volumeHighLayout = (LinearLayout) findViewById(R.id.ll_voice_high);
        volumeHighLayout.setOnClickListener(this);

        volumeMaxLayout = (LinearLayout) findViewById(R.id.ll_voice_max);
        volumeMaxLayout.setOnClickListener(this);

        checkLow = (ImageView) findViewById(R.id.imgCheckVoiceLow);
        checkMid = (ImageView) findViewById(R.id.imgCheckVoiceMid);
        checkHigh = (ImageView) findViewById(R.id.imgCheckVoiceHigh);
        checkMax = (ImageView) findViewById(R.id.imgCheckVoiceMax);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        // requestCode is not checked here, so any RESULT_OK carrying a matching "password" extra
        // triggers a resend of selectedVoice.
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the validation screen: the pending selectedVoice is re-sent only when the
        // returned password equals device.getVerifiedPwd().
        if(resultCode== Activity.RESULT_OK&&data!=null){
            String password = data.getStringExtra("password");
            if(password!=null&&password.equals(device.getVerifiedPwd())){
                sendVoiceSetting();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null device makes every row click do nothing. The online check runs before the switch,
        // so an offline lock never changes selectedVoice.
        if(device!=null){
            if(!device.isRemoteConnected()){
                updateProgressMessage(ResUtils.getString2(R.string.device_not_online));
                return;
            }
            switch (v.getId()) {
                case R.id.ll_voice_low:
                    selectedVoice = 0;
                    break;
                case R.id.ll_voice_mid:
                    selectedVoice = 1;
                    break;
                case R.id.ll_voice_high:
                    selectedVoice = 2;
                    break;
                case R.id.ll_voice_max:
                    selectedVoice = 3;
                    break;
                default:
                    break;
            }
            // Example: currentVoice is 1 and the user taps the High row, so selectedVoice becomes
            // 2, which differs from 1. The High mark is shown and the request is sent. Tapping Mid
            // again does nothing.
            if(selectedVoice!=currentVoice){
                showSelected(selectedVoice);
                sendVoiceSetting();
            }
        }
    }

    /**
     * Exactly one check image stays visible for values 0 to 3. Any other value leaves all four
     * hidden.
     */
    private void showSelected(int voice){
        hideAllChecks();
        switch (voice) {
            case 0:
                checkLow.setVisibility(View.VISIBLE);
                break;
            case 1:
                checkMid.setVisibility(View.VISIBLE);
                break;
            case 2:
                checkHigh.setVisibility(View.VISIBLE);
                break;
            case 3:
                checkMax.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingHelper(this);
        // initDevice must run before refreshStatus, which needs device. refreshStatus also draws
        // the check images, so the views set up in initView must already exist at this point.
        initDevice();
        refreshStatus(null);
        registerListener();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops DeviceCenter from calling onStatusUpdated on a destroyed
        // screen.
        unregisterListener();
        super.onDestroy();
    }

    /**
     * A null argument means read the cached status that DeviceCenter holds for this lock.
     * Otherwise the pushed json is parsed. If the result is null, currentVoice keeps its old value
     * and the mark is redrawn from that value.
     */
    private void refreshStatus(String res){
        if(device!=null){
            if(res==null){
                status = (DLockStatusResPayload) device.transformRealTimeStatus(DeviceCenter.getInstance().getRealTimeStatus(device.id));
            }else{
                status = (DLockStatusResPayload) device.transformRealTimeStatus(res);
            }
            if(status!=null){
                currentVoice = status.voice;
            }
            showSelected(currentVoice);
        }
    }

    private void registerListener(){
        DeviceCenter.getInstance().addListResultListener(this);
    }

    private void unregisterListener(){
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    /**
     * If the id does not resolve to a DoorLockDevice, device stays null and the screen stays open
     * with inert rows. Only a missing Intent closes it.
     */
    private void initDevice() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            String id = intent.getStringExtra("deviceId");
            Device device = DeviceCenter.getInstance().getDevice(id);
            if (device instanceof DoorLockDevice) {
                this.device = (DoorLockDevice) device;
            }
        }
    }

    private void sendVoiceSetting(){
        loadingDialog.showProgress("正在设置门锁语音大小");
        // The chosen level is marked before the lock answers. On failure the callback reverts the
        // mark to currentVoice.
        showSelected(selectedVoice);
        device.setVoice(selectedVoice, new ResultCallback() {
            @Override
            public void onResultCallback(int code, Object res) {
                // res is cast to Boolean and passed on, but only code decides what happens next.
                onSetVoiceResult(code,(Boolean)res);
            }
            public void onSetVoiceResult(int code,Boolean result){
                loadingDialog.dismissProgress();
                if(200==code){
                    // currentVoice is not updated on success. The screen simply closes, and the
                    // stored level changes only through a later status push.
                    finish();
                }else{
                    // 518 also clears the verified password and opens validation. The retry then
                    // happens in onActivityResult.
                    if(518==code){
                        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.door_lock_error_userid));
                        verifyUser();
                    }else if(515==code){
                        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.door_lock_error_busy));
                    }else if(501==code){
                        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.door_lock_error_offline));
                    }else if(502==code){
                        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.device_offline_oprate_fail));
                    } else{
                        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.door_lock_error_send_fail));
                    }
                    // This runs for every non-200 code, including 518, so the mark returns to the
                    // last reported level while validation is pending.
                    showSelected(currentVoice);
                }
            }
        });
    }
    
    /**
     * showSelected calls this first so that at most one level appears selected.
     */
    private void hideAllChecks() {
        checkLow.setVisibility(View.GONE);
        checkMid.setVisibility(View.GONE);
        checkHigh.setVisibility(View.GONE);
        checkMax.setVisibility(View.GONE);
    }
    
    /**
     * The verified password is cleared first, then DoorlockUserValidateActivity is opened for this
     * lock with request code 1001.
     */
    final void verifyUser(){
        device.setVerifiedPwd(null);
        Intent intent = new Intent(this,DoorlockUserValidateActivity.class);
        //新建一个Intent对象
        intent.putExtra("deviceId", device.id);
        //putExtra()函数用于传递String 参数，第一个参数为用来索引的键值，第二个参数为传递内容
        startActivityForResult(intent, 1001);
    }
}
