package com.cydalin.ui.settings.activity;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;

class FamilyMemInfoActivity$6 implements ResultCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$6(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	/**
	 * Progress is dismissed on every outcome. Only status 200 finishes with "removem"; otherwise
	 * the activity stays open with a failure toast.
	 */
	public void onRemoveResult(int status, String result) {
		activity.toaster.dismissProgress();
		if(200 == status){
			activity.finishWithResult("removem");
		}else{
			activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.grouppermission_group_move_failed));
		}
	}

	@Override
	public void onResultCallback(int status, Object result) {
		onRemoveResult(status, (String) result);
	}
}
