/*
 * Hosts the live monitor fragment for a single camera, chosen by the "device_id" extra, and
 * finishes with a toast when that id is empty. The "is_bell_calling" flag is read once in onCreate
 * and kept for the life of the activity. Later intents with from_type 1222 carry push message
 * text, which is parsed and then opened either as the doorbell call dialog or as the doorbell
 * start screen, depending on that flag.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.ipc.album2.IpcMonitorFragment;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;

public class IPCSingleActivity extends BaseSpotmauActivity {

    /**
     * Set only in onCreate, so a later onNewIntent uses the value from the first launch intent.
     */
    private boolean bellCalling = false;

    /**
     * Sets no "is_bell_calling" extra, so activities opened through this factory treat the bell
     * flag as false.
     */
    public static Intent createIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, IPCSingleActivity.class);
        intent.putExtra("device_id", deviceId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ipc_single;
    }

    @Override
    public void initView() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String deviceId = getIntent().getStringExtra("device_id");
        bellCalling = getIntent().getBooleanExtra("is_bell_calling", false);
        if (TextUtils.isEmpty(deviceId)) {
            Toast.makeText(this, 2131100351, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // replace swaps out any fragment already in the container, and no back-stack entry is
        // added.
        IpcMonitorFragment monitorFragment = IpcMonitorFragment.createForDevice(deviceId);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.replace(R.id.fragment_container, monitorFragment);
        tx.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int fromType = intent.getIntExtra("from_type", -1);
        Logger.i("IPCSingleActivity", "fromType:" + fromType);
        // Other intents, including ones without from_type, which read as -1, are only logged.
        if (fromType == 1222) {
            String messageData = intent.getStringExtra("push_msg_data");
            if (!TextUtils.isEmpty(messageData)) {
                EZMessage message = MsgNoticeUtils.parseMessage(messageData);
                // Text that MsgNoticeUtils cannot parse into a message gives null and is dropped
                // without any feedback.
                if (message != null) {
                    if (bellCalling) {
                        showCallMessage(message);
                    } else {
                        showMessage(message);
                    }
                }
            }
        }
    }

    private void showCallMessage(EZMessage message) {
        ActivityNavigator.startDoorBellDialog(this, message);
    }

    private void showMessage(EZMessage message) {
        ActivityNavigator.startDoorBellStart(this, message);
    }
    
}
