/*
 * EditText that wraps every input connection the framework requests in an
 * ImeDelBugFixedInputConnection, which is given this view. It also holds a DelKeyEventListener
 * that callers set through setDelKeyEventListener.
 */
package com.cydalin.common.view.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 类表述:修复无法获取删除按键事件的EditText
 */
public class ImeDelBugFixedEditText extends EditText {
    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Package-visible field that stays null until setDelKeyEventListener is called.
     */
    DelKeyEventListener delKeyEventListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The connection from the superclass is passed to the wrapper together with this view and
        // true.
        return new ImeDelBugFixedInputConnection(this, super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }
}
