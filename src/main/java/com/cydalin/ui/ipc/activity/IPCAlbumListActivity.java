/*
 * Shows a camera's album by hosting an AlbumListFragment, which onCreate builds with the intent's
 * device id unless one is already in the container. For a family head, the title's right text
 * toggles edit mode. That mode shows a bottom bar with a select-all toggle and a delete button
 * guarded by a confirm dialog. The fragment reports selection changes back through
 * OnSelectionChangedListener, and the activity then relabels the toggle and refreshes the count.
 * The displayed texts carry the state: "Edit" versus "Done" on the title, and "select all" on the
 * toggle, decide which way each tap goes.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.ipc.album.AlbumListFragment;
import com.cydalin.ui.ipc.album.OnSelectionChangedListener;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class IPCAlbumListActivity extends BaseSpotmauActivity implements OnSelectionChangedListener {
    CustomTitlebar titleBar;
    private RelativeLayout contentLayout;
    private ImageView deleteButton;

    /**
     * Despite its name, this is the select-all toggle; its current text is read to decide whether
     * a tap selects or clears.
     */
    TextView editButton;

    AlbumListFragment albumFragment;

    private FragmentManager fragmentManager;

    private String deviceId;

    /**
     * Set to this in onCreate, so the anonymous listeners can build dialogs and toasts.
     */
    Context context;
    @Override
    public int getLayoutId() {
        return R.layout.ipc_album_list_activity;
    }

    /**
     * An empty id shows an error toast and calls finish(), but finish() does not return from
     * onCreate, so the fragment setup after it still runs.
     */
    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
        }
        Logger.log("WsIPCAlbumListActivity", "deviceId" + deviceId);
        if (StringUtils.isEmpty(deviceId)) {
            ToastUtil.showToast(this, ResUtils.getString2(R.string.common_str_error_param));
            finish();
        }
    }

    @Override
    public void initView() {

        titleBar = (CustomTitlebar) findViewById(R.id.ipc_album_title);
        // Only a family head gets the right "Edit" text; everyone else gets a plain back title.
        if (FamilyUtils.isFamilyHead()) {
        titleBar.showTitleWithRightText(getString(R.string.common_str_album), getString(R.string.common_str_edit));
        }else{
            titleBar.showTitleWithBack(getString(R.string.common_str_album));
        }
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                switch (btn) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RighttvBtn:
                        if(FamilyUtils.isFamilyHead()) {
                            // Taps are ignored while the fragment is refreshing, so edit mode
                            // never starts in the middle of a load.
                            if (!albumFragment.isRefreshing()) {
                                // A title reading "Edit" enters edit mode, and "Done" leaves it;
                                // setEditMode then swaps the text so the next tap goes the other
                                // way.
                                setEditMode(getString(R.string.common_str_edit).equals(titleBar.getRightTxt()));
                            }
                        }else{
                            ToastUtil.showLongToast(context,R.string.family_head_auth);
                        }
                        break;
                }
            }
        });

        contentLayout = (RelativeLayout) findViewById(R.id.ipc_album_list_delete_content);
        editButton = (TextView) findViewById(R.id.ipc_album_list_delete_selected_all);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // A label reading "select all" selects every item; any other label clears them, and
            // onSelectionChanged then relabels the toggle.
            albumFragment.selectAllItems(getString(R.string.ipc_album_select_all).equals(editButton.getText()));
                onSelectionChanged();
            }
        });
        deleteButton = (ImageView) findViewById(R.id.ipc_album_list_delete_selected);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonDialog dialog = new CommonDialog(context);
                dialog.setMessage(R.string.ipc_del);
                dialog.setButtonTexts(R.string.common_str_cancel, R.string.common_str_ok);
                dialog.setCallback(new DialogCallback() {
                    @Override
                    public void DialogsCallBack(DialogButton btn, CommonDialog dialog) {
                        if (btn == DialogButton.leftButton) dialog.dismiss();
                        else if (btn == DialogButton.rightButton) {
                            if (albumFragment != null) {
                                // Leaving edit mode is handed to loadThen as a Runnable rather
                                // than called directly, so the fragment decides when it runs.
                                albumFragment.loadThen(new Runnable() {
                                    @Override
                                    public void run() {
                                        setEditMode(false);
                                    }
                                });

                            }
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Passing true shows the bar, sets the title to "Done" and resets the toggle label; passing
     * false hides the bar and deselects all items.
     */
    public void setEditMode(boolean isVisible) {
        contentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        titleBar.setRightTxt(isVisible ? getString(R.string.common_str_done) : getString(R.string.common_str_edit));
        albumFragment.setEditMode(isVisible);
        if (isVisible) {
            editButton.setText(getString(R.string.ipc_album_select_all));
        } else {
            albumFragment.selectAllItems(false);
        }
    }

    @Override
    public void onSelectionChanged() {
        // When every item is selected, the label becomes the string behind the numeric resource
        // id; otherwise it reads "select all", which the toggle's click handler treats as a select
        // command.
        editButton.setText(albumFragment.isAllSelected() ? getString(2131099715) : getString(R.string.ipc_album_select_all));
        albumFragment.updateCountText();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context=this;
        readDeviceId();
        fragmentManager = getFragmentManager();
        // After a recreation the FragmentManager restores the fragment into its container;
        // returning early keeps that fragment instead of adding a second one.
        albumFragment = (AlbumListFragment) fragmentManager.findFragmentById(R.id.ipc_album_fragment_layout);
        if (albumFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The device id is passed through the constructor, so a new fragment is built and added
        // when none has been restored.
        albumFragment = new AlbumListFragment(deviceId);
        transaction.add(R.id.ipc_album_fragment_layout, albumFragment);
        transaction.show(albumFragment);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }
}
