/*
 * Plays one fixed file path in an SPMediaPlayer view with two buttons: button1 starts or stops
 * playback, and button2 suspends or resumes rendering. Playback starts 500 ms after each resume
 * through a task posted on button3, and that task is cancelled on pause. The ready flag is shared
 * by the buttons and the task: pause toggling works only while ready, and the task skips starting
 * when already ready. Player callbacks are logged, and position updates are shown in whole
 * seconds.
 */
package com.cydalin.test;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.MediaInfo;
import com.cydalin.core.av.PlayerListener;
import com.cydalin.core.av.PlayerState;
import com.cydalin.core.av.SPMediaPlayer;

public class TestMyMediaPlayerActivity extends Activity implements OnClickListener, PlayerListener {
	
	SPMediaPlayer player;
	/**
	 * ready marks a start with no later stop, and paused marks suspended rendering. inited lets
	 * init run at most once across resumes.
	 */
	boolean ready=false,paused=false,inited=false;
	Runnable startTask;

	private void togglePause(){
		// Ignored while stopped, so paused cannot change before playback starts.
		if(!ready) return;
		
		if(paused){
			paused=false;
			player.resumeRendering();
		}else{
			paused=true;
			player.suspendRendering();
		}
	}
	
	private void togglePlay(){
		// Stopping clears ready, so the next resume task or button1 tap starts playback again.
		if(ready){
			player.stop();
			ready=false;
		}else{
			player.start();
			ready=true;
		}
	}
	
	@Override
	public void onCompletion() {
		Logger.log("WsIPCSPTest", "media play finished----");
	}
	@Override
	public void onError(int errCode) {
		Logger.log("WsIPCSPTest", "MediaPlayer err!!!!----" + errCode);
	}
	@Override
	public void onPositionChanged(long currentTime) {
		Logger.log("WsIPCSPTest", "current time----" + currentTime);
		((TextView)findViewById(R.id.textView1)).setText(""+currentTime/1000);
	}
	@Override
	public void onTrackSelected(MediaInfo mediaInfo) {
	}
	@Override
	public void onStateChanged(PlayerState state) {
		Logger.log("WsIPCSPTest", "state----" + state);
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.button1:
			togglePlay();
			break;
		case R.id.button2:
			togglePause();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_my_media_player);
		player = (SPMediaPlayer) findViewById(R.id.spMediaPlayer1);
		
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		
		player.setOnSPMediaPlayerListener(this);
		// Only the source is set here; init and start wait for the delayed task posted in
		// onResume.
		player.setMediaSource("/mnt/sdcard/com.cydalin.spotmauasfsdrsijh/ipc/record/28fe323a9351f6a75842563148a3474b/2016-05-19-17-21-07.flv");
		
	}
	@Override
	protected void onDestroy() {
		// Releases the player before the activity goes away.
		player.release();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels a start still waiting inside its 500 ms delay; removal uses the same view the
		// task was posted on.
		findViewById(R.id.button3).removeCallbacks(startTask);
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Each resume waits 500 ms, then on the UI thread calls init once and start if the
		// player is not already started, and marks the player ready.
		findViewById(R.id.button3).postDelayed(startTask = new Runnable() {
            @Override  
            public void run() {  
                if(ready) return;
                if(!inited){
                    player.init();
                    inited=true;
                }
                player.start();
                ready=true;
            }  
        }, 500);
	}
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
}
