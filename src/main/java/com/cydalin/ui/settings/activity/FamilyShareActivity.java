/*
 * Shows a share screen for the current user's family: its name and a QR code of the family id.
 * loadFamilyQr looks up the family and shows its name. It then starts a worker thread that loads
 * the family image as a logo and builds a 600x600 QR bitmap. The thread posts the bitmap to the
 * handler for display and saves it to a file keyed by the home id.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import android.view.View;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;

public class FamilyShareActivity extends
		BaseSpotmauActivity {
	private CustomTitlebar titleBar;
	private RelativeLayout qrLayout;
	ImageView qrView;
	private TextView nameView;
	/**
	 * Created with the looper of the thread that constructs the activity, which is the main
	 * thread, so posted work updates views safely.
	 */
	Handler handler = new Handler();

	private void showFamilyName(String nameStr){
		// An empty name leaves the layout's default text.
		if(!StringUtils.isEmpty(nameStr)){
			nameView.setText(nameStr);
		}
	}
	private void loadFamilyQr(){
		FamilyInfo familyInfo = FamilyUtils.getFamilyInfo(UserManager.getInstance().getCurrentUser().user_id);
		// With no family info, neither the name nor the QR changes, and the launcher icon
		// background stays.
		if(familyInfo!=null) {
			final String familyIdStr = familyInfo.id + "";
			showFamilyName(familyInfo.name);
			new Thread(new FamilyShareActivity$2(this, familyInfo, familyIdStr)).start();
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_family_qr;
	}

	@Override
	public void initView() {
		titleBar = (CustomTitlebar) findViewById(R.id.share_title_bar);
		titleBar.showTitleWithBack(ResUtils.getString2(R.string.group_share_address));
		titleBar.setButtonOnClickCallback(new FamilyShareActivity$1(this));
		qrView = (ImageView) findViewById(R.id.family_qr);
		// Placeholder background, replaced by FamilyShareActivity$2$1 once the QR bitmap arrives.
		qrView.setBackgroundResource(R.drawable.ic_launcher);
		nameView = (TextView)findViewById(R.id.family_name);
		qrLayout = (RelativeLayout)findViewById(R.id.show_qr_label);
		loadFamilyQr();
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	static class FamilyShareActivity$1 implements OnTitleButtonClickListener {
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

	static class FamilyShareActivity$2 implements Runnable {
		final FamilyShareActivity activity;
		final FamilyInfo familyInfo;
		final String familyId;

	    FamilyShareActivity$2(final FamilyShareActivity activity,FamilyInfo familyInfo,String familyId) {
	        this.activity=activity;
	        this.familyInfo=familyInfo;
	        this.familyId=familyId;
	    }

		@Override
		public void run() {
			// loadImageSync blocks, which is why this runs on a worker thread; a null result falls
			// back to the bundled icon as the logo.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(familyInfo.image);
			Bitmap qrBitmap;
			if(bitmap!=null) {
				qrBitmap = QrCodeEncoder.createQrBitmapWithLogo(familyId, bitmap,600,600);
			}else{
				Bitmap qrLogo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.family_qr_icon);
				qrBitmap = QrCodeEncoder.createQrBitmapWithLogo(familyId,qrLogo,600,600);
			}
			if (qrBitmap != null) {
				activity.handler.post(new FamilyShareActivity$2$1(this, qrBitmap));
				// The bitmap is saved after the display is posted, to a path derived from the
				// current home id.
				ImageUtils.saveBitmap(qrBitmap, AvatarUtils.getQrCodePath(FamilyUtils.getHomeId()));
			}
			// Only the loaded family image is recycled; the QR bitmap is still on screen and the
			// fallback logo is left alone.
			if(bitmap!=null){
				bitmap.recycle();
			}
		}

		static class FamilyShareActivity$2$1 implements Runnable {
			final FamilyShareActivity$2 owner;
			final Bitmap bitmap;

		    FamilyShareActivity$2$1(final FamilyShareActivity$2 owner,Bitmap bitmap) {
		        this.owner=owner;
		        this.bitmap=bitmap;
		    }

			@Override
			public void run() {
				owner.activity.qrView.setBackgroundResource(R.drawable.rcb_froudgreen);
				owner.activity.qrView.setImageBitmap(bitmap);
			}
		}
	}
}
