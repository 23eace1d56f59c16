package com.cydalin.ui.settings.activity;

import android.view.View;

import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Only the left image button acts, closing the activity. Other title buttons are ignored.
 */
class FamilyShareActivity$1 implements OnTitleButtonClickListener {
	final FamilyShareActivity activity;

    FamilyShareActivity$1(final FamilyShareActivity activity) {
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
