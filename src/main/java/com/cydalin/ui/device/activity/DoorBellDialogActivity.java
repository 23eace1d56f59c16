/*
 * Shows a doorbell reminder dialog with a title, a message and two buttons. Accept calls
 * answerAndClose and cancel calls dismiss, both inherited. The message is built from msgText, and
 * its tail from a marker phrase onward is drawn in red.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;

public class DoorBellDialogActivity extends BaseDoorBellNoticeActivity {

	private TextView titleText = null;
	private TextView confirmButton;
	private TextView cancelButton;
	private TextView messageText = null;
	private View topDivider = null;
	private View bottomDivider = null;
	
	private void centerTitle() {
		// The cast needs the title's parent to be a LinearLayout. Both its position in the parent
		// and the alignment of its text are centered.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
		lp.gravity = Gravity.CENTER;
		titleText.setGravity(Gravity.CENTER);
	}
	private void applyMessageStyle() {
		// msgText is filled into the formatted resource string.
		String msg = ResUtils.getFormattedString(R.string.device_doorbell_has_custom_function_tips1_r, new Object[]{ msgText });
		SpannableStringBuilder style = new SpannableStringBuilder(msg);
		
		// The formatted text must contain this marker: indexOf returns -1 otherwise, and setSpan
		// rejects a negative start.
		int warningStartPos = msg.indexOf("\u8bf7\u6ce8\u610f");
		style.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.app_red_color)),
				warningStartPos, msg.length(), 
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		messageText.setText(style);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_device_doorbell_dialog;
	}

	@Override
	public void initView() {
		messageText = (TextView)findViewById(R.id.messageText);
		messageText.setGravity(Gravity.LEFT);
		titleText = (TextView)findViewById(R.id.titleText);
		// The title view may be absent from the layout, so it is styled only when found.
		if (titleText != null) {
			titleText.setVisibility(View.VISIBLE);
			titleText.setTextColor(ResUtils.getColor2(R.color.app_black_color));
			titleText.setText(R.string.app_common_title_reminder);
		}
		topDivider = findViewById(R.id.topDivider);
		topDivider.setVisibility(View.VISIBLE);
		bottomDivider = findViewById(R.id.bottomDivider);
		bottomDivider.setVisibility(View.VISIBLE);

		confirmButton = (TextView)findViewById(R.id.buttonAccept);
		confirmButton.setText(R.string.device_doorbell_has_custom_function_btn_r);
		confirmButton.setTextColor(ResUtils.getColor2(R.color.app_light_blue_color));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answerAndClose();
			}
		});
		cancelButton = (TextView)findViewById(R.id.buttonCancel);
		cancelButton.setText(R.string.app_common_cancel);
		cancelButton.setTextColor(ResUtils.getColor2(R.color.app_dark_blue_color));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A touch outside the dialog does not close it, so only the two buttons end it.
		// centerTitle and applyMessageStyle use views bound in initView, so they run after
		// super.onCreate.
		this.setFinishOnTouchOutside(false);
		centerTitle();
		applyMessageStyle();
	}

	
}
