/*
 * Shows one album thumbnail with a check icon and a video badge. setItem binds an AlbumItem; if
 * the item has no local file yet, a placeholder is shown and the item's device fetches the image,
 * storing the returned path on the item before drawing it. Local files are decoded through
 * ImageLoader at a 100 by 100 target size. The ImageView's tag marks the current URI so that late
 * results for a recycled view are dropped. onFinishInflate must run before setItem, because it
 * finds the child views.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cydalin.business.device.ipc.IpcFileKind;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;

public class AlbumItemView extends RelativeLayout {
    public ImageView thumbnail;
    public ImageView checkIcon;
    public ImageView typeIcon;
    public AlbumItem item;
    private DisplayImageOptions displayOptions;

    public AlbumItemView(Context context) {
        super(context);
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void loadThumbnail(AlbumItem item, ImageView imageView) {
        // A path cached on the item by an earlier fetch skips the device request.
        if (item.localPath != null) {
            loadLocalImage(item, imageView);
        } else {
            // The placeholder is set first so a recycled view does not keep showing the previous
            // item's image while fetching.
            imageView.setImageResource(R.drawable.default_bg_small);
            String url = item.getUrl();
            // Only type 2 URLs pass through SpotmauIpcDevice.getThumbFile; other URLs are fetched as
            // given.
            if (item.getType() == IPCAlbumEntry.TYPE_REMOTE_VIDEO) {
                url = SpotmauIpcDevice.getThumbFile(url);
            }
            item.resolver.fetchImage(url, new ResultCallback() {
                @Override
                public void onResultCallback(int retCode, Object object) {
                    onUrlResolved(retCode, (String) object);
                }

                public void onUrlResolved(int retCode, String localPath) {
                    Logger.log("album", retCode + " load " + localPath);
                    // Any code other than 200, or a missing path, leaves the placeholder in place.
                    if (retCode != 200 || localPath == null) {
                        return;
                    }
                    // Stored even if the view has moved on, so a later bind of this item loads the
                    // local file directly.
                    item.localPath = localPath;
                    // only draw if this view still shows the same item
                    if (item.getUrl().equals(AlbumItemView.this.item.getUrl())) {
                        loadLocalImage(item, imageView);
                    }
                }
            });
        }
    }

    final void loadLocalImage(AlbumItem item, ImageView imageView) {

        // Built lazily once per view and reused; memory cache on, disk cache off.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.default_bg_small)
                    .showImageOnFail(R.drawable.default_bg_small)
                    .build();
        }
        // The tag records the last requested URI, which onLoadingComplete compares against.
        imageView.setTag(Scheme.FILE.wrap(item.localPath));
        ImageLoader.getInstance().loadImage(Scheme.FILE.wrap(item.localPath),
                new ImageSize(100, 100),
                displayOptions,
                new ImageLoadingListener() {
                    // Started, failed and cancelled loads all show the placeholder.
                    public void onLoadingCancelled(String imageUri, View view) {
                        imageView.setImageResource(R.drawable.default_bg_small);
                    }

                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // the view may have been rebound to another image meanwhile
                        if (imageView.getTag().equals(imageUri)) {
                            imageView.setImageBitmap(loadedImage);
                        }
                    }

                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        imageView.setImageResource(R.drawable.default_bg_small);
                    }

                    public void onLoadingStarted(String imageUri, View view) {
                        imageView.setImageResource(R.drawable.default_bg_small);
                    }
                });
    }

    public void updateCheckState() {
        // Hidden when the item is not selectable, though the check image is still updated.
        checkIcon.setVisibility(item.selectable ? VISIBLE : GONE);

        checkIcon.setImageResource(item.checked ? R.drawable.image_check : R.drawable.image_uncheck);
    }

    public void setItem(AlbumItem item) {
        this.item = item;
        updateCheckState();
        // The badge appears only for entries whose kind is Video.
        typeIcon.setVisibility(this.item.entry.type == IpcFileKind.Video ? VISIBLE : GONE);
        loadThumbnail(this.item, thumbnail);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = (ImageView) findViewById(R.id.thumbnail);
        checkIcon = (ImageView) findViewById(R.id.select_icon);
        typeIcon = (ImageView) findViewById(R.id.type_icon);
    }
}
