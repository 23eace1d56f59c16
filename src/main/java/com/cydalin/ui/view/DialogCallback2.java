/*
 * Receives changed text, plus separate clear and dismiss notifications.
 */
package com.cydalin.ui.view;

public abstract interface DialogCallback2 {
    void onTextChanged(String text);

    void onClear();

    void onDismiss();
}
