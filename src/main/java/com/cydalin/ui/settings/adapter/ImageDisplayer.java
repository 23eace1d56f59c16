/*
 * Serves as the Universal Image Loader displayer in the adapters' display options, wrapping each
 * loaded bitmap in a CircleBitmapDrawable with the configured border width. A target that is not
 * an ImageViewAware is rejected with an IllegalArgumentException.
 */
package com.cydalin.ui.settings.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageDisplayer implements BitmapDisplayer {
	protected final int borderWidth;

	public ImageDisplayer() {
		// The no-argument form uses a border width of 0, so the circle's radius is exactly half
		// the shorter side.
		this(0);
	}

	public ImageDisplayer(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware,
			LoadedFrom loadedFrom) {
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException(
					"ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.setImageDrawable(new CircleBitmapDrawable(this, bitmap, borderWidth));
	}
}
