/*
 * Login screen: it holds the account and password fields and hands every action (login, forgot
 * password, register) to a LoginController created in initData, which also serves as the
 * presenter. The controller can prefill stored credentials through fillCredentials and mark the
 * attempt as an auto login with setAutoLogin, then read the mark back with isAutoLogin. Any later
 * edit of the password by the user clears that mark through the password watcher. The filling flag
 * lets programmatic fills pass without clearing it. When the password screen reports, under
 * request 102, that login is done, this screen closes.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.AppUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.controller.LoginController;

/**
 * 登录界面
 */
public class UserLoginActivity extends BaseSpotmauActivity {

    EditText accountEdit;
    EditText pwdEdit;
    private ImageView pwdEyeView;
    private Button loginButton;

    /**
     * Set when the screen was opened with a stored account and password; the password is then
     * sent as a token and the length rules for a typed password are skipped.
     */
    private boolean autoLogin = false;
    private boolean pwdVisible = false;
    /**
     * True only while fillCredentials is setting text, so the password watcher can tell a
     * programmatic fill from typing.
     */
    private boolean filling = false;

    LoginController controller;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userlogin;
    }

    @Override
    public void initData() {
        controller = new LoginController(this);
    }

    @Override
    public void initView() {
        accountEdit = (EditText) findViewById(R.id.et_userlogin_mobile);
        pwdEdit = (EditText) findViewById(R.id.et_userlogin_pwd);
        pwdEyeView = (ImageView) findViewById(R.id.iv_userlogin_pwdeye);
        loginButton = (Button) findViewById(R.id.btn_userlogin_bind);

        findViewById(R.id.iv_userlogin_phoneclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountEdit.setText("");
            }
        });
        findViewById(R.id.iv_userlogin_pwdclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPassword();
            }
        });
        pwdEyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between shown and masked text, swapping the eye icon to match.
                pwdVisible = !pwdVisible;
                pwdEdit.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the password after the display mode changes.
                pwdEdit.setSelection(pwdEdit.getText().length());
                pwdEyeView.setImageResource(pwdVisible ? R.drawable.ic_login_pwd_see : R.drawable.ic_login_pwd_unsee);
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed password is checked and sent as a password, not as the stored token.
                if (!filling) {
                    autoLogin = false;
                }
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw, untrimmed text of both fields is passed; any checking or trimming is
                // left to the controller.
                controller.login(accountEdit.getText().toString(), pwdEdit.getText().toString());
            }
        });
        findViewById(R.id.tv_userlogin_forgoetpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed account is passed along so the forgot-password flow can start with it.
                controller.openForgotPassword(accountEdit.getText().toString());
            }
        });
        findViewById(R.id.tv_userlogin_tobind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.openRegister();
            }
        });
        ((TextView) findViewById(R.id.tv_userlogin_version))
                .setText("V" + AppUtils.getVersionName(this, getPackageName()));
    }

    @Override
    public BasePresenter getPresenter() {
        return controller;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * Fills both fields without counting as typing, so autoLogin stays as the controller set it.
     */
    public void fillCredentials(String account, String password) {
        // The flag is set before setText because pwdEdit's watcher fires synchronously inside
        // setText; while the flag is true, the watcher leaves autoLogin alone.
        filling = true;
        accountEdit.setText(account);
        // A null account leaves the field empty and skips the cursor move, which would otherwise
        // call length() on null.
        if (account != null) {
            accountEdit.setSelection(account.length());
        }
        pwdEdit.setText(password);
        // Reset at once, so the next keystroke counts as typing again.
        filling = false;
    }

    public void clearPassword() {
        // This is not wrapped in the filling flag, so clearing the password also drops an
        // auto-login mark.
        pwdEdit.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password screen answers 102 with isLogined true when it moved on to register.
        if (requestCode == 102 && data != null && data.getBooleanExtra("isLogined", false)) {
            // Only this request code with the flag set closes the screen; other results, or a
            // missing intent, leave it open.
            finish();
        }
    }
}
