/*
 * Frames every subclass dialog the same way each time the fragment starts: 90% of the screen
 * width, content height, transparent background, centered.
 */
package com.cydalin.ui.device.dialog;

import android.app.DialogFragment;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.cydalin.common.util.ScreenUtils;

public class BaseDialogFragment extends DialogFragment {
	@Override
	public void onStart() {
		super.onStart();
		// Width example: a screenWidth of 1080 gives (int) (1080 * 0.9f) = 972 pixels.
		getDialog().getWindow().setLayout((int) (ScreenUtils.screenWidth * 0.9f), LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		LayoutParams params = getDialog().getWindow().getAttributes();
		getDialog().getWindow().setGravity(Gravity.CENTER);
		getDialog().getWindow().setAttributes(params);
	}
}
