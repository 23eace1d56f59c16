/*
 * Confirms a newly created family by showing its name and a QR code of its id, with the family
 * image as the code's centre logo. The image loads asynchronously from the "family_url" extra. The
 * completion callback encodes the code, displays it and saves it under a path keyed by the family
 * id. Two buttons leave the screen, one to device scanning and one to the main screen, and each
 * finishes this activity.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.activity.ScanDeviceActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.view.CustomTitlebar;

public class CreateFamilySuccessActivity extends BaseSpotmauActivity implements View.OnClickListener{

	private CustomTitlebar titlebar;
	private TextView nameView;
	private Button scanButton,homeButton;
	private ImageView qrView;
	
	
	/**
	 * Set only in the load callback, which may run after initView has returned.
	 */
	private Bitmap qrBitmap;
	private int familyId;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_create_family_success;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		nameView = (TextView)findViewById(R.id.create_family_title);
		scanButton = (Button)findViewById(R.id.create_family_gotoadddevice);
		homeButton = (Button)findViewById(R.id.create_family_gotohome);
		qrView = (ImageView) findViewById(R.id.create_family_avatar);
		nameView.setText(intent.getStringExtra("family_info"));
		// Any failure in starting the load, or in encoding or saving when the loader calls back at
		// once (no URL), is only logged; the screen still opens, without a QR image.
		try {
			// Read before the load starts because the callback encodes this field. It is -1 if the
			// extra is missing.
			familyId = intent.getIntExtra("family_id", -1);
			String familyUrl = intent.getStringExtra("family_url");
			// Loaded off the UI thread; the QR code is made when the load ends. A null result (no
			// URL) or a failed load falls back to the bundled logo below.
			ImageLoader.getInstance().loadImage(familyUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A failure reuses the completion path with a null bitmap, so both outcomes
					// end up with the fallback logo.
					onLoadingComplete(imageUri, view, null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if(bitmap != null)
						qrBitmap = QrCodeEncoder.encodeWithLogo(Integer.toString(familyId), bitmap);
					else {
						// The fallback logo is decoded from a bundled drawable each time it is
						// needed.
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_alarm_cid);
						qrBitmap = QrCodeEncoder.encodeWithLogo(Integer.toString(familyId), bitmap);
					}
					qrView.setImageBitmap(qrBitmap);
					// Saved to the path AvatarUtils derives from the family id, after the code is
					// shown.
					ImageUtils.saveBitmap(qrBitmap, AvatarUtils.getQrCodePath(familyId));
				}
			});
		} catch (Exception e) {
			Logger.error("CreateFamilySuccessActivity", "创建二维码异常", e);
		}
		scanButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		titlebar = (CustomTitlebar)findViewById(R.id.create_family_success_title_bar);
		// Shows the title only, with no back button, so the two buttons are the way out.
		titlebar.showTitleOnly("创建家庭成功");
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_family_gotoadddevice:
			Intent intent = new Intent(this, ScanDeviceActivity.class);
			// Passes the value 3 to tell ScanDeviceActivity it was opened from family creation.
			intent.putExtra("is_create_family", 3);
			startActivity(intent);
			finish();
			break;
		case R.id.create_family_gotohome:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		}
		
	}
}
