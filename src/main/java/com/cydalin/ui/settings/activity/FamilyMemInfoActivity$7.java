package com.cydalin.ui.settings.activity;

import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

class FamilyMemInfoActivity$7 implements DialogCallback {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$7(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	@Override
	public void DialogsCallBack(DialogButton mBtn, CommonDialog mDialog) {
		switch (mBtn) {
			case rightButton:
				mDialog.cancel();
				activity.grantHomePermission();
				break;
			case leftButton:
				mDialog.cancel();
				break;
			default:
				break;
		}
	}
}
