package com.cydalin.ui.ipc.album2;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.ui.ipc.activity.IPCAlbumPagerActivity;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * base fragment for the album pages (photo, video and playback).
 */
public abstract class BaseAlbumFragment extends Fragment {

    /**
     * the data source
     */
    protected IPCAlbumEntry entry;
    /**
     * the device id
     */
    protected String deviceId;
    /**
     * parent pager activity
     */
    IPCAlbumPagerActivity pagerActivity;
    /**
     * helper to show progress dialog
     */
    private LoadingHelper loadingHelper;

    /**
     * factory method to create a fragment by the entry type
     *
     * @param id    device id
     * @param entry the data source
     * @return fragment, or null for an unknown type
     */
    public static BaseAlbumFragment newInstance(String id, IPCAlbumEntry entry) {
        // Type 0 maps to photo, 1 to the media player and 2 to device playback. Any other type
        // returns null with no arguments set, so callers must check for null.
        BaseAlbumFragment fragment = null;
        switch (entry.getType()) {
            case IPCAlbumEntry.TYPE_PICTURE:
                fragment = new IpcPhotoFragment();
                break;
            case IPCAlbumEntry.TYPE_LOCAL_VIDEO:
                fragment = new MediaPlayerFragment();
                break;
            case IPCAlbumEntry.TYPE_REMOTE_VIDEO:
                fragment = new DevicePlaybackFragment();
                break;
        }
        if (fragment != null) {
            Bundle args = new Bundle();
            // These keys must match the ones read back in onCreate.
            args.putParcelable("entry", entry);
            args.putString("device_id", id);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Does nothing unless attached to a pager activity. Only the right button deletes, and
     * deleteEntry runs before the dialog is dismissed.
     */
    private void showDeleteConfirmDialog() {
        if (pagerActivity != null) {
            CommonDialog dialog = new CommonDialog(pagerActivity);
            dialog.setMessage(R.string.message_delete_photo_confirm);
            dialog.setButtonTexts(R.string.menu_cancel, R.string.menu_delete);
            dialog.setCallback(new DialogCallback() {
                @Override
                public void DialogsCallBack(DialogButton b, CommonDialog dialog) {
                    switch (b) {
                        case rightButton:
                            deleteEntry();
                            dialog.dismiss();
                            break;
                        case leftButton:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * asks for confirmation, then deletes the entry.
     */
    public void requestDelete() {
        showDeleteConfirmDialog();
    }

    /**
     * show progress dialog
     */
    protected void showLoading(String message) {
        // loadingHelper is created in onCreate, so this and hideLoading must not be called before
        // it.
        loadingHelper.showProgress(message);
    }

    /**
     * show a toast
     */
    protected void showToast(int message) {
        // The toast is skipped when detached or when the activity is already finishing.
        if (pagerActivity != null && !pagerActivity.isFinishing()) {
            ToastUtil.showToast(pagerActivity, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * bind view
     */
    public abstract void bindViews(View view);

    /**
     * called when the visibility to the user changes
     *
     * @param isVisibleToUser visible or not
     */
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
    }

    /**
     * notify parent that the data source was deleted.
     */
    protected void notifyDeleted() {
        if (pagerActivity != null && !pagerActivity.isDestroyed()) {
            pagerActivity.removePlayer(this);
        }
    }

    /**
     * hide the progress dialog
     */
    protected void hideLoading() {
        loadingHelper.dismissProgress();
    }

    /**
     * for subclass to implement deleting after confirm
     */
    protected abstract void deleteEntry();

    /**
     * get layout id
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an IPCAlbumPagerActivity. Both onAttach
        // overloads set the field, so either platform callback path works.
        pagerActivity = (IPCAlbumPagerActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pagerActivity = (IPCAlbumPagerActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A page that the pager drops while the screen stays open keeps the activity, so a delete
        // that ends later still removes its entry.
        if (pagerActivity != null && pagerActivity.isFinishing()) {
            pagerActivity = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance. A fragment created without them fails here with a
        // NullPointerException.
        entry = getArguments().getParcelable("entry");
        deviceId = getArguments().getString("device_id");
        loadingHelper = new LoadingHelper(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the page toggles fullscreen only in portrait.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (pagerActivity != null)
                        pagerActivity.toggleFullscreen();
                }
            }
        });
        bindViews(view);
    }
}
