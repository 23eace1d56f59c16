package com.cydalin.ui.settings.activity;

import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;

class FamilyMemInfoActivity$3 implements ResultCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$3(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	/**
	 * On 200 it saves the role "family_member" for the current user and finishes with "grantm".
	 * Status 406 gets the same phone-binding toast as showGrantDialog. Any other status gets the
	 * generic failure toast.
	 */
	public void onGrantResult(int status, String des) {
		activity.toaster.dismissProgress();
		if(200 == status){
			User user = UserManager.getInstance().getCurrentUser();
			if(user!=null){
				FamilyUtils.saveUserRole("family_member",user.user_id);
			}
			activity.finishWithResult("grantm");
		}else if(406 == status) {
			activity.toaster.showThrottledToastText("授权失败，该用户未绑定手机，不能成为家长,请通知该用户绑定手机");
		}else{
			activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.grouppermission_faild));
		}
	}

	@Override
	public void onResultCallback(int status, Object result) {
		onGrantResult(status, (String) result);
	}
}
