package com.cydalin.ui.settings.activity;

import android.view.View;

import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Only the left image button acts, closing the activity without a result. Other title buttons are
 * ignored.
 */
class FamilyMemInfoActivity$1 implements OnTitleButtonClickListener {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$1(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	@Override
	public void onTitleButtonClick(TitleButton titleId, View v) {
		switch (titleId) {
			case LeftimgBtn:
				activity.finish();
				break;
			default:
				break;
		}
	}
}
