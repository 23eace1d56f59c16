/*
 * Receives menu choices for a lock user: an action, a numeric code and the users-list index.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.business.device.door.bean.DlockUserInfo;

public interface OnUserActionListener {
    public void onAction(DoorlockUserAction action, DlockUserInfo userInfo, int which,int position);
}
