/*
 * Shows a dialog-styled choice of options and returns the chosen one to the caller as extra
 * "open_type" (1001, 1002 or 1003) with result code 1000. Tapping the root layout closes the
 * dialog with no result. The camera option (1002) does the same on a device without a camera,
 * after showing a no-camera message. Type token 2 hides the third option and relabels the other
 * two with the card back and front texts.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;

/**
 * 选择打开方式的对话框界面，选择结果通过 open_type 返回
 */
public class ShowSelectPhoneDialog extends BaseSpotmauActivity implements
		View.OnClickListener {

	/**
	 * Read from extra "type_token": 1 when absent, and 2 selects the card-side variant.
	 */
	private int dialogType = 1;

	private TextView thirdOptionView;
	private TextView firstOptionView;
	private TextView secondOptionView;

	private LinearLayout rootLayout;
	private ImageView iconView;

	private int readTypeToken() {
		Intent intent = getIntent();
		return intent != null ? intent.getIntExtra("type_token", 1) : 1;
	}

	/**
	 * The exit animation must be set right after finish. The 0 means no enter animation for the
	 * screen underneath.
	 */
	private void finishWithTransition() {

		super.finish();
		overridePendingTransition(0, R.anim.anim_dialog_out);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_choose_picture;
	}

	public void returnOpenType(int openType) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("open_type", openType);
		// The caller has to match result code 1000, not RESULT_OK, to read open_type.
		setResult(1000, returnIntent);
		finishWithTransition();
	}

	@Override
	public void initView() {
		bindViews();
		setListeners();
	}

	public void setOptionVisibility(int visibility) {
		thirdOptionView.setVisibility(visibility);
	}

	public void setFirstOptionText(String text) {
		firstOptionView.setText(text);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	public void setSecondOptionText(String text) {
		secondOptionView.setText(text);
	}

	protected void bindViews() {
		iconView = (ImageView) findViewById(R.id.operator_img);
		rootLayout = ((LinearLayout) findViewById(R.id.choose_card_main));
		thirdOptionView = ((TextView) findViewById(R.id.phone_operator));
		firstOptionView = ((TextView) findViewById(R.id.operator_ipc));
		secondOptionView = ((TextView) findViewById(R.id.operator_others));
	}

	protected void setListeners() {
		rootLayout.setOnClickListener(this);
		thirdOptionView.setOnClickListener(this);
		firstOptionView.setOnClickListener(this);
		secondOptionView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.phone_operator:
			returnOpenType(1001);
			break;
		case R.id.operator_ipc:
			if (!FamilyDialogHelper.isCameraSupported(this)) {
				// The message goes through the inherited progress-message call, and the screen
				// then closes without setting a result.
				updateProgressMessage(ResUtils
						.getString2(R.string.main_no_camera));
				finishWithTransition();
			} else {
				returnOpenType(1002);
			}
			break;
		case R.id.operator_others:
			returnOpenType(1003);
			break;
		// A tap on the root layout, outside the option views, dismisses the dialog without a
		// result.
		case R.id.choose_card_main:
			finishWithTransition();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		dialogType = readTypeToken();
		// Only token 2 changes the layout; any other value keeps the default three options.
		if (dialogType == 2) {
			setOptionVisibility(View.GONE);
			setFirstOptionText(ResUtils.getString2(R.string.choose_card_back));
			setSecondOptionText(ResUtils.getString2(R.string.choose_card_front));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
