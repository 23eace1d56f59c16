/*
 * Forwards broadcasts to UserInfoController: the left-fragment action with is_update set to true
 * makes it reload the current user, and every other action, the device-unbound one included, is
 * only logged.
 */
package com.cydalin.ui.usr.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydalin.common.util.Logger;

class UserInfoReceiver extends BroadcastReceiver{
	
	final UserInfoController controller;
	
	UserInfoReceiver(UserInfoController controller){
		this.controller = controller;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		String action = intent.getAction();
		if(action==null){
			Logger.info("userinfocontroller", "notify action is null");
			return;
		}
		Logger.info("userinfocontroller", "notify action:"+action);
		if("com.e1719.maa.view.left.LeftFragment".equals(action)){
			boolean update = Boolean.valueOf(intent.getBooleanExtra("is_update", false));
			if(update){
					controller.refreshUser();				
			}
		}
		
	}

}
