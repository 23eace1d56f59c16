package com.cydalin.ui.settings.activity;

import android.graphics.Bitmap;

class FamilyShareActivity$2$1 implements Runnable {
	final FamilyShareActivity$2 owner;
	final Bitmap bitmap;

    FamilyShareActivity$2$1(final FamilyShareActivity$2 owner,Bitmap bitmap) {
        this.owner=owner;
        this.bitmap=bitmap;
    }

	/**
	 * Posted to the main thread. It replaces the placeholder background with the 600 by 600 family
	 * QR code.
	 */
	@Override
	public void run() {
		owner.activity.qrView.setBackgroundResource(R.drawable.rcb_froudgreen);
		owner.activity.qrView.setImageBitmap(bitmap);
	}
}
