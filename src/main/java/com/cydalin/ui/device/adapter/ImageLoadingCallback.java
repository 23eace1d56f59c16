/*
 * Forwards the end of each image load to the adapter that started it, so the adapter's listener is
 * refreshed once per finished load, whatever the outcome.
 */
package com.cydalin.ui.device.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingCallback implements ImageLoadingListener{
	final ImageListAdapter adapter;

	ImageLoadingCallback(ImageListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		adapter.notifyLoaded();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		adapter.notifyLoaded();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		adapter.notifyLoaded();
	}

	/**
	 * Only the three end states notify; a load that has just begun triggers nothing.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}
}
