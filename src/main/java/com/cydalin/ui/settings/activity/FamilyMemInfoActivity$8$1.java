package com.cydalin.ui.settings.activity;

import android.graphics.Bitmap;

class FamilyMemInfoActivity$8$1 implements Runnable {
	final FamilyMemInfoActivity$8 owner;
	final Bitmap bitmap;

    FamilyMemInfoActivity$8$1(final FamilyMemInfoActivity$8 owner,Bitmap bitmap) {
        this.owner=owner;
        this.bitmap=bitmap;
    }

	@Override
	public void run() {
		owner.activity.qrCodeView.setBackgroundResource(R.drawable.rcb_froudgreen);
		owner.activity.qrCodeView.setImageBitmap(bitmap);
	}
}
