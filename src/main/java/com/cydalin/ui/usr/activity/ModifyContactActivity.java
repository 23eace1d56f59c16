/*
 * Runs a two-step contact change screen: the first panel takes the current value and asks for a
 * code, and the second takes a new value plus a code and submits it. The mode field records which
 * panel is showing. switchMode shows that panel and relabels the submit button, and goBack steps
 * from the second panel back to the first before it closes the screen. All requests go through
 * ModifyContactController, which is built with this activity in initData; the listeners set in
 * initView read presenter, so initData must have run before any click. showError, applyMode and
 * onVerCodeUpdate are public hooks that update error labels, code-field styling and countdowns.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.CustomFilterSpaceEditText;
import com.cydalin.ui.usr.adapter.CustomGetVerCodeTextView;
import com.cydalin.ui.usr.controller.ModifyContactController;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/***
 * 修改联系方式
 */
public class ModifyContactActivity extends BaseSpotmauActivity {

    /**
     * Ids passed to showError and onVerCodeUpdate to pick the first-panel or second-panel widgets;
     * both methods ignore any other id.
     */
    private static final int VERCODE_TO_OLD = 1;
    private static final int VERCODE_TO_NEW = 2;
    /**
     * The only mode value checked by name; any other value means the second panel.
     */
    private static final int MODE_FILLIN_CELL = 1;
    private CustomTitlebar titlebar;
    private RelativeLayout firstPanel;
    private RelativeLayout secondPanel;
    private TextView firstErrorText;
    private TextView secondErrorText;
    private CustomGetVerCodeTextView firstVerCodeButton;
    private CustomGetVerCodeTextView secondVerCodeButton;
    EditText firstInput;
    EditText secondInput;
    CustomFilterSpaceEditText codeInput;
    private Button submitButton;

    /**
     * Starts on the first panel; within this class only switchMode and goBack write it.
     */
    int mode = MODE_FILLIN_CELL;  //决定 UI 控制逻辑
    /**
     * Passed with the first value to requestCodeForContact. initView sets it true, and goBack sets
     * it false on a return from the second panel, so the next request from the first panel carries
     * false.
     */
    boolean verifyRequired = true;
    ModifyContactController presenter;
    String firstValue;
    String secondValue;
    String inputValue;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_contact;
    }
    /**
     * 显示或隐藏错误信息
     *
     * @param verCodeType 验证码类型  VERCODE_TO_OLD ：表示旧手机号码验证码  VERCODE_TO_NEW ：表示新手机号码验证码
     * @param show   true 显示错误提示，false 隐藏错误提示
     * @param errorTxt    错误提示字符串
     */
    public void showError(int verCodeType, boolean show, String errorTxt) {
        // An id other than the two constants changes nothing. Hiding uses INVISIBLE, so the label
        // keeps its space and the layout does not jump.
        switch (verCodeType) {
            case VERCODE_TO_OLD:
                if (show) {
                    firstErrorText.setVisibility(View.VISIBLE);
                    firstErrorText.setText(ResUtils.getFormattedString(R.string.err_format, errorTxt));
                } else {
                    firstErrorText.setVisibility(View.INVISIBLE);
                }
                break;
            case VERCODE_TO_NEW:
                if (show) {
                    secondErrorText.setVisibility(View.VISIBLE);
                    secondErrorText.setText(ResUtils.getFormattedString(R.string.err_format, errorTxt));

                } else {
                    secondErrorText.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }

    @Override
    public void initData() {
        presenter = new ModifyContactController(this);
    }

    @Override
    public void initView() {
        // Reset so that a freshly built view asks for the first code with verification on.
        verifyRequired = true;
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar_contact);
        titlebar.showTitleVisibleOnly(ResUtils.getString2(R.string.contact_way));

        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton btn, View argView) {
                switch (btn) {
                    case LeftimgBtn:
                        // The back arrow takes the same path as the hardware back key.
                        goBack();
                        break;
                    default:
                        break;
                }
            }
        });

        firstPanel = (RelativeLayout) findViewById(R.id.first_phone_panel);
        secondPanel = (RelativeLayout) findViewById(R.id.second_phone_panel);
        firstErrorText = (TextView) findViewById(R.id.first_phone_error);
        secondErrorText = (TextView) findViewById(R.id.second_phone_error);
        firstVerCodeButton = (CustomGetVerCodeTextView) findViewById(R.id.get_vercode);
        secondVerCodeButton = (CustomGetVerCodeTextView) findViewById(R.id.second_btn_text);
        firstInput = (EditText) findViewById(R.id.first_phone_number);
        secondInput = (EditText) findViewById(R.id.second_phone_number);
        codeInput = (CustomFilterSpaceEditText) findViewById(R.id.second_vercode);
        submitButton = (Button) findViewById(R.id.button_action);

        firstVerCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first panel's code button only asks the controller to resume its countdown;
                // it sends no typed text.
                presenter.resumeCountdown();
            }
        });
        secondVerCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The second code button reads the new value from secondInput, keeps it in
                // inputValue and hands it to verifySecondCode.
                inputValue = secondInput.getText().toString();
                presenter.verifySecondCode(inputValue);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One button serves both steps. On the first panel it requests a code for the
                // typed current value; on the second it submits the new value with the code typed
                // in codeInput.
                if (MODE_FILLIN_CELL == mode) {
                    firstValue = firstInput.getText().toString();
                    presenter.requestCodeForContact(firstValue, verifyRequired);
                } else {
                    inputValue = codeInput.getText().toString();
                    secondValue = secondInput.getText().toString();
                    presenter.submitNewContact(secondValue, inputValue);
                }
            }
        });
    }

    public void goBack() {
        // On the first panel, back closes the screen; on the second, it returns to the first panel
        // and clears verifyRequired instead of closing.
        if (MODE_FILLIN_CELL == mode) {
            finish();
        } else {
            mode = MODE_FILLIN_CELL;
            switchMode(mode);
            verifyRequired = false;
        }

    }

    public void switchMode(int mode) {
        // Stores the mode as well, so goBack and the submit button act on the panel now shown.
        this.mode = mode;
        if (mode == MODE_FILLIN_CELL) {
            firstPanel.setVisibility(View.VISIBLE);
            secondPanel.setVisibility(View.GONE);
            submitButton.setText(ResUtils.getString2(R.string.action_getvercode));
        } else {
            firstPanel.setVisibility(View.GONE);
            secondPanel.setVisibility(View.VISIBLE);
            submitButton.setText(ResUtils.getString2(R.string.action_nextstep));
        }
    }

    public void applyMode(int mode) {
        // The literal 2 picks the phone style: phone code hint, phone code icon and a numeric
        // keyboard. Any other value picks the email style with a text keyboard. Example:
        // applyMode(1) sets the back text to the contact-way label and the input type to
        // TYPE_CLASS_TEXT.
        if (mode == 2) {
            titlebar.setBackTxt(ResUtils.getString2(R.string.phone_num));
            codeInput.setHint(ResUtils.getString2(R.string.tip_input_phone_vercode));
            Drawable drawable = getResources().getDrawable(
                    R.drawable.skin_tab_login_vercode_selector);
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            codeInput.setCompoundDrawables(drawable, null, null, null);
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            titlebar.setBackTxt(ResUtils.getString2(R.string.contact_way));
            codeInput.setHint(ResUtils.getString2(R.string.tip_enter_email_code));
            Drawable drawable = getResources().getDrawable(
                    R.drawable.skin_tab_login_email_code_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            codeInput.setCompoundDrawables(drawable, null, null, null);
            codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed, so the base class never sees it and goBack
        // decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * 更新验证码倒计时
     *
     * @param verifyId    验证码类型
     * @param restTime    验证码再次发送剩余时间
     * @param isNewCounts 为 true 时同时隐藏对应的错误提示
     */
    public void onVerCodeUpdate(int verifyId, long restTime, boolean isNewCounts) {
        // The remaining time goes to the matching button. When isNewCounts is true, that panel's
        // error is also hidden; for example, onVerCodeUpdate(VERCODE_TO_NEW, t, true) restarts the
        // second button's countdown and hides secondErrorText.
        if (VERCODE_TO_OLD == verifyId) {
            firstVerCodeButton.updateCountdown(restTime, isNewCounts);
            if (isNewCounts) {
                showError(verifyId, false, null);

            }
        } else if (VERCODE_TO_NEW == verifyId) {
            secondVerCodeButton.updateCountdown(restTime, isNewCounts);
            if (isNewCounts) {
                showError(verifyId, false, null);
            }
        }

    }
}
