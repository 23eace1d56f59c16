/*
 * Receives plain taps on a user row, with code 5 and the users-list index.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.business.device.door.bean.DlockUserInfo;

public interface OnUserClickListener {
    public void onOperation(DlockUserInfo userInfo,int which,int position);
}
