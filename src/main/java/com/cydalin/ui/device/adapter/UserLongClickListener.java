/*
 * Opens the adapter's action menu for the long-pressed row, passing the row's position, view and
 * user.
 */
package com.cydalin.ui.device.adapter;

import android.view.View;

import com.cydalin.business.device.door.bean.DlockUserInfo;

class UserLongClickListener implements View.OnLongClickListener{
    final int position;
    final DlockUserInfo info;
    final DoorlockUserAdapter owner;
    UserLongClickListener(DoorlockUserAdapter owner,int position,DlockUserInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.showActionMenu(position, v, info);
        // Returning false reports the long click to the view system as not consumed.
        return false;
    }
   
}
