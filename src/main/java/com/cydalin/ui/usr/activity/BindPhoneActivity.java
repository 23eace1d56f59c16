/*
 * Runs a two-step phone binding screen with BindPhonePresenter. Step 1 shows the phone layout and
 * sends the account text to sendVerifyCode; step 2 shows the code layout and sends the phone and
 * code to bindPhoneWithCode. setStep switches the layouts, title and button text. The system back
 * button and the title back button return from step 2 to step 1 and set isNewAccount to false, or
 * finish the screen from step 1. The public showError and countdown methods update the hints and
 * code buttons for outside callers.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.CustomFilterSpaceEditText;
import com.cydalin.ui.usr.adapter.CustomGetVerCodeTextView;
import com.cydalin.ui.usr.controller.BindPhonePresenter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 
 * <p>Title : BindPhoneActivity</p>
 * <p>Description : 绑定手机账号</p>
 */

public class BindPhoneActivity extends BaseSpotmauActivity implements OnClickListener {
    private RelativeLayout phoneLayout, codeLayout;
    
    private CustomTitlebar titlebar;

    private Button submitButton;

    private TextView emailSentText, phoneSentText;

    private BindPhonePresenter presenter;

    private EditText accountEdit , codeEdit;
    
    private CustomFilterSpaceEditText phoneEdit;
    
    private CustomGetVerCodeTextView emailCodeButton, phoneCodeButton;
    
    /**
     * The current step, 1 or 2; setStep ignores any other value.
     */
    private int step = 1;
    
    /**
     * Passed to sendVerifyCode. It is true after each initView and false once the user goes back
     * from step 2.
     */
    private boolean isNewAccount = true;
    
    /**
     * 返回绑定邮箱的账号
     */
    private String getBoundEmail() {
        // Returns the email only for a user whose id is positive; otherwise null, which showError
        // passes on to the hint text.
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null && user.id > 0) {
            return user.email;
        } else {
            return null;
        }
    }
    
    /**
     * Back from step 2 goes to step 1 instead of closing, and marks the account as not new for the
     * next send.
     */
    final void handleBack() {
        if (step == 1) {
            finish();
        } else {
            setStep(1);
            isNewAccount = false;
        }
    }
    
	@Override
	public int getLayoutId() {
		return R.layout.ui_usr_bind_phone;
	}

	/**
	 * Any value other than 1 or 2 leaves the step and the views unchanged.
	 */
	public void setStep(int step) {
        if (2 == step) {
            this.step = 2;
            phoneLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            titlebar.setTitleTxt(ResUtils.getString2(R.string.text_verifying_phone));
            submitButton.setText(ResUtils.getString2(R.string.ResidenceID_Next));
        } else if (1 == step) {
            this.step = 1;
            phoneLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
            titlebar.setTitleTxt(ResUtils.getString2(R.string.text_input_phone_for_verify));
            submitButton.setText(ResUtils.getString2(R.string.ResidenceID_Login));
        }
    }
	
	/**
	 * Type 1 targets the email hint and type 2 the phone hint; other types do nothing. Hiding uses
	 * INVISIBLE, which keeps the layout space, and the text is only used when showing.
	 */
	public void showError(int type, boolean show, String   text) {
        switch (type) {
        case 1:
            if (show) {
                emailSentText.setVisibility(View.VISIBLE);
                emailSentText.setText(ResUtils.getFormattedString(R.string.text_sms_already_sent_to, new Object[]{ text }));
            } else {
                emailSentText.setVisibility(View.INVISIBLE);
            }
            break;
        case 2:
            if (show) {
                phoneSentText.setVisibility(View.VISIBLE);
                phoneSentText.setText(ResUtils.getFormattedString(R.string.text_sms_already_sent_to, new Object[]{ text }));
            } else {
                phoneSentText.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }
	
	/**
	 * When the countdown finishes, the matching "sent to" hint is hidden.
	 */
	public void onEmailCountdown(long millisInFuture, boolean finished) {
	    emailCodeButton.updateCountdown(millisInFuture, finished);
	    if (finished) {
	        showError(1, false, getBoundEmail());
	    }
	}
	public void onPhoneCountdown(long millisInFuture, boolean finished) {
	    phoneCodeButton.updateCountdown(millisInFuture, finished);
	    if (finished) {
	        showError(2, false, phoneEdit.getText().toString());
	    }
	}

	@Override
	public void initView() {
	    // Each view build treats the account as new again.
	    isNewAccount = true;
	    titlebar = (CustomTitlebar) findViewById(R.id.ctb_uapn_binnd_phone);
        titlebar.showTitleWithBack(ResUtils.getString2(R.string.text_input_phone_for_verify));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                switch (btn) {
                case LeftimgBtn:
                    handleBack();
                    break;
                }
            }
        });

        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
        submitButton = (Button) this.findViewById(R.id.btn_bind);
        accountEdit = (EditText) this.findViewById(R.id.et_banned_phone_account);
        codeEdit = (EditText) this.findViewById(R.id.et_banned_phone_code);
        phoneEdit = (CustomFilterSpaceEditText) this.findViewById(R.id.et_banned_phone_number);
        emailSentText = (TextView) this.findViewById(R.id.tv_sms_already_sent_to_email);
        phoneSentText = (TextView) this.findViewById(R.id.tv_sms_already_sent_to_phone);
        emailCodeButton = (CustomGetVerCodeTextView) this.findViewById(R.id.tv_get_ver_code);
        phoneCodeButton = (CustomGetVerCodeTextView) this.findViewById(R.id.tv_get_ver_code_v2);
        submitButton.setOnClickListener(this);
        emailCodeButton.setOnClickListener(this);
        phoneCodeButton.setOnClickListener(this);
        // Sets the starting visibility, title and button text; it needs every view above bound
        // first.
        setStep(1);
	}

	@Override
	public BasePresenter getPresenter() {
		return presenter;
	}

	@Override
    public void initData() {
        // The presenter exists only after initData, and getPresenter returns null before then.
        presenter = new BindPhonePresenter(this);
    }

    @Override
    public void onBackPressed() {
        // The system back button follows the same step rule as the title back button.
        handleBack();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_bind:
            // Step 1 sends the account field's text; step 2 sends the phone field and the code
            // field.
            if (step == 1) {
                presenter.sendVerifyCode(accountEdit.getText().toString(), isNewAccount);
            } else if (step == 2){
                presenter.bindPhoneWithCode(phoneEdit.getText().toString(), codeEdit.getText().toString());
            }
            break;
        case R.id.tv_get_ver_code:
            presenter.restoreEmailState();
            break;
        case R.id.tv_get_ver_code_v2:
            presenter.requestPhoneCode(phoneEdit.getText().toString());
            break;
        }
    }
}
