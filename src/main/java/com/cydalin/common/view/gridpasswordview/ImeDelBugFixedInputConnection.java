/*
 * Wraps an input connection so that a one-character backspace from the input method becomes a DEL
 * key press, and DEL key-down events go to the ImeDelBugFixedEditText's delKeyEventListener
 * instead of the wrapped connection when a listener is set. All other deletes and key events pass
 * through to the wrapped target.
 */
package com.cydalin.common.view.gridpasswordview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class ImeDelBugFixedInputConnection extends InputConnectionWrapper {
    final ImeDelBugFixedEditText editText;

    public ImeDelBugFixedInputConnection(ImeDelBugFixedEditText editText,
                                         InputConnection target,
                                         boolean mutable) {
        super(target, mutable);
        this.editText = editText;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // a single-character backspace is turned into DEL key down/up events
        boolean ret;
        if (beforeLength == 1 && afterLength == 0) {
            ret = this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            // The key-up is sent only if the key-down returned true. Only ACTION_DOWN is
            // intercepted, so the key-up always reaches the wrapped connection.
            ret = ret && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            ret = super.deleteSurroundingText(beforeLength, afterLength);
        }
        return ret;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            // DEL key presses go to the edit text's listener when one is set
            if (editText.delKeyEventListener != null) {
                editText.delKeyEventListener.onDelKeyPressed();
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }
}
