/*
 * Base for a doorbell-ring notice screen opened from a push message. onCreate parses the
 * "push_msg_data" extra into an EZMessage and copies its device, home, text and image fields. It
 * then registers a receiver for the close broadcast and a push-message listener, and starts a
 * timer that finishes the screen after one minute. answerAndClose cancels the timer, hands the
 * message details to MsgNoticeUtils.notifyMessage, sends the answer request, and broadcasts the
 * close action so every notice screen with a registered receiver finishes. An EVENT_ANSWER_BELL
 * push for the same device shows its text and dismisses the screen.
 */
package com.cydalin.ui.device.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import android.widget.Toast;
import com.cydalin.common.ResultCallback;
import android.os.Message;
import android.content.BroadcastReceiver;
import android.content.Context;

public abstract class BaseDoorBellNoticeActivity extends BaseSpotmauActivity implements MessageRemoveListener {
    /**
     * The timeout handler matches the literal 1111, not this field, so both must change together.
     */
    protected final int DIALOG_TIMEOUT_WHAT = 1111;
    private LoadingHelper loadingDialog;
    protected Handler timeoutHandler;
    /**
     * Stays null when the extra is empty or cannot be parsed. In that case deviceId, homeName,
     * msgText and imgCapInfo stay null and homeId stays 0.
     */
    private EZMessage message = null;
    protected String deviceId;
    protected int homeId;
    protected String homeName;
    protected String msgText;
    protected String imgCapInfo;
    /**
     * 1000 * 60 = 60,000 ms, one minute. It is read only when startTimeout runs at the end of
     * onCreate, so a subclass must change it before then.
     */
    protected long timeoutMillis = 1000 * 60;

    private CloseDoorBellNoticeReceiver closeReceiver;

    private void parseIntent() {
        Intent intent = getIntent();
        String msgData = intent.getStringExtra("push_msg_data");
        if (!TextUtils.isEmpty(msgData)) {
            message = MsgNoticeUtils.parseMessage(msgData);
            if (message != null) {
                imgCapInfo = message.getImgCapInfo();
                deviceId = message.getDeviceId();
                homeId = message.getHomeId();
                homeName = message.getHomeName();
                msgText = message.getText();
            }
        }
        Logger.info("BaseDoorBellNoticeActivity", "parseIntent:mDevId=" + deviceId + " mHomeId=" + homeId
                + " mHomeName=" + homeName + " mMsgText=" + msgText);
    }

    private void startTimeout() {
        // The handler is created without an explicit Looper, so it binds to the thread running
        // onCreate.
        timeoutHandler = new Handler(new BaseDoorBellNoticeActivity$2(this));
        timeoutHandler.sendEmptyMessageDelayed(DIALOG_TIMEOUT_WHAT, timeoutMillis);
    }

    /**
     * Only EVENT_ANSWER_BELL pushes whose device id is non-empty and equals this screen's deviceId
     * are acted on. All other pushes are ignored.
     */
    @Override
    public void onNewPushMessage(EZMessage msg) {
        String go_v = msg.getGo_v();
        String text = msg.getText();
        if ("EVENT_ANSWER_BELL".equals(go_v)) {
            String deviceId = msg.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            if (deviceId.equals(this.deviceId)) {
                onAnswerBell(text);
            }
        }
    }

    /**
     * Relies on loadingDialog, which onCreate creates before the push listener is registered.
     */
    protected void onAnswerBell(String msg) {
        loadingDialog.showThrottledToastText(msg);
        dismiss();
    }

    public void sendCloseBroadcast() {
        Intent intent = new Intent();
        // The same action that registerCloseReceiver filters for, so this screen's own receiver
        // also gets it.
        intent.setAction("com.spotmau.doorbell.DIALOG_CLOSE");
        this.sendBroadcast(intent);
    }

    protected void answerDoorBell() {
        String deviceName = DeviceNameUtils.getDeviceNameById(this.deviceId);
        FamilyServiceLocator.getService().answerBell("answer_bell", this.homeId, this.homeName, deviceId, deviceName,
                new BaseDoorBellNoticeActivity$1(this));
    }

    protected void answerAndClose() {
        // The timer is cancelled first so it cannot fire while the answer is in progress. This
        // needs the handler that onCreate creates.
        timeoutHandler.removeMessages(DIALOG_TIMEOUT_WHAT);
        MsgNoticeUtils.notifyMessage(this, homeId, deviceId, imgCapInfo);
        answerDoorBell();
        sendCloseBroadcast();
        finish();
    }

    protected void dismiss() {
        timeoutHandler.removeMessages(DIALOG_TIMEOUT_WHAT);
        finish();
    }

    public void registerCloseReceiver() {
        closeReceiver = new CloseDoorBellNoticeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.spotmau.doorbell.DIALOG_CLOSE");
        this.registerReceiver(this.closeReceiver, filter);
    }

    public void unregisterCloseReceiver() {
        // The field is cleared after unregistering, so a second call does nothing.
        if (closeReceiver != null) {
            this.unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed first so deviceId is set before any push is compared against it.
        parseIntent();
        loadingDialog = new LoadingHelper(this);
        registerCloseReceiver();
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
        startTimeout();
    }

    @Override
    protected void onDestroy() {
        unregisterCloseReceiver();
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
        super.onDestroy();
    }

	static class BaseDoorBellNoticeActivity$1 implements ResultCallback {
		final BaseDoorBellNoticeActivity activity;

		BaseDoorBellNoticeActivity$1(BaseDoorBellNoticeActivity baseDoorBellNoticeActivity) {
			this.activity = baseDoorBellNoticeActivity;
		}

		/**
		 * Any response code other than 200 shows the network toast. The success flag is not used.
		 */
		public void onAnswerResult(int rescode, Boolean success) {
			Logger.info("BaseDoorBellNoticeActivity", "answerDoorBell:status=" + rescode);
			if (rescode != 200) {
				Toast.makeText(this.activity, R.string.usr_core_update_network, Toast.LENGTH_SHORT).show();
			}
		}

	    @Override
	    public void onResultCallback(int rescode, Object data) {
	        // The data must be a Boolean or null; any other type makes the cast throw.
	        onAnswerResult(rescode,(Boolean)data);
	    }
	}

	static class BaseDoorBellNoticeActivity$2 implements Handler.Callback {
		final BaseDoorBellNoticeActivity activity;

		BaseDoorBellNoticeActivity$2(BaseDoorBellNoticeActivity baseDoorBellNoticeActivity) {
			this.activity = baseDoorBellNoticeActivity;
		}

		@Override
		public boolean handleMessage(Message message) {
			if (message == null) {
				return true;
			}
			switch (message.what) {
				case 1111:
					this.activity.finish();
					break;
			}
			return false;
		}
	}

	public static class CloseDoorBellNoticeReceiver extends BroadcastReceiver {
		final BaseDoorBellNoticeActivity activity;

		public CloseDoorBellNoticeReceiver(BaseDoorBellNoticeActivity baseDoorBellNoticeActivity) {
			this.activity = baseDoorBellNoticeActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is compared case-insensitively against the close action.
			if ("com.spotmau.doorbell.DIALOG_CLOSE".equalsIgnoreCase(intent.getAction())) {
				this.activity.finish();
			}
		}
	}
}
