/*
 * Manual test screen for IPC video playback and capture. onCreate calls super.onCreate and then
 * reads the "deviceId" and "video_file" extras into fields. initView binds eight buttons to one
 * onClick, which sends one request per button and logs each status and result under the tag
 * TestSpIpc. Play, pause and stop use the IPCBase methods. Continue, skip, delete, capture video
 * and capture image run only when the device is a SpotmauIpcDevice, and otherwise only log their
 * start line.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlRes;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.ipc.spotmau.bean.DelVideosRes;
import com.cydalin.business.device.ipc.spotmau.bean.ViewSpVideoPlaybackReq;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;

public class TestSpIpc extends BaseActivity implements View.OnClickListener{
	Button playButton;
	Button pauseButton;
	Button stopButton;
	Button continueButton;
	Button deleteButton;
	Button captureVideoButton;
	Button captureImageButton;
	Button skipButton;
	/**
	 * Set only when the looked-up device is an IPCBase; otherwise it stays null.
	 */
	IPCBase spDevice;
	String deviceId;
	/**
	 * Path used by both the play request and the delete request.
	 */
	String videoFile;

	/**
	 * Uses the extra key "deviceId" and logs the id even when it is missing.
	 */
	private void readDeviceId() {
		Intent intent = getIntent();
		if (intent != null) {
			deviceId = intent.getStringExtra("deviceId");
			if(!TextUtils.isEmpty(deviceId)){
				Device device = DeviceCenter.getInstance().getDevice(deviceId);
				if(device instanceof IPCBase){
					spDevice = (IPCBase)device;
				}
			}
		}
		Logger.info("TestSpIpc", "mDevId="+deviceId);
	}
	
	/**
	 * Stays null when the extra is absent, and that null then goes into the play and delete
	 * requests.
	 */
	private void readVideoFile() {
		Intent intent = getIntent();
		if (intent != null) {
			videoFile = intent.getStringExtra("video_file");
		}
		Logger.info("TestSpIpc", "initFile="+videoFile);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_test_spipc;
	}

	/**
	 * Every button uses this screen as its click listener, so onClick tells them apart by view id.
	 */
	@Override
	public void initView() {
		playButton = (Button) findViewById(R.id.btnPlay);
		playButton.setOnClickListener(this);
		pauseButton = (Button) findViewById(R.id.btnPause);
		pauseButton.setOnClickListener(this);
		stopButton = (Button) findViewById(R.id.btnStop);
		stopButton.setOnClickListener(this);
		continueButton = (Button) findViewById(R.id.btnContinue);
		continueButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(this);
		captureVideoButton = (Button) findViewById(R.id.btnCVideo);
		captureVideoButton.setOnClickListener(this);
		captureImageButton = (Button) findViewById(R.id.btnCImg);
		captureImageButton.setOnClickListener(this);
		skipButton = (Button) findViewById(R.id.btnSkip);
		skipButton.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	/**
	 * The three IPCBase calls have no type check; the SpotmauIpcDevice-only calls do nothing when
	 * the instanceof check fails.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnPlay:
			// The request JSON is logged before it is sent, so the log shows exactly what went to
			// the device.
			ViewSpVideoPlaybackReq vspReq = new ViewSpVideoPlaybackReq(videoFile);
			Logger.info("TestSpIpc", "reqViewVideoPlayback:req="+vspReq.toJson());
			spDevice.controlPlayback(vspReq, new ResultCallback<IVideoPlaybackCtrlRes>() {
				@Override
				public void onResultCallback(int status, IVideoPlaybackCtrlRes result) {
					Logger.info("TestSpIpc", "reqViewVideoPlayback:status="+status+" data="+result);
				}
			});
			break;
		case R.id.btnPause:
			Logger.info("TestSpIpc", "reqPauseViewVideoPlayback...");
			// Pause and stop both pass null as their first argument.
			spDevice.pausePlayback(null, new ResultCallback<Boolean>() {
				@Override
				public void onResultCallback(int responseCode, Boolean success) {
					Logger.info("TestSpIpc", "reqPauseViewVideoPlayback:status="+responseCode);
				}
			});
			break;
		case R.id.btnStop:
			Logger.info("TestSpIpc", "reqStopViewVideoPlayback...");
			spDevice.stopPlayback(null, new ResultCallback<Boolean>() {
				@Override
				public void onResultCallback(int responseCode, Boolean success) {
					Logger.info("TestSpIpc", "reqStopViewVideoPlayback:status="+responseCode);
				}
			});
			break;
		case R.id.btnContinue:
			Logger.info("TestSpIpc", "reqContinueViewVideoPlayback...");
			if(spDevice instanceof SpotmauIpcDevice){
				((SpotmauIpcDevice)spDevice).reqContinueViewVideo(new ResultCallback<Boolean>() {
					@Override
					public void onResultCallback(int responseCode, Boolean success) {
						Logger.info("TestSpIpc", "reqContinueViewVideoPlayback:status="+responseCode);
					}
				});
			}
			break;
		case R.id.btnSkip:
			Logger.info("TestSpIpc", "reqSkipViewVideoPlayback...");
			if(spDevice instanceof SpotmauIpcDevice){
				((SpotmauIpcDevice)spDevice).reqSkipViewVideo(5, new ResultCallback<Boolean>() {
					@Override
					public void onResultCallback(int responseCode, Boolean success) {
						Logger.info("TestSpIpc", "reqSkipViewVideoPlayback:status="+responseCode+" data="+success);
					}
				});
			}
			break;
		case R.id.btnDelete:
			Logger.info("TestSpIpc", "reqDeleteVideos...");
			if(spDevice instanceof SpotmauIpcDevice){
				((SpotmauIpcDevice)spDevice).reqDeleteVideos(new String[]{videoFile}, new ResultCallback<DelVideosRes>() {
					@Override
					public void onResultCallback(int responseCode, DelVideosRes success) {
						Logger.info("TestSpIpc", "reqDeleteVideos:status="+responseCode+" data="+success);
					}
				});
			}
			break;
		case R.id.btnCVideo:
			Logger.info("TestSpIpc", "reqCaptrueRecord...");
			if(spDevice instanceof SpotmauIpcDevice){
				((SpotmauIpcDevice)spDevice).startCaptureVideo(5L, new ResultCallback<Boolean>() {
					@Override
					public void onResultCallback(int responseCode, Boolean success) {
						Logger.info("TestSpIpc", "reqCaptureVideo:status="+responseCode+" data="+success);
					}
				});
			}
			break;
		case R.id.btnCImg:
			Logger.info("TestSpIpc", "reqCaptrueImg...");
			if(spDevice instanceof SpotmauIpcDevice){
				((SpotmauIpcDevice)spDevice).reqCaptureImage(3, 10000, new ResultCallback<Boolean>() {
					@Override
					public void onResultCallback(int responseCode, Boolean success) {
						Logger.info("TestSpIpc", "reqCaptureImage:status="+responseCode+" data="+success);
					}
				});
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read after super.onCreate returns, so they are available to later click
		// handlers.
		readDeviceId();
		readVideoFile();
	}
}
