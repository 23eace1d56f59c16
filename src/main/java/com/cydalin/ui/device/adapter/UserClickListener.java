/*
 * Forwards a tap on a door-lock user row to the adapter's clickListener, always with code 5, and
 * converts the row position to a users index. The owner row passes 0, member rows pass position-1,
 * and the spacer is ignored. Member taps also close the action menu if it is open.
 */
package com.cydalin.ui.device.adapter;

import android.view.View;

import com.cydalin.business.device.door.bean.DlockUserInfo;

class UserClickListener implements View.OnClickListener{
    final int position;
    final DlockUserInfo info;
    final DoorlockUserAdapter owner;
    UserClickListener(DoorlockUserAdapter owner,int position,DlockUserInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // view types: 0 owner, 1 spacer, 2 member
        if(owner.getItemViewType(position) != 1){
            if(owner.getItemViewType(position) == 0){
                owner.clickListener.onOperation(info, 5,position);
            }else{
                if(owner.getItemViewType(position) == 2){
                    owner.clickListener.onOperation(info,5,position-1);
                }
                if(owner.actionMenu != null && owner.actionMenu.isShowing()){
                    owner.actionMenu.dismiss();
                }
               
            }
        }
    }

}
