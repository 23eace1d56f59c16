package com.cydalin.ui.settings.activity;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;

class FamilyMemInfoActivity$5 implements ResultCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$5(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	/**
	 * Progress is dismissed on every outcome. Only status 200 finishes with "addblack"; otherwise
	 * the activity stays open with a failure toast.
	 */
	public void onAddBlackResult(int status, String result) {
		activity.toaster.dismissProgress();
		if(200 == status){
			activity.finishWithResult("addblack");
		}else{
			activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.set_blacklist_faild));
		}
	}

	@Override
	public void onResultCallback(int status, Object result) {
		onAddBlackResult(status, (String) result);
	}
}
