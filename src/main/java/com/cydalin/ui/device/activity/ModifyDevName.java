/*
 * Renames one device. initView reads "device_id" from the intent, looks the device up in
 * DeviceCenter, and fills the edit field with its name, or the product name when the name is
 * empty. A text watcher enables the confirm text and the clear button only while the field is not
 * empty. Confirming runs submitName, which checks the network, shows progress and sends
 * updateDeviceName. On status 200 it updates the DeviceCenter copy, toasts and closes; on any
 * other status it shows a failure toast.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;

/**
 * 修改设备名称界面。
 */
public class ModifyDevName extends BaseSpotmauActivity {

	/**
	 * Shown only while the field holds text; tapping it empties the field, which the watcher then
	 * reacts to.
	 */
	ImageView clearButton;
	TextView nameConfirmText;
	EditText nameEdit;
	/**
	 * Null when the intent or id is missing, or when DeviceCenter has no such device.
	 */
	Device device;
	LoadingHelper loadingDialog;

	/**
	 * An empty or missing id skips the lookup and returns null.
	 */
	private Device readDeviceId() {
		Intent intent = getIntent();
		Device device = null;
		if (intent != null) {
			String deviceId = intent.getStringExtra("device_id");
			Logger.info("modifydevname", "deviceId:" + deviceId);
            if (!StringUtils.isEmpty(deviceId)){
				device = DeviceCenter.getInstance().getDevice(deviceId);
			}
		}
		return device;
	}

	/**
	 * With a null device the field stays empty, so confirm stays disabled. The hint is cleared
	 * because the field is always filled.
	 */
	private void fillNameField() {
		if (device != null) {
			String name = device.name;
			if (StringUtils.isEmpty(name)) {
				name = ProductStore.getInstance().getProductName(device.productId);
			}
			nameEdit.setText(name);
			// 将光标定位在内容的末端
			nameEdit.setSelection(nameEdit.getText().toString().length());
			nameEdit.setHint("");
		}
	}

	/**
	 * Without a network only a throttled toast appears and no request is sent. The name is read
	 * once, at submit time, and captured for the callback.
	 */
	final void submitName() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			loadingDialog.showThrottledToastText(ResUtils.getString2(2131100706));
		} else {
			loadingDialog.showProgress(ResUtils.getString2(2131100634));
			final String newName = nameEdit.getText().toString();
			User user = UserManager.getInstance().getCurrentUser();
			DeviceProvider.createDefaultManager().updateDeviceName("modifyname", device, user,
					newName, new ResultCallback<String>() {
						@Override
						public void onResultCallback(int status, String result) {
							loadingDialog.dismissProgress();
							if (200 == status) {
								// The local copy changes only after the server answers 200, so a
								// failed rename leaves it untouched.
								DeviceCenter.getInstance().setDeviceName(device, newName);
								loadingDialog.showThrottledToastText(ResUtils.getString2(2131100635));
								finish();
							} else {
								loadingDialog.showThrottledToastText(ResUtils.getString2(2131100632));
							}
						}
					});
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_modifydevname;
	}

	@Override
	public void initView() {
		device = readDeviceId();
		loadingDialog = new LoadingHelper(this);
		nameEdit = (EditText) findViewById(R.id.deviceNameEdit);
		clearButton = (ImageView) findViewById(R.id.clearButton);
		// Hidden at start; the watcher shows it once the field has text.
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nameEdit.setText("");

			}
		});
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					nameConfirmText.setTextColor(ResUtils
							.getColor2(R.color.public_text_content_gray));
					nameConfirmText.setEnabled(true);
					clearButton.setVisibility(View.VISIBLE);
				} else {
					nameConfirmText.setTextColor(ResUtils
							.getColor2(R.color.public_text_content_gray_20));
					nameConfirmText.setEnabled(false);
					clearButton.setVisibility(View.GONE);
				}
			}
		});

		// Bound after the watcher is registered but before fillNameField, because fillNameField's
		// setText fires afterTextChanged, which uses this view.
		nameConfirmText = (TextView) findViewById(R.id.modifyNameConfirm);
		nameConfirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitName();
			}
		});
		// Starts disabled until fillNameField or typing puts text in the field.
		nameConfirmText.setTextColor(ResUtils.getColor2(R.color.public_text_content_gray_20));
		nameConfirmText.setEnabled(false);
		fillNameField();
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

}
