package com.cydalin.ui.settings.activity;

import com.cydalin.common.ResultCallback;

class FamilyMemInfoActivity$4 implements ResultCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$4(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	/**
	 * Only a true confirm result starts the blacklist request. The status is ignored.
	 */
	public void onBlacklistConfirm(int status, Boolean result) {
		if(result){
			activity.addToBlacklist();
		}
	}

	@Override
	public void onResultCallback(int status, Object result) {
		onBlacklistConfirm(status, (Boolean) result);
	}
}
