/*
 * Identifies which CommonDialog button was pressed, left or right.
 */
package com.cydalin.ui.view;

public enum DialogButton {
    leftButton,
    rightButton
}
