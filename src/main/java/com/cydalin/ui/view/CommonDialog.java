/*
 * Builds a confirm-style dialog from one inflated layout: a title, a message or replaceable
 * content area, and a two-button bar. The constructor inflates and looks up the views at once, so
 * setters work before the dialog is shown. onCreate installs the root through the superclass,
 * because this class's own setContentView overrides instead place views inside the middle content
 * area. Button presses reach the DialogCallback only after setCallback, which is also where the
 * click listener is attached to both buttons.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.common.util.ResUtils;

/**
 * 一个简单的对话框，由标题、文字描述、两个按钮组成，供用户确认或选择
 *
 */
public class CommonDialog extends WidthLimitDialog {

    public Context context;

    private Window dialogWindow = null;

    private LinearLayout rootView = null;
    private LinearLayout contentContainer = null;
    private TextView messageText = null;
    private TextView titleText = null;

    private View titleDivider = null;
    private View messageDivider = null;
    private View buttonDivider = null;

    private LinearLayout buttonBar;
    private LinearLayout leftButton;
    private LinearLayout rightButton;
    private TextView leftButtonText;
    private TextView rightButtonText;

    /**
     * Null until setCallback; clicks are ignored while it stays null.
     */
    DialogCallback callback = null;

    private final int dismissCode = 1111;
    private long timeoutMillis = 60*1000;

    public CommonDialog(Context context) {
        super(context, R.style.CameraDialog);
        this.context = context;
        dialogWindow = this.getWindow();
        initViews();
    }

    /**
     * Runs from the constructor, so the view fields are set before any setter or onCreate reads
     * them.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.dialog_layout, null);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.dialog_middle_area);
        messageText = (TextView) rootView.findViewById(R.id.dialog_middle_area_desc);
        titleText = (TextView) rootView.findViewById(R.id.control_customize_title);
        titleDivider = rootView.findViewById(R.id.dialog_top_line);
        messageDivider = rootView.findViewById(R.id.dialog_middle_line);
        buttonDivider = rootView.findViewById(R.id.dialog_footer_line);
        buttonBar = (LinearLayout) rootView.findViewById(R.id.confirm_cancle_container);
        leftButton = (LinearLayout) rootView.findViewById(R.id.dialog_left_button_layout);
        rightButton = (LinearLayout) rootView.findViewById(R.id.dialog_right_button_layout);
        leftButtonText = (TextView) rootView.findViewById(R.id.cancel_btn_text);
        rightButtonText = (TextView) rootView.findViewById(R.id.ok_btn_text);
    }

    public void setMessage(int resId) {
        setMessage(ResUtils.getString2(resId));
    }

    /**
     * Both ids must be positive or neither text changes: passing a valid left id with a right id
     * of 0 leaves both buttons as they were.
     */
    public void setButtonTexts(int leftResId, int rightResId) {
        if (leftResId > 0 && rightResId > 0) {
            setButtonTexts(ResUtils.getString2(leftResId), ResUtils.getString2(rightResId));
        }
    }

    /**
     * A null callback keeps the listener attached, but clicks then do nothing.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;

        leftButton.setOnClickListener(buttonClickListener);
        rightButton.setOnClickListener(buttonClickListener);
    }

    public void setMessage(String message) {
        if(messageText != null){
            messageText.setText(message);
        }
    }

    /**
     * A null argument keeps that button's current text, so one side can be changed alone.
     */
    public void setButtonTexts(String leftText, String rightText){
        if(leftText != null){
            leftButtonText.setText(leftText);
        }
        if(rightText != null){
            rightButtonText.setText(rightText);
        }
    }

    public void setTitleDividerVisible(boolean visible){
        if (visible) {
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            titleDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a color resource id resolved through ResUtils, unlike the button color setters, which
     * take a color value.
     */
    public void setTitleColor(int colorId){
        titleText.setTextColor(ResUtils.getColor2(colorId));
    }

    public void setMessageDividerVisible(boolean visible){
        if (visible) {
            messageDivider.setVisibility(View.VISIBLE);
        } else {
            messageDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Centers both the title view within its row and the text inside it.
     */
    public void centerTitle(){
        LinearLayout.LayoutParams titleLayoutParam = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        titleLayoutParam.gravity = Gravity.CENTER;
        titleText.setGravity(Gravity.CENTER);
    }

    public void setButtonBarBackground(int resId) {
        buttonBar.setBackgroundResource(resId);
    }

    public void hideLeftButton(){
        leftButton.setVisibility(View.GONE);
    }

    /** Shows the message line. */
    public void showMessageView(){
        messageText.setVisibility(View.VISIBLE);
    }

    /** Both buttons, or only the right one. */
    public void setTwoButtons(boolean two){
        // Only the left button is toggled; the right one stays visible either way.
        leftButton.setVisibility(two ? View.VISIBLE : View.GONE);
    }

    /** Type 0 is a text dialog: its message line is shown. */
    public void setType(int type){
        // Any other type leaves the message view's visibility unchanged.
        if (type == 0) {
            showMessageView();
        }
    }

    public void setLeftButtonColor(int colorId) {
        // colorId goes straight to setTextColor, so it must be an ARGB color value, not a resource
        // id.
        leftButtonText.setTextColor(colorId);
    }

    public void setRightButtonColor(int colorId){
        rightButtonText.setTextColor(colorId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly, because this class's overrides would put the root into
        // its own content container.
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Passes null params, so the inflated view gets the container's default params, not the
        // FILL_PARENT/WRAP_CONTENT used by setContentView(View).
        setCustomContentView(layoutResID, null);
    }

    public void setCustomContentView(int layoutResID,ViewGroup.LayoutParams layoutParam) {
        View contentView = LayoutInflater.from(context).inflate(layoutResID, null);
        setContentView(contentView,layoutParam);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Replaces whatever the middle area holds; a null view just empties it, and nothing
        // happens while contentContainer is null.
        View contentView = view;
        if (contentContainer != null) {
            if (contentContainer.getChildCount() > 0) {
                contentContainer.removeAllViews();
            }
            if (contentView != null) {
                if (params == null) {
                    contentContainer.addView(contentView);
                } else {
                    contentContainer.addView(contentView, params);
                }
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (titleText != null) {
            // Makes the title visible as well as setting its text.
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(ResUtils.getString2(titleId));
        }
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // Dispatches by the clicked view's id: the left layout maps to
                // DialogButton.leftButton, the right to rightButton.
                switch (v.getId()) {
                    case R.id.dialog_left_button_layout:
                        callback.DialogsCallBack(DialogButton.leftButton, CommonDialog.this);
                        break;
                    case R.id.dialog_right_button_layout:
                        callback.DialogsCallBack(DialogButton.rightButton, CommonDialog.this);
                        break;
                }
            }
        }
    };

}
