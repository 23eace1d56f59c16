/*
 * Names the menu-driven requests that ActionMenuItemListener sends to OnUserActionListener.
 */
package com.cydalin.ui.device.adapter;

//for actionItem
public enum DoorlockUserAction {
    go2DeletUser, 
    go2SetPwd, 
    go2EditUser,
}
