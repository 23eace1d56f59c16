/*
 * Handles a tap on one entry of the long-press menu that DoorlockUserAdapter shows for a user row.
 * It turns the menu index into a DoorlockUserAction plus a numeric code and passes both to the
 * adapter's actionListener. The row type decides what each index means. On the owner row, index 0
 * asks to set the password and 1 only closes the menu. On a member row, indexes 0, 1 and 2 mean
 * edit, reset password and delete, and 3 only closes. showActionMenu builds a new instance each
 * time it opens the menu, so position and info belong to the row that was long-pressed.
 */
package com.cydalin.ui.device.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.common.util.Logger;

class ActionMenuItemListener implements AdapterView.OnItemClickListener{
    
    final  DoorlockUserAdapter owner;
    final int position;
    final DlockUserInfo info;
    
    ActionMenuItemListener(DoorlockUserAdapter owner,int position,DlockUserInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        // view types: 0 owner, 2 member
        if(owner.getItemViewType(position) == 0){
            switch (which) {
            case 0:
                Logger.log("DoorlockUserListAdapter", "家长条目长按--点击修改开锁密码");
                // Code 4 marks the owner's password. The owner row is list position 0 and also
                // users index 0, so position is passed unchanged.
                owner.actionListener.onAction(DoorlockUserAction.go2SetPwd, info, 4, position);//家长开锁密码
                owner.actionMenu.dismiss();
                break;
            

            case 1:
                owner.actionMenu.dismiss();
                break;
            default:
                break;
            }
        }
        if(owner.getItemViewType(position) == 2){
            switch(which) {
            case 0:
                Logger.log("DoorlockUserListAdapter","成员条目长按--点击编辑门锁用户");
                // Member rows start at list position 2 because a spacer sits at 1, so position-1
                // gives the users index: row 2 maps to users[1]. Codes 1, 2 and 3 here separate
                // edit, reset and delete.
                owner.actionListener.onAction(DoorlockUserAction.go2EditUser,info,1,position-1);//编辑用户信息
                owner.actionMenu.dismiss();
                break;
                
            case 1:
                Logger.log("DoorlockUserListAdapter","成员条目长按--点击重置开锁密码");
                owner.actionListener.onAction(DoorlockUserAction.go2SetPwd,info,2,position-1);//重置密码
                owner.actionMenu.dismiss();
                break;
            case 2:
                Logger.log("DoorlockUserListAdapter","成员条目长按--点击删除门锁用户");
                owner.actionListener.onAction(DoorlockUserAction.go2DeletUser,info,3,position-1);//删除门锁用户
                owner.actionMenu.dismiss();
                break;
              case 3:
                  owner.actionMenu.dismiss();
                  break;
              default:
                      break;    
            }
        }
        // Closes the menu for any index that matched no case, so the menu is closed after every
        // tap.
        if(owner.actionMenu.isShowing()){
            owner.actionMenu.dismiss();
        }
    }
}
