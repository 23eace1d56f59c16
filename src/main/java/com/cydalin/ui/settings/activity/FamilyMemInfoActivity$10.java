package com.cydalin.ui.settings.activity;

import com.cydalin.business.device.door.bean.DlockMemberBindInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;

import java.util.ArrayList;

/**
 * Callback for the member-bind query started in initView. It only logs the status and changes
 * neither the screen nor isBound.
 */
class FamilyMemInfoActivity$10 implements ResultCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$10(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	public void onMemberBindsResult(int status, ArrayList<DlockMemberBindInfo> result) {
		Logger.e("4.16.7接口获取 status == " + status);
	}

	@Override
	public void onResultCallback(int status, Object result) {
		onMemberBindsResult(status, (ArrayList) result);
	}
}
