package com.cydalin.ui.settings.activity;

import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;

import java.util.ArrayList;

class FamilyMemInfoActivity$9 implements ResultCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$9(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	/**
	 * Handles one lock's user query. currentIndex is advanced first, so with 3 locks the third
	 * success sees index 3 and finishes. A non-200 status, null or empty list stops the chain,
	 * sets loadOk false and leaves later locks unqueried.
	 */
	public void onDlockUsersResult(int status, ArrayList<DlockUserInfo> result) {
		activity.currentIndex ++ ;
		if (status == 200 && result != null && result.size() > 0) {
			activity.userInfoLists.add(result);
			if (activity.dlockIds.size() > activity.currentIndex) {
				activity.queryDlockUsers(activity.dlockIds.get(activity.currentIndex));
			} else {
				activity.toaster.dismissProgress();
				activity.buildDoorlockBinds();
				activity.refreshStatusText();
			}
		}else {
			activity.toaster.dismissProgress();
			activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.gmbp_query_user_faield));
			activity.loadOk = false;
			activity.refreshStatusText();
		}
	}

	@Override
	public void onResultCallback(int status, Object result) {
		onDlockUsersResult(status, (ArrayList) result);
	}
}
