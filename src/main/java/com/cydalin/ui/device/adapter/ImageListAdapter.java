/*
 * Supplies a pager with one ImageView per image URI in its list, loading each image through the
 * shared ImageLoader with memory and disk caching. Every load that ends, whether it completes,
 * fails or is cancelled, reaches notifyLoaded through an ImageLoadingCallback, which calls the
 * listener set by setListener if there is one.
 */
package com.cydalin.ui.device.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.AbstractViewPagerAdapter;

import java.util.List;

public class ImageListAdapter extends AbstractViewPagerAdapter<String> {
	private Context context;
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.build();
	private Refreshable listener;

	public ImageListAdapter(Context context, List<String> list) {
		super(list);
		this.context = context;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	final void notifyLoaded() {
		if (listener != null)
			listener.refresh();
	}

	@Override
	public View createView(int position) {
		Logger.info("ShowIpcLogIconActivity", "newView:position=" + position);
		// A fresh ImageView is built on each call; a null URI leaves it empty and produces no load
		// and no refresh.
		ImageView imageView = new ImageView(context);
		String imageUri = getItem(position);
		if (imageUri != null) {
			ImageLoader.getInstance().displayImage(imageUri, imageView, displayOptions, new ImageLoadingCallback(this));
		}
		return imageView;
	}

	@Override
	public void recycleView(View view) {

	}

}
