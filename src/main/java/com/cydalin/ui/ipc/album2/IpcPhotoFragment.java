/*
 * Shows one album picture. Binding looks up the device for the inherited deviceId, asks it to
 * fetch the entry's image, and draws the returned local path into the image view through the
 * shared ImageLoader. Deletion removes the entry's file from local storage and then calls the
 * inherited notifyDeleted.
 */
package com.cydalin.ui.ipc.album2;

import com.cydalin.spotmauasfsdrsijh.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;

import java.io.File;

/**
 * 图片预览
 */
public class IpcPhotoFragment extends BaseAlbumFragment {

    public static final String TAG = IpcPhotoFragment.class.getSimpleName();

    ImageView imageView;

    private SpotmauIpcDevice ipcDevice;
    /**
     * The same default icon is shown while loading, on failure and for an empty path. Memory and
     * disk caching are both off, so each display reads the file again.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .showImageForEmptyUri(R.drawable.skin_default_icon_default)
    .showImageOnFail(R.drawable.skin_default_icon_default)
    .showImageOnLoading(R.drawable.skin_default_icon_default)
            .cacheOnDisk(false)
            .cacheInMemory(false)
    .build();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_picture;
    }

    @Override
    public void bindViews(View root) {
        Device device = DeviceCenter.getInstance().getDevice(deviceId);
        // A device that is missing or not of the IPC type leaves ipcDevice null. That case logs
        // and closes the host activity before any view is looked up.
        if (device instanceof SpotmauIpcDevice) {
            ipcDevice = (SpotmauIpcDevice) device;
        }
        if (ipcDevice == null) {
            Logger.error(TAG, "mIpc is null");
            getActivity().finish();
            return;
        }
        
        imageView = (ImageView) root.findViewById(R.id.imgViewPreViewPager);

        if (entry != null) {
            //显示图片
            ipcDevice.fetchImage(entry.getUrl(), new ResultCallback() {

                @Override
                public void onResultCallback(int code, Object data) {
                    // The result data is taken as a local file path and displayed whatever the
                    // code is; the path is wrapped in the file scheme for ImageLoader.
                    displayImage2(code, (String) data);
                }

                public void displayImage2(int code, String data) {
                    Logger.info(TAG, "data:" + data);
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(data), imageView, displayOptions);
                }
            });
            
        }
    }

    @Override
    protected void deleteEntry() {
        if (entry != null) {
            String path = entry.getUrl();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            // This is reached for any non-empty path, even when no file existed, so the base class
            // is notified either way.
            notifyDeleted();
        }
    }
}
