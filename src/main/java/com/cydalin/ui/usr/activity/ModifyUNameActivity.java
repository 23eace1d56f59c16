/*
 * Edits the user name and the password on one screen with two panels: the info panel holds the
 * three password fields, and the name panel holds the name input. The save button passes the typed
 * name to ModifyUNameController.onNameChanged. The submit button passes the original, new and
 * confirm passwords, in that order, to changePassword; the activity does no checking of them
 * itself. switchPanel and setNameHint are public hooks that change which panel shows and the name
 * hint. Back, from the title arrow or the key, closes the screen whichever panel is up.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.controller.ModifyUNameController;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class ModifyUNameActivity extends BaseSpotmauActivity {

    /**
     * Created with this activity in initData; the click listeners read it, so it must exist before
     * any tap.
     */
    ModifyUNameController presenter;
    private LinearLayout infoPanel;
    private Button saveButton;
    private CustomTitlebar titlebar;
    EditText newPwdInput;
    EditText originPwdInput;
    EditText confirmPwdInput;
    EditText nameInput;
    private Button submitButton;
    private RelativeLayout namePanel;
    /**
     * Hold the last strings read from the inputs at click time; they do not track later typing.
     */
    String nameValue;
    String newPwd;
    String originPwd;
    String confirmPwd;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_uname;
    }

    @Override
    public void initData() {
        presenter = new ModifyUNameController(this);
    }

    @Override
    public void initView() {
        infoPanel = (LinearLayout) findViewById(R.id.modify_info_panel);
        namePanel = (RelativeLayout) findViewById(R.id.modify_username_panel);
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar_password);
        titlebar.showTitleVisibleOnly(ResUtils.getString2(R.string.username_modify));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton btn, View argView) {
                switch (btn) {
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        nameInput = (EditText) findViewById(R.id.username_input);
        originPwdInput = (EditText) findViewById(R.id.origin_password);
        newPwdInput = (EditText) findViewById(R.id.new_password);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_password);
        saveButton = (Button) findViewById(R.id.save_button);
        submitButton = (Button) findViewById(R.id.button_modify_pwd);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nameValue = nameInput.getText().toString();
                presenter.onNameChanged(nameValue);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read at click time in this order, which matches the argument order of
                // changePassword.
                originPwd = originPwdInput.getText().toString();
                newPwd = newPwdInput.getText().toString();
                confirmPwd = confirmPwdInput.getText().toString();
                presenter.changePassword(originPwd, newPwd, confirmPwd);
            }
        });

    }

    /***
     * 切换显示的面板 0.infoPanel|1.namePanel
     */
    public void switchPanel(int mode) {
        // 0 shows the info panel and 1 shows the name panel, each with its own back label; any
        // other value leaves both panels as they are.
        if (mode == 0) {
            infoPanel.setVisibility(View.VISIBLE);
            namePanel.setVisibility(View.GONE);
            titlebar.setBackTxt(ResUtils.getString2(R.string.username_modify));
        } else if (1 == mode) {
            infoPanel.setVisibility(View.GONE);
            namePanel.setVisibility(View.VISIBLE);
            titlebar.setBackTxt(ResUtils.getString2(R.string.title_modify_username));
        }

    }

    /**
     * 设置用户名输入框的提示文字
     */
    public void setNameHint(String nameHint) {
        nameInput.setHint(nameHint);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumed on key up, so back does not return to the info panel from the name panel; it
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }
}
