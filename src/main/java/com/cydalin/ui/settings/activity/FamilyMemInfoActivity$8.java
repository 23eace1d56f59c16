package com.cydalin.ui.settings.activity;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;

class FamilyMemInfoActivity$8 implements Runnable {
	final FamilyMemInfoActivity activity;

    FamilyMemInfoActivity$8(final FamilyMemInfoActivity activity) {
        this.activity=activity;
    }

	@Override
	public void run() {
		try {
			Bitmap codeBitmap = QrCodeEncoder.createQrBitmap(activity.member.user_id+"", 40, 40);
			if (codeBitmap != null) {
				activity.handler.post(new FamilyMemInfoActivity$8$1(this, codeBitmap));
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
