/*
 * Collects a threat password on a door lock through one password input that is reused for both
 * steps, with step tracking the current step. The right title button advances the flow, while both
 * the title back button and the system back key go through goBack. A failed send returns the
 * screen to step 1, and a 518 result also opens user validation with request code 1002.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.view.DoorlockInputPwdView;
import com.cydalin.ui.device.view.OnTextSelectedListener;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Two-step password entry: step 1 takes the password, step 2 repeats it. Both entries must match
 * before the password is sent with setThreatPwd.
 */
public class DoorlockThreadPwdActivity extends BaseSpotmauActivity{
    private CustomTitlebar titlebar;
    /**
     * Shared by both steps. It is cleared between steps and after every failure, so it only ever
     * holds the entry for the current step.
     */
    DoorlockInputPwdView pwdInput;
    TextView tipText;
    DoorLockDevice device;
    /**
     * firstPwd is kept while step 2 is retried. secondPwd is reset to null after a mismatch.
     */
    String firstPwd, secondPwd;
    // 1：输入密码，2：确认密码
    int step=1;

    @Override
    public int getLayoutId() {
        // 使用getLayoutId获取布局
        return R.layout.activity_doorlock_thread_pwd;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        // 获取TitleBar 对象，并进行相关设置
        titlebar.showTitleWithRightText(ResUtils.getString2(R.string.create_door_thread_mode_pwd), ResUtils.getString2(R.string.common_next));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                // 返回按钮，关闭当前界面。
                if (button == TitleButton.LeftimgBtn) {
                    goBack();
                } else if (button == TitleButton.RighttvBtn) {
                    // The button's meaning depends on step. Step 1 only stores and checks the
                    // entry, and only step 2 sends anything to the lock.
                    if(step==1){
                        firstPwd = pwdInput.getPassword();
                        // Example: "12345" has length 5, so the user stays on step 1 with a
                        // message. "123456" moves to step 2 and clears the input.
                        if(firstPwd!=null&&firstPwd.length()>=6){
                            step = 2;
                            tipText.setText(ResUtils.getString2(R.string.doorlock_input_password_confirm));
                            pwdInput.clear();
                        }else{
                            updateProgressMessage("请输入完整的胁迫密码");
                            return;
                        }
                        
                    }else if(step==2){
                        // Sets the same confirm prompt that the step 1 branch set, so the text
                        // does not change while confirmation is retried.
                        tipText.setText(ResUtils.getString2(R.string.doorlock_input_password_confirm));
                        secondPwd = pwdInput.getPassword();
                        if(secondPwd!=null&&secondPwd.length()>=6){
                            // The null check repeats the one above. The real test is equality with
                            // firstPwd.
                            if(secondPwd!=null&&secondPwd.equals(firstPwd)){
                                showProgress(ResUtils.getString2(R.string.common_opreating));
                                device.setThreatPwd(secondPwd, new ResultCallback() {
                                    @Override
                                    public void onResultCallback(int code, Object res) {
                                        onPasswordSetResult(code,(Boolean)res);
                                    };
                                    public void onPasswordSetResult(int code,Boolean result){
                                        // Runs for every code, so the progress shown before
                                        // setThreatPwd is always hidden once the lock answers.
                                        hideProgress();
                                        if(200==code){
                                            updateProgressMessage(ResUtils.getString2(R.string.doorlock_set_password_success));
                                            finish();
                                        }else{
                                            // 518 clears the verified password and opens validation
                                            // with request code 1002.
                                            if(518==code){
                                                updateProgressMessage(ResUtils.getString2(R.string.door_lock_error_userid));
                                                // The verified password is cleared before
                                                // startValidate, because startValidate itself does
                                                // not clear it.
                                                device.setVerifiedPwd(null);
                                                startValidate();
                                            }else if(515==code){
                                                updateProgressMessage(ResUtils.getString2(R.string.door_lock_error_busy));
                                            }else if(519==code){
                                                updateProgressMessage(ResUtils.getString2(R.string.door_lock_error_psd_conflict));
                                            }else if(502==code){
                                                updateProgressMessage(ResUtils.getString2(R.string.device_offline_oprate_fail));
                                            } else{
                                                updateProgressMessage(ResUtils.getString2(R.string.doorlock_set_password_failure));
                                            }
                                            // After any failure step is still 2, so goBack returns
                                            // to step 1 with the "current password" tip and the
                                            // user must enter both passwords again.
                                            pwdInput.clear();
                                            goBack();
                                        }
                                    }
                                });
                            }else{
                                // On a mismatch step stays 2 and firstPwd is kept, so only the
                                // confirmation has to be typed again.
                                updateProgressMessage(ResUtils.getString2(R.string.doorlock_set_password_conficlt));
                                pwdInput.clear();
                                secondPwd = null;
                            }
                        }else{
                            updateProgressMessage("请输入完整的胁迫密码");
                            return;
                        }
                    }
                }
            }
        });

        tipText = (TextView) findViewById(R.id.tv_tips);
        pwdInput = (DoorlockInputPwdView) findViewById(R.id.pwdview);
        pwdInput.setKeyboardMargin(150.0F);
        pwdInput.setOnPasswordChangeListListener(new OnTextSelectedListener() {
            @Override
            public void onTextSelected(String text) {}
        });
        // The title button handler uses device, so initDevice runs here, once the views above are
        // set up.
        initDevice();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
    
    private void initDevice() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            String id = intent.getStringExtra("deviceId");
            Device device = DeviceCenter.getInstance().getDevice(id);
            // Unlike the voice screen, this screen shows a message and closes when the lock cannot
            // be found, so device is non-null whenever the screen stays open.
            if (device != null && device instanceof DoorLockDevice) {
                this.device = (DoorLockDevice) device;
            }else{
                updateProgressMessage(ResUtils.getString2(R.string.doorlock_not_found_device));
                finish();
            }
        }
    }

    /**
     * Sends only the "deviceId" extra. Request code 1002 tells its result apart from other
     * requests.
     */
    final void startValidate(){
        Intent intent = new Intent(this,DoorlockUserValidateActivity.class);
        //新建一个Intent对象
        intent.putExtra("deviceId", device.id);
        //putExtra()函数用于传递String 参数，第一个参数为用来索引的键值，第二个参数为传递内容
        startActivityForResult(intent, 1002);
    }
    
    /**
     * Going back from step 2 only rewinds the flow to step 1 and does not close the screen.
     * firstPwd and the input contents are left as they are.
     */
    final void goBack(){
        if(step==2){
            tipText.setText(ResUtils.getString2(R.string.doorlock_input_password_current));
            step=1;
        }else if(step==1){
            finish();
        }
    }
    
    @Override
    public void onBackPressed() {
        // The system back key follows the same two-step rule as the title back button instead of
        // closing the screen directly.
        goBack();
    }
}
