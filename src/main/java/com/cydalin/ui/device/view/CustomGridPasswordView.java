/*
 * Shows a row of passwordLength equal-width cells, each holding a dot that becomes visible as
 * characters are entered, and keeps the typed text in a String. setPasswordAppend, deleteLastDigit
 * and clearPassword change the text and the dots together, using the text length to pick which dot
 * to show or hide. The OnTextSelectedListener receives the text when its length reaches
 * passwordLength. Background, dot image and length come from DoorlockPwdView styled attributes.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGridPasswordView extends LinearLayout {
    private Context context;

    private int passwordLength = 6;
    private int backgroundRes = R.drawable.keybg_n;
    private int dotRes = R.drawable.icon_dot;

    private List<ImageView> dotViews;

    private String password = "";
    private OnTextSelectedListener changeListener;

    public CustomGridPasswordView(Context context) {
        this(context, null);
    }

    public CustomGridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attribute indexes 2, 1 and 0 give the background, the dot drawable and the length, all
        // read with getInt. A backgroundRes of -1 leaves the background unset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoorlockPwdView);
        if (a.hasValue(2)) {
            backgroundRes = a.getInt(2, -1);
        }
        if (a.hasValue(1)) {
            dotRes = a.getInt(1, -1);
        }
        if (a.hasValue(0)) {
            passwordLength = a.getInt(0, -1);
        }
        a.recycle();

        initOrientation();
        initDots();
    }

    private void initOrientation() {
        setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    private void initDots() {
        if (this.dotViews == null) {
            // List index i holds the dot of the i-th cell, matching the order in which the cells
            // are added.
            this.dotViews = new ArrayList<>(passwordLength);
        }
        dotViews.clear();

        if (-1 != backgroundRes) {
            setBackgroundResource(backgroundRes);
        }

        for (int i = 0; i < passwordLength; i++) {
            ImageView dot = createDotView();
            dotViews.add(i, dot);
        }
    }

    /**
     * Each dot sits in its own LinearLayout with weight 1, so the cells share the row width
     * evenly. The dot starts INVISIBLE rather than GONE, so hidden dots still take their space.
     */
    private ImageView createDotView() {
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(dotRes);
        imageView.setVisibility(View.INVISIBLE);
        container.addView(imageView);

        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
        addView(container);
        return imageView;
    }

    /**
     * Fires only when the text length equals passwordLength.
     */
    private void notifyIfComplete() {
        if (password.length() == passwordLength && changeListener != null) {
            changeListener.onTextSelected(password.toString());
        }
    }

    public void clearPassword() {
        if (password.length() > 0) {
            password = "";
            for (ImageView image : dotViews) {
                image.setVisibility(View.INVISIBLE);
            }
            notifyIfComplete();
        }
    }

    public void deleteLastDigit() {
        if (password.length() > 0) {
            // The dot for the last character is hidden before the text shrinks; for example, 1234
            // hides dot 3 and leaves 123. The listener is not called here.
            ImageView image = dotViews.get(password.length() - 1);
            image.setVisibility(View.INVISIBLE);
            if (password.length() <= 1) {
                password = "";
            } else {
                password = password.substring(0, password.length() - 1);
            }
        }
    }


    public String getPassword() {
        return password.toString();
    }

    public void setOnPasswordChangeListListener(OnTextSelectedListener listener) {
        changeListener = listener;
    }

    public void setPasswordAppend(String append) {
        // Input is ignored once the text is full. The dot at the new length minus one is shown, so
        // with 5 characters and length 6, one more single-character append lights dot 5 and
        // completes the password.
        if (password.length() < passwordLength) {
            password += append;
            ImageView image = dotViews.get(password.length() - 1);
            image.setVisibility(View.VISIBLE);
            notifyIfComplete();
        }
    }
}
