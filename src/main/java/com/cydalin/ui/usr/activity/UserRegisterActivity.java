/*
 * Registration screen: it collects the phone, the verification code and the password and forwards
 * each action to a RegisterController, which is also the presenter. The code button asks the
 * controller to check the phone and send a code. The controller then drives the button back
 * through setSendCodeEnabled and updateCountdown. Register passes the phone and code trimmed but
 * the password exactly as typed. Both the login link and the back key go to the login screen via
 * openLogin.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydalin.base.BasePresenter;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.CustomGetVerCodeTextView;
import com.cydalin.ui.usr.controller.RegisterController;

/**
 * 注册界面
 */
public class UserRegisterActivity extends BaseSpotmauActivity {

    EditText accountEdit;
    EditText pwdEdit;
    EditText codeEdit;
    private ImageView pwdEyeView;
    private CustomGetVerCodeTextView verCodeView;
    private boolean pwdVisible = false;

    RegisterController controller;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userregister;
    }

    @Override
    public void initData() {
        controller = new RegisterController(this);
    }

    @Override
    public void initView() {
        accountEdit = (EditText) findViewById(R.id.et_register_mobile);
        pwdEdit = (EditText) findViewById(R.id.et_register_pwd);
        codeEdit = (EditText) findViewById(R.id.et_register_code);
        pwdEyeView = (ImageView) findViewById(R.id.iv_register_pwdeye);
        verCodeView = (CustomGetVerCodeTextView) findViewById(R.id.tv_register_getcode);

        findViewById(R.id.iv_register_phoneclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountEdit.setText("");
            }
        });
        findViewById(R.id.iv_register_pwdclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdEdit.setText("");
            }
        });
        pwdEyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdVisible = !pwdVisible;
                pwdEdit.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Keeps the cursor at the end after the password switches between shown and
                // masked.
                pwdEdit.setSelection(pwdEdit.getText().length());
                pwdEyeView.setImageResource(pwdVisible ? R.drawable.ic_login_pwd_see : R.drawable.ic_login_pwd_unsee);
            }
        });
        verCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so stray spaces around the number don't make the controller's check
                // fail.
                controller.checkAndSendCode(accountEdit.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_register_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, so leading or trailing spaces stay part of it; "
                // abc " is sent with both spaces.
                controller.registerAccount(accountEdit.getText().toString().trim(),
                        codeEdit.getText().toString().trim(), pwdEdit.getText().toString());
            }
        });
        findViewById(R.id.tv_register_tologin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same path the back key takes below, so both ways out of this screen behave
                // alike.
                controller.openLogin();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return controller;
    }

    /**
     * Forwards the seconds left to the code button; finished restores its label.
     */
    public void updateCountdown(long seconds, boolean finished) {
        verCodeView.updateCountdown(seconds, finished);
    }

    /**
     * Blocks taps on the code button while a send is in flight.
     */
    public void setSendCodeEnabled(boolean enabled) {
        verCodeView.setClickEnable(enabled);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back returns to the login screen, which login opened this screen instead of.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            controller.openLogin();
            // Returning true consumes the key, so the activity's default back handling does not
            // run; whether this screen closes is left to openLogin.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
