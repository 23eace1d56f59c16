package com.cydalin.ui.settings.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.session.AvatarUtils;
import com.cydalin.common.util.FileUtils;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;

class FamilyShareActivity$2 implements Runnable {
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
			FileUtils.saveBitmap(qrBitmap, AvatarUtils.getQrCodePath(FamilyUtils.getHomeId()));
		}
		if(bitmap!=null){
			bitmap.recycle();
		}
	}
}
