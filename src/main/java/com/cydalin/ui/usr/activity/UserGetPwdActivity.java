/*
 * Screen for recovering a password. The user enters an account, asks for a verification code, and
 * then submits the code together with a new password. Each action reads the current field text and
 * passes it to the controller built in initData. That controller can update the screen through
 * startCountdown and setAccount. Both the title bar back button and the hardware back key go
 * through the controller instead of closing the screen directly.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.CustomFilterSpaceEditText;
import com.cydalin.ui.usr.adapter.CustomGetVerCodeTextView;
import com.cydalin.ui.usr.controller.UserGetPwdController;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.Arrays;

/**
 * 取回密码界面
 */
public class UserGetPwdActivity extends BaseSpotmauActivity {

    private CustomTitlebar titleBar;
    CustomFilterSpaceEditText accountEdit;
    EditText pwdEdit;
    CustomFilterSpaceEditText codeEdit;
    private CustomGetVerCodeTextView verCodeView;
    private Button submitButton;

    /**
     * These hold the field text as it was at the last click. They are not updated while the user
     * types.
     */
    String account;
    String verCode;
    String password;

    /**
     * Created in initData and returned as the presenter. Listeners read it only when clicked, so
     * it must exist before the first user action.
     */
    UserGetPwdController controller;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usr_get_pwd;
    }

    /**
     * update countdown
     */
    public void startCountdown(long countdown, boolean is_getcode) {
        // The remaining time and the code-request flag go straight to the code view, which owns
        // the countdown display.
        verCodeView.updateCountdown(countdown, is_getcode);
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.user_get_pwd_titlebar);
        titleBar.showTitleWithBack(ResUtils.getString2(R.string.user_get_password));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button){
                    case LeftimgBtn:
                        // Leaving is handed to the controller with the same arguments the back key
                        // uses, so both ways out behave alike.
                        controller.setLoginResult(false, true);
                        break;
                    default:
                        break;
                }
            }
        });
        accountEdit = (CustomFilterSpaceEditText) findViewById(R.id.user_get_account_edit);
        pwdEdit = (EditText) findViewById(R.id.user_get_pwd_edit);
        codeEdit = (CustomFilterSpaceEditText) findViewById(R.id.user_get_code_edit);
        verCodeView = (CustomGetVerCodeTextView) findViewById(R.id.user_get_code_view);
        submitButton = (Button) findViewById(R.id.user_get_pwd_submit_btn);
        verCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending a code needs only the account. The code and password fields are read on
                // submit.
                account = accountEdit.getText().toString();
                controller.sendCode(account);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account = accountEdit.getText().toString();
                verCode = codeEdit.getText().toString();
                password = pwdEdit.getText().toString();

                // The arguments go in the order account, password, code, which is not the order
                // the fields were read.
                controller.resetPassword(account, password, verCode);
            }
        });
    }

    public void setAccount(String account) {
        // Prefills the account field. The field is read again on each click, so the user can still
        // edit it.
        accountEdit.setText(account);
    }

    @Override
    public BasePresenter getPresenter() {
        return controller;
    }

    @Override
    public void initData() {
        controller = new UserGetPwdController(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key on release, so super.onKeyUp and its default back
        // handling never run for it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            controller.setLoginResult(false, true);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only logs the outcome, then passes it to the base class unchanged.
        Logger.debug("UserGetPwdrController", "re:" + requestCode + ", --" + Arrays.asList(permissions)
                + "--grant-" + Arrays.asList((grantResults)));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
