/*
 * Stacks a digit grid, a 1 dp divider and an on-screen number pad vertically to collect a
 * door-lock password. Key presses flow from the pad's listener into the grid, which appends or
 * deletes digits. Callers read or reset the entry through getPassword and clear, and can watch
 * changes through a listener handed on to the grid.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.spotmauasfsdrsijh.R;

public class DoorlockInputPwdView extends LinearLayout {

    CustomGridPasswordView passwordView;
    private CustomKeyboard keyboard;
    private Context context;

    public DoorlockInputPwdView(Context context) {
        this(context, null);
    }

    public DoorlockInputPwdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoorlockInputPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        initViews();
        initListeners();
    }


    private void initViews() {

        passwordView = new CustomGridPasswordView(context);
        LinearLayout.LayoutParams pwdLP = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pwdLP.gravity = Gravity.CENTER;
        pwdLP.topMargin = ScreenUtils.dip2px(context, 30);
        pwdLP.bottomMargin = ScreenUtils.dip2px(context, 60);
        addView(passwordView, pwdLP);

        View lineView = new View(context);
        lineView.setBackgroundColor(ResUtils.getColor2(R.color.list_divider));
        LinearLayout.LayoutParams lineLP = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 1));
        addView(lineView, lineLP);

        keyboard = new CustomKeyboard(context);
        addView(keyboard);
    }

    private void initListeners() {
        keyboard.setOnIntemClickListener(new OnNumberClickListener() {

            @Override
            public void onNumberClicked(int position, String result) {

                // The pad reports its delete key as the string "-1"; every other key result is
                // appended to the grid as given.
                if (result == "-1") {//Delete
                    passwordView.deleteLastDigit();
                } else {
                    passwordView.setPasswordAppend(result);
                }

            }
        });
    }

    public void clear() {
        if (passwordView != null) {
            passwordView.clearPassword();
        }
    }


    /**
     * Returns null only when the grid is missing, which cannot happen once the constructor has
     * run.
     */
    public String getPassword() {
        if (passwordView != null) {
            return passwordView.getPassword();
        }
        return null;
    }

    /**
     * @param margin to keyboard bottom
     */
    public void setKeyboardMargin(float margin) {
        // The margin is given in dp and replaces the 60 dp default gap between the grid and the
        // divider. If the grid has no layout params yet, fresh wrap-content params are used.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) passwordView.getLayoutParams();
        if (null == params) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.bottomMargin = ScreenUtils.dip2px(context, margin);
        passwordView.setLayoutParams(params);
    }

    /**
     * A null listener is ignored rather than clearing the one already set on the grid.
     */
    public void setOnPasswordChangeListListener(OnTextSelectedListener listener) {
        if (listener != null) {
            passwordView.setOnPasswordChangeListListener(listener);
        }
    }
}
