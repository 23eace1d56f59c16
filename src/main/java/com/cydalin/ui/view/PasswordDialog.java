/*
 * Shows an SSID row with a password field and two buttons. The constructor inflates the layout and
 * wires its views, so setSsid and getPassword work before show(). onCreate attaches that same
 * inflated tree as content. One click listener maps the left, right and SSID areas to
 * DialogButton2 values for OnDialogButtonClickListener. The eye icon and focus loss toggle or
 * reset whether the password is shown.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PasswordDialog extends WidthLimitDialog {
	private Context context;
	private Window window = null;
	private LinearLayout rootView = null;
	private LinearLayout leftButtonView, rightButtonView;
	RelativeLayout ssidLayout;
	OnDialogButtonClickListener buttonListener = null;
	TextView ssidText;
	EditText passwordEdit;
	ImageView eyeIcon;
	/**
	 * Starts hidden; any focus loss on the field resets it to false.
	 */
	boolean passwordVisible = false;

	String ssid;

	public PasswordDialog(Context context) {
		super(context, R.style.ReluxNoTitleDialog);
		this.context = context;
		window = getWindow();
		initViews();
	}

	private void initViews() {
		// Inflated with no parent; it stays unattached until onCreate sets it as content.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_connect_wifi, null);

		leftButtonView = (LinearLayout) rootView
				.findViewById(R.id.layout_left_btn);
		rightButtonView = (LinearLayout) rootView
				.findViewById(R.id.layout_right_btn);
		ssidLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_ssid);
		ssidText = (TextView) rootView
				.findViewById(R.id.tv_bound_title);
		passwordEdit = (EditText) rootView
				.findViewById(R.id.et_bound_password);
		eyeIcon = (ImageView) rootView.findViewById(R.id.iv_eye);

		leftButtonView.setOnClickListener(clickListener);
		rightButtonView.setOnClickListener(clickListener);
		ssidLayout.setOnClickListener(clickListener);
		eyeIcon.setOnClickListener(clickListener);
		// The focus listener re-hides a revealed password once the field loses focus.
		passwordEdit.setOnFocusChangeListener(focusListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no listener set, every click except the eye icon is ignored, so the
			// visibility toggle works without a listener.
			if (null == buttonListener && v.getId() != R.id.iv_eye)
				return;
			// Each button case hands this dialog to the listener, which can call getSsid or
			// getPassword or dismiss it.
			switch (v.getId()) {
			case R.id.layout_left_btn:
				buttonListener.onButtonClick(DialogButton2.leftButton,
						PasswordDialog.this);
				break;

			case R.id.layout_right_btn:
				buttonListener.onButtonClick(DialogButton2.rightButton,
						PasswordDialog.this);
				break;

			case R.id.layout_ssid:
				buttonListener.onButtonClick(DialogButton2.ssidButton,
						PasswordDialog.this);
				break;
			// Flips the flag and reapplies it; this case alone needs no buttonListener.
			case R.id.iv_eye: {
				passwordVisible = !passwordVisible;
				updatePasswordVisibility();
				break;
			}
			default:
				break;
			}
		}
	};

	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				passwordVisible = false;
				updatePasswordVisibility();
			}
		}
	};

	/**
	 * Swaps between plain and masked display and updates the eye image to match, both driven only
	 * by passwordVisible.
	 */
	final void updatePasswordVisibility() {
		if (passwordVisible) {
			// 显示密码
			passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			eyeIcon.setImageResource(R.drawable.icon_password_visible);
		} else {
			// 隐藏密码
			passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			eyeIcon.setImageResource(R.drawable.icon_password_invisible);
		}

		// Puts the cursor after the last character once the display changes; with empty text there
		// is nothing to move to.
		if (!TextUtils.isEmpty(passwordEdit.getText())) {
			passwordEdit.setSelection(passwordEdit.getText().length());
		}
	}

	public String getSsid() {
		return ssid;
	}

	public void setButtonListener(OnDialogButtonClickListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	public void setSsid(String ssid) {
		// Keeps the value for getSsid and shows it in the title text.
		this.ssid = ssid;
		ssidText.setText(ssid);
		ssidText.invalidate();
	}

	public String getPassword() {
		// Returns the text as typed, whether or not it is currently masked.
		return passwordEdit.getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the view tree built in the constructor, so the views wired in initViews are the
		// ones shown.
		super.setContentView(rootView);
	}

}
