/*
 * Receives each CommonDialog button press with the button and dialog.
 */
package com.cydalin.ui.view;

public interface DialogCallback {
    void DialogsCallBack(DialogButton whichBtn, CommonDialog dialog);
}
