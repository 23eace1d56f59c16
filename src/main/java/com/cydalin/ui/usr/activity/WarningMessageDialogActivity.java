/*
 * Dialog-style activity that shows a warning title and message from its intent, with two buttons.
 * The left button just closes it, while the right one opens the alarm dialog and then closes it.
 * It will not stay open while the alarm dialog activity is on top of the activity stack: it checks
 * this on create and on every start and finishes itself in that case. A new intent sent to a
 * running instance replaces the shown title and text. The base activity supplies the layout
 * through getLayoutId and binds the views through initView. There is no presenter.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.main.ActivityStack;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.home.activity.AlarmDialogActivity;

public class WarningMessageDialogActivity extends BaseSpotmauActivity {
    private TextView cancelText;
    private TextView confirmText;
    private String title;
    private String text;
    private int level;
    private LinearLayout cancelButton;
    private LinearLayout confirmButton;
    private TextView titleView;
    private TextView messageView;
    private View topDivider;
    private View bottomDivider;

    /**
     * Finishes the held activity only when the broadcast action equals the close action, ignoring
     * case; any other action is ignored.
     */
    public static class CloseWarningNoticeReceiver extends BroadcastReceiver {
        WarningMessageDialogActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.spotmau.msg.warning.DIALOG_CLOSE".equalsIgnoreCase(intent.getAction())) {
                this.activity.finish();
            }
        }
    }

    /**
     * The views stay null until initView looks them up.
     */
    public WarningMessageDialogActivity() {
        this.titleView = null;
        this.messageView = null;
        this.topDivider = null;
        this.bottomDivider = null;
    }

    /**
     * Used for both the starting intent and onNewIntent, so a later warning replaces the shown
     * text; the title and message views must already be bound.
     */
    private void handleIntent(Intent aIntent) {
        parseIntent(aIntent);
        setTitleText(this.title);
        setMessageText(this.text);
    }

    /**
     * Missing title or text extras yield null strings, and a missing level yields 3.
     */
    private void parseIntent(Intent aIntent) {
        this.title = aIntent.getStringExtra("key_msg_title");
        this.text = aIntent.getStringExtra("key_msg_text");
        this.level = aIntent.getIntExtra("msg_level", 3);
        Logger.log("WarningMessageDialog", "parseIntent:mMsgText=" + this.text + " mMsgText=" + this.text);
    }

    /**
     * Centers the title both within its parent and inside its own bounds; the cast requires the
     * parent to be a LinearLayout.
     */
    private void setTitleText(String aTitle) {
        ((LinearLayout.LayoutParams) this.titleView.getLayoutParams()).gravity = Gravity.CENTER;
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setText(aTitle);
    }

    private void setMessageText(String aText) {
        this.messageView.setText(aText);
    }

    // The dialog is not shown while the alarm dialog is the top activity.
    private boolean shouldShowDialog() {
        boolean shouldShow = true;
        try {
            Activity top = ActivityStack.getInstance().getLastActivity();
            // shouldShow becomes false only when top is non-null and is an AlarmDialogActivity; a
            // null top or any other activity keeps it true.
            if (!(top == null || !(top instanceof AlarmDialogActivity))) {
                shouldShow = false;
            }
        } catch (Exception e) {
            // Any failure reading the stack is logged and the dialog is still shown.
            Logger.log("WarningMessageDialog", "isShouldShow:error=" + Log.getStackTraceString(e));
        }
        return shouldShow;
    }

    /**
     * Called by ConfirmClickListener before finish, so the alarm dialog is started while this
     * activity still exists.
     */
    final void dismissNotice() {
        ActivityNavigator.startAlarmDialog(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_dialog;
    }

    @Override
    public void initView() {
        // Only the title is null-checked; the message, dividers and both buttons are used
        // directly, so the layout must contain them.
        this.messageView = (TextView) findViewById(R.id.control_customize_dialog_text);
        this.messageView.setGravity(Gravity.CENTER);
        this.titleView = (TextView) findViewById(R.id.control_customize_title);
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setTextColor(ResUtils.getColor2(R.color.public_text_content_gray));
            this.titleView.setText(2131099955);
        }
        this.topDivider = findViewById(R.id.dialog_btn_devider);
        this.topDivider.setVisibility(View.VISIBLE);
        this.bottomDivider = findViewById(R.id.title_bottom_line);
        this.bottomDivider.setVisibility(View.VISIBLE);
        this.cancelText = (TextView) findViewById(R.id.dialog_left_button_text);
        this.cancelText.setText(2131099767);
        this.cancelText.setTextColor(ResUtils.getColor2(R.color.public_text_content_gray_50));
        this.cancelButton = (LinearLayout) findViewById(R.id.dialog_left_button_layout);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.confirmText = (TextView) findViewById(R.id.dialog_right_button_text);
        this.confirmText.setText(2131099765);
        this.confirmText.setTextColor(ResUtils.getColor2(R.color.public_main_color));
        this.confirmButton = (LinearLayout) findViewById(R.id.dialog_right_button_layout);
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleIntent below writes to the title and message views, so initView must have bound
        // them during super.onCreate.
        super.onCreate(savedInstanceState);
        if (shouldShowDialog()) {
            // Touching outside the dialog does not finish it.
            setFinishOnTouchOutside(false);
            handleIntent(getIntent());
            return;
        }
        Logger.log("WarningMessageDialog", "onCreate:finish:alarm dialog is on top!");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rereads the title, text and level from the new intent and updates the views.
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked again on each start, for example when the activity returns to the foreground
        // after the alarm dialog has come to the top.
        if (shouldShowDialog()) {
            return;
        }
        Logger.log("WarningMessageDialog", "onStart:finish:alarm dialog is on top!");
        finish();
    }
}
