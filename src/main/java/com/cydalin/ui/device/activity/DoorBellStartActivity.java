/*
 * Rings for a doorbell call and offers answer and reject buttons. onCreate registers a receiver
 * for ringer-mode changes, starts sound and vibration according to the current ringer mode, and
 * shows msgText as the caller name. Answer and reject both release the ringtone player before
 * calling the inherited answerAndClose or dismiss. Back presses are ignored, and onDestroy stops
 * the sound and vibration and unregisters the receiver.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.Logger;

import java.io.IOException;

/**
 * 门铃界面
 * 1，来电界面播放铃声，震动，取决于Android手机当前情景模式
 * 2，来电界面提供按钮，“接听按钮”，“拒绝按钮”
 */
public class DoorBellStartActivity extends BaseDoorBellNoticeActivity implements View.OnClickListener {
	private final String logTag = "DoorBellStartActivity";
	private ImageView callerAvatar;
	private TextView acceptButton;
	private TextView rejectButton;
	private TextView extraText;
	private TextView extraText2;
	private TextView callerNameText;
	private MediaPlayer ringtonePlayer;
	private Vibrator vibrator;
	private AudioManager audioManager;
	private RingerModeReceiver ringerReceiver;
    /**
     * Images use the device placeholder while loading and on failure, are cached on disk and in
     * memory, and fade in over 5000 ms.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
    .showImageOnFail(R.drawable.ic_device_wimg)
    .showImageOnLoading(R.drawable.ic_device_wimg)
    .cacheOnDisk(true)
    .cacheInMemory(true)
    .displayer(new FadeInBitmapDisplayer(5000))
    .build();
	
	public int getLayoutId() {
		return R.layout.activity_device_doorbell;
	}
	

	public void initView() {
		callerAvatar = (ImageView)findViewById(R.id.callFromImage);
        acceptButton = (TextView)findViewById(R.id.buttonAnswer);
        rejectButton = (TextView)findViewById(R.id.buttonPassageway);
        extraText = (TextView)findViewById(R.id.callExtraText1);
        extraText2 = (TextView)findViewById(R.id.callExtraText2);
        callerNameText = (TextView)findViewById(R.id.callerNameText);
        
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
	

	/**
	 * Can run again after a mode change. In vibrate and silent modes the player is only paused,
	 * not released, so a later return to normal mode restarts the same prepared player through
	 * playRingtone.
	 */
	final void playRingerByMode() {
		if (audioManager == null) {
			audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		}
		int mode = audioManager.getRingerMode();
		if (mode == AudioManager.RINGER_MODE_NORMAL) {
			//普通模式，铃声和震动
			playRingtone();
			startVibration();
		}
		else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
			//震动模式：只震动
			startVibration();
			
			pausePlayer();
		} else {
			//静默模式：不奏响铃声，也不震动
			pausePlayer();

			stopVibration();
		}
	}
	
	private void showCallerName() {
		callerNameText.setText(msgText);
	}
	
	private void playRingtone() {
		// With no default ringtone set, the URI is null and the ring is silent, though normal mode
		// still vibrates.
		Uri notificationSound = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
		if (ringtonePlayer == null) {
			if (notificationSound == null) {
				return;
			}
			ringtonePlayer = new MediaPlayer();
			try {
				 ringtonePlayer.setDataSource(this, notificationSound);
				 ringtonePlayer.setLooping(true);
				 // Prepared synchronously and set to loop until paused or released.
				 ringtonePlayer.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				stopPlayer();
			} catch (SecurityException e) {
				e.printStackTrace();
				stopPlayer();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				stopPlayer();
			} catch (IOException e) {
				e.printStackTrace();
				stopPlayer();
			}
			// Any setup failure releases the player and sets it to null, so nothing plays now and
			// the next call builds it again.
			if (ringtonePlayer == null) {
				return;
			}
		}
		
		ringtonePlayer.start();
	}

	//播放完之后，实现release
	private void stopPlayer() {
		if (ringtonePlayer != null) {
			// Sets the field to null after release, so later pause and play calls see no player
			// rather than a released one.
			ringtonePlayer.release();
			ringtonePlayer = null;
			Logger.log(logTag, "player release");
		}
	}
	private void pausePlayer() {
		if (ringtonePlayer!=null && ringtonePlayer.isPlaying()) {
			ringtonePlayer.pause();
			Logger.log(logTag, "player pause");
		}
	}
	
	private void registerRingerReceiver() {
		ringerReceiver = new RingerModeReceiver(this);
		IntentFilter ringFilter = new IntentFilter();
		
		ringFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		registerReceiver(ringerReceiver, ringFilter);
	}
	
	private void unregisterRingerReceiver() {
		if (ringerReceiver != null) {
			unregisterReceiver(ringerReceiver);
			ringerReceiver = null;
		}
	}
	
	
	private void startVibration() {
		if (vibrator == null) {
			vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		}
		
		if (vibrator.hasVibrator()) {
			// Waits 1000 ms, vibrates 800 ms, waits 1000 ms, vibrates 800 ms. Repeat index 0 loops
			// the whole pattern until cancel.
			long[] pattern = {1000,800, 1000, 800};
			// Vibration keeps running through answerAndClose and dismiss; it stops only in silent
			// mode or in onDestroy.
			vibrator.vibrate(pattern, 0);
		}
	}

	private void stopVibration() {
		if (vibrator != null) {
			vibrator.cancel();
		}
	}
	
	
	@Override
	protected void answerAndClose() {
		stopPlayer();
		super.answerAndClose();
	}
	
	@Override
	protected void dismiss() {
		stopPlayer();
		super.dismiss();
	}
	
	@Override 
	public void onBackPressed() {
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.buttonAnswer:
			answerAndClose();
			break;
		case R.id.buttonPassageway:
			dismiss();
			break;
		default:
			break;
		}
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerRingerReceiver();
		playRingerByMode();
		showCallerName();
	}
	
	@Override
	protected void onDestroy() {
		Logger.log(logTag, "onDestroy");
		// Releases the player, cancels vibration and unregisters the receiver, each safe to repeat
		// after the buttons have already released the player.
		stopPlayer();
		stopVibration();
		unregisterRingerReceiver();
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		Logger.log(logTag, "onNewIntent");
	}
	
	@Override
	protected void onPause() {
		Logger.log(logTag, "onPause");
		super.onPause();
	}

}
