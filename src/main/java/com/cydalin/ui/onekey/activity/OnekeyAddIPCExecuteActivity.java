/*
 * Lets the user pick which actions an IPC camera performs when the scene being edited runs:
 * capture an image, record a video of a chosen length, sound an audio alert, restart or go to
 * standby. onCreate finds the camera from the device_id extra, then restoreState reads that
 * device's stored instructions from SceneManager's editing scene and shows a tick for each. Clicks
 * toggle ticks in two groups that exclude each other: capture, video and alert on one side,
 * restart and standby on the other. updateButtons greys out whichever group is blocked. The record
 * length comes back from OnekeyIPCRecordTimeActivity through onActivityResult, and the finish
 * button turns the ticks into instructions stored back in the scene.
 */
package com.cydalin.ui.onekey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.device.ipc.bean.IPCVudioAlertReq;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.ipc.spotmau.bean.CaptureImageReq;
import com.cydalin.business.device.ipc.spotmau.bean.CaptureVideoReq;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

public class OnekeyAddIPCExecuteActivity extends BaseSpotmauActivity implements View.OnClickListener {
    private CustomTitlebar titlebar;
    /**
     * These image views are the tick marks: VISIBLE means the action is chosen, and
     * saveInstructions and updateButtons read the choices from their visibility alone, with no
     * separate flags.
     */
    private ImageView restartView;
    private ImageView standbyView;
    private ImageView captureImageView;
    private ImageView captureVideoView;
    private ImageView audioAlertView;
    private LinearLayout restartLayout;
    private LinearLayout standbyLayout;
    private LinearLayout captureImageLayout;
    private LinearLayout captureVideoLayout;
    private LinearLayout audioAlertLayout;
    private TextView restartText;
    private TextView standbyText;
    private TextView captureImageText;
    private TextView captureVideoText;
    private TextView recordTimeTitleText;
    private TextView recordTimeText;
    private TextView audioAlertText;
    private LinearLayout recordTimeLayout;
    /**
     * Set only when the device_id extra resolves to a SpotmauIpcDevice; otherwise the activity
     * finishes and restoreState is never reached.
     */
    private SpotmauIpcDevice device;
    /**
     * The editing scene shared through SceneManager; this page writes its choices into it only
     * when saveInstructions runs.
     */
    private ControlScene scene;
    /**
     * Video length sent in CaptureVideoReq; it stays at its default of 0 until restoreState or the
     * picker sets it, and updateRecordTime keeps every value it stores at 10 or more.
     */
    private long recordTime;

    private void updateRecordTime(long time) {
        recordTime = time;
        // Clamps to a floor of 10: a picker result of -1 (missing extra) and a stored 5 both
        // become 10, while 30 stays 30.
        if(recordTime < 10)
            recordTime =10;
        recordTimeText.setText(SceneUIUtils.formatDuration(recordTime));
    }

    private void initDevice() {
        // A lookup that yields null, or a device of another type, takes the else branch, which
        // shows a not-found message and closes the page.
        String id = getIntent().getStringExtra("device_id");
        Device d = DeviceCenter.getInstance().getDevice(id);
        if (d != null && d instanceof SpotmauIpcDevice) {
            device = (SpotmauIpcDevice) d;
            titlebar.setTitleTxt(device.name);
        } else {
            updateProgressMessage(ResUtils.getString2(R.string.common_device_no_find));
            finish();
        }
    }

    private void restoreState() {
        device.queryRealTimeStatusPayloadNow(null);
        scene = SceneManager.getInstance().getEditingScene();
        // Each stored instruction's action string selects which tick to show, and actions not
        // listed here are ignored. For the video action, the payload is parsed back into
        // CaptureVideoReq so the saved length reappears.
        List<Instruction> list = scene.getInstructionsBy(device.id);
        for (Instruction instruction : list) {
            if ("/ctrl/scene_capt_img".equals(instruction.action)) {
                captureImageView.setVisibility(View.VISIBLE);
            } else if (instruction.action.equals("/ctrl/scene_capt_video")) {
                captureVideoView.setVisibility(View.VISIBLE);
                CaptureVideoReq req = JsonUtils.fromJson2(instruction.payload, CaptureVideoReq.class);
                // When fromJson2 gives null, recordTime is left as it is and the default below
                // applies.
                if (req != null) {
                    updateRecordTime(req.time);
                }
            } else if ("/ctrl/restart".equals(instruction.action)) {
                restartView.setVisibility(View.VISIBLE);
            } else if ("/ctrl/standby".equals(instruction.action)) {
                standbyView.setVisibility(View.VISIBLE);
            } else if ("/ctrl/audio_alert".equals(instruction.action)) {
                audioAlertView.setVisibility(View.VISIBLE);
            }
        }

        // No video instruction set a length, so recordTime still holds its field default of 0; the
        // picker gets a starting value of 10.
        if(recordTime <= 0)
            updateRecordTime(10);
        // Runs once the ticks are restored, so the blocked group is greyed from the start.
        updateButtons();
    }

    /**
     * Checks the connection first, then that ipcInfo reports an SD card (totalSDSize above 0), and
     * toasts the first reason that fails. Image, video and record-time changes call it; the audio
     * alert does not.
     */
    private boolean canRecord() {
        boolean ret = true;
        if (!device.isRemoteConnected()) {
            ToastUtil.showToast(OnekeyAddIPCExecuteActivity.this, ResUtils.getString2(R.string.common_device_offline));
            ret = false;
        } else if (device.ipcInfo == null || device.ipcInfo.totalSDSize <= 0) {
            ToastUtil.showToast(OnekeyAddIPCExecuteActivity.this, ResUtils.getString2(R.string.scene_no_sd_card));
            ret = false;
        }
        return ret;
    }

    private void openRecordTimePicker() {
        Intent intent = new Intent(OnekeyAddIPCExecuteActivity.this, OnekeyIPCRecordTimeActivity.class);
        // The picker receives the current length and must answer with RESULT_OK, request code 1001
        // and a long "time" extra for onActivityResult to use it.
        intent.putExtra("time", recordTime);
        startActivityForResult(intent, 1001);
    }

    // 拍照、录像、声音告警 与 重启、待机 互斥
    private void updateButtons() {
        // Three exclusive states. If image, video or alert is ticked, restart and standby are
        // disabled. Otherwise, if restart or standby is ticked, the image, video, alert and
        // record-time rows are disabled. Otherwise every action row is enabled. The record-time
        // row is enabled only in the first state with video ticked; ticking image alone, for
        // example, leaves it greyed.
        if (captureImageView.getVisibility() == View.VISIBLE || captureVideoView.getVisibility() == View.VISIBLE || audioAlertView.getVisibility() == View.VISIBLE) {
            restartLayout.setEnabled(false);
            standbyLayout.setEnabled(false);
            restartText.setEnabled(false);
            standbyText.setEnabled(false);
            if (captureVideoView.getVisibility() != View.VISIBLE) {
                recordTimeLayout.setEnabled(false);
                recordTimeTitleText.setEnabled(false);
                recordTimeText.setEnabled(false);
            } else {
                recordTimeLayout.setEnabled(true);
                recordTimeTitleText.setEnabled(true);
                recordTimeText.setEnabled(true);
            }
        } else if (restartView.getVisibility() == View.VISIBLE || standbyView.getVisibility() == View.VISIBLE) {
            captureImageLayout.setEnabled(false);
            captureVideoLayout.setEnabled(false);

            recordTimeLayout.setEnabled(false);
            audioAlertLayout.setEnabled(false);

            recordTimeText.setEnabled(false);
            recordTimeTitleText.setEnabled(false);
            audioAlertText.setEnabled(false);
            captureImageText.setEnabled(false);
            captureVideoText.setEnabled(false);
        } else {
            restartLayout.setEnabled(true);
            restartText.setEnabled(true);
            standbyLayout.setEnabled(true);
            standbyText.setEnabled(true);
            captureImageLayout.setEnabled(true);
            captureImageText.setEnabled(true);
            captureVideoLayout.setEnabled(true);
            captureVideoText.setEnabled(true);
            recordTimeLayout.setEnabled(false);
            recordTimeText.setEnabled(false);
            recordTimeTitleText.setEnabled(false);
            audioAlertLayout.setEnabled(true);
            audioAlertText.setEnabled(true);
        }
    }

    /**
     * Builds one instruction per ticked action, each for this device with type 2, in the fixed
     * order image, video, restart, standby, alert. It then writes them into the editing scene and
     * closes the page.
     */
    final void saveInstructions() {
        List<Instruction> list = new ArrayList<>();
        Instruction instruction = null;

        if (captureImageView.getVisibility() == View.VISIBLE) {
            instruction = new Instruction();
            instruction.dev_id = device.id;
            instruction.action = "/ctrl/scene_capt_img";
            CaptureImageReq req = new CaptureImageReq();
            // The image request asks for a single capture.
            req.count = 1;
            instruction.payload = req.toJson();
            instruction.type = 2;
            list.add(instruction);
        }

        if (captureVideoView.getVisibility() == View.VISIBLE) {
            // A length of 0 or less stops the save: a message is shown and the page stays open
            // with nothing written to the scene.
            if(recordTime <= 0) {
                updateProgressMessage("请设置录像时长");
                return;
            }
            instruction = new Instruction();
            instruction.dev_id = device.id;
            instruction.action = "/ctrl/scene_capt_video";
            instruction.payload = new CaptureVideoReq(recordTime).toJson();
            instruction.type = 2;
            list.add(instruction);
        }

        if (restartView.getVisibility() == View.VISIBLE) {
            instruction = new Instruction();
            instruction.dev_id = device.id;
            instruction.action = "/ctrl/restart";
            // Restart and standby carry an empty JSON object as payload.
            instruction.payload = "{}";
            instruction.type = 2;
            list.add(instruction);
        }

        if (standbyView.getVisibility() == View.VISIBLE) {
            instruction = new Instruction();
            instruction.dev_id = device.id;
            instruction.action = "/ctrl/standby";
            instruction.payload = "{}";
            instruction.type = 2;
            list.add(instruction);
        }

        if (audioAlertView.getVisibility() == View.VISIBLE) {
            instruction = new Instruction();
            instruction.dev_id = device.id;
            instruction.action = "/ctrl/audio_alert";
            IPCVudioAlertReq req = new IPCVudioAlertReq(15);
            instruction.payload = req.toJson();
            instruction.type = 2;
            list.add(instruction);
        }
        // With nothing ticked, instructions already stored for this device are removed. The page
        // closes either way.
        if (!list.isEmpty()) {
            // updateInstructions is given the whole list for this device, and replaceScene then
            // hands the edited scene back to SceneManager.
            scene.updateInstructions(device.id, list);
        } else {
            scene.removeInstructionsBy(device.id);
        }
        SceneManager.getInstance().replaceScene(scene);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_ipc_execute;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.ipc_execute_titlebar);
        // The right text button saves and closes; the left image button closes without writing
        // anything to the scene.
        titlebar.showTitleWithRightText("", ResUtils.getString2(R.string.common_finish));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                } else if (button == TitleButton.RighttvBtn) {
                    saveInstructions();
                }
            }
        });

        captureImageLayout = findViewById(R.id.capture_image_layout);
        captureImageView = findViewById(R.id.capture_image);
        captureVideoLayout = findViewById(R.id.capture_video_layout);
        captureVideoView = findViewById(R.id.capture_video);
        recordTimeLayout  = findViewById(R.id.record_time_layout);
        restartLayout = findViewById(R.id.restart_layout);
        restartView = findViewById(R.id.restart);
        standbyLayout = findViewById(R.id.standby_layout);
        standbyView = findViewById(R.id.standby);
        audioAlertLayout = findViewById(R.id.audio_alert_layout);
        audioAlertView = findViewById(R.id.audio_alert);

        captureImageText = findViewById(R.id.capture_image_text);
        captureVideoText = findViewById(R.id.capture_video_text);
        recordTimeTitleText = findViewById(R.id.record_time_title);
        restartText = findViewById(R.id.restart_text);
        standbyText = findViewById(R.id.standby_text);
        audioAlertText = findViewById(R.id.audio_alert_text);
        recordTimeText = findViewById(R.id.record_time);

        // All six rows route to onClick below; the tick views themselves have no listener.
        audioAlertLayout.setOnClickListener(this);
        restartLayout.setOnClickListener(this);
        captureImageLayout.setOnClickListener(this);
        captureVideoLayout.setOnClickListener(this);
        recordTimeLayout.setOnClickListener(this);
        standbyLayout.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDevice writes to titlebar and restoreState to the tick views, so the views must
        // already be bound when these run.
        super.onCreate(savedInstanceState);
        initDevice();
        // initDevice has already called finish here; returning skips restoreState, which would
        // dereference the null device.
        if (device == null)
            return;
        restoreState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers to the record-time picker (request code 1001) are used, so a
        // cancelled picker leaves recordTime unchanged.
        if(resultCode == Activity.RESULT_OK && 1001 == requestCode){
            if(null != data){
                // A result without the extra gives -1, which updateRecordTime raises to 10.
                long time = data.getLongExtra("time", -1);
                updateRecordTime(time);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_image_layout:
                // Image, video and alert are refused while restart or standby is ticked; the early
                // return also skips updateButtons, since nothing changed.
                if (restartView.getVisibility() == View.VISIBLE || standbyView.getVisibility() == View.VISIBLE)
                    return;
                // A failed canRecord shows a toast and leaves the tick as it was, so unticking
                // also needs a connected camera with an SD card.
                if(canRecord())
                    captureImageView.setVisibility(captureImageView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.capture_video_layout:
                if (restartView.getVisibility() == View.VISIBLE || standbyView.getVisibility() == View.VISIBLE)
                    return;
                if(canRecord())
                    captureVideoView.setVisibility(captureVideoView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.record_time_layout:
                // A length can only be set once video is ticked; otherwise a message is shown and
                // nothing changes.
                if(captureVideoView.getVisibility() != View.VISIBLE) {
                    updateProgressMessage("请先选择录像才能设置录像时长");
                    return;
                }
                if(canRecord())
                    openRecordTimePicker();
                break;
            case R.id.restart_layout:
                if (captureImageView.getVisibility() == View.VISIBLE ||
                        captureVideoView.getVisibility() == View.VISIBLE ||
                        audioAlertView.getVisibility() == View.VISIBLE)
                    return;
                // Ticking restart clears standby, so at most one of the two is chosen; unticking
                // restart leaves standby as it is.
                if (restartView.getVisibility() == View.VISIBLE)
                    restartView.setVisibility(View.GONE);
                else {
                    restartView.setVisibility(View.VISIBLE);
                    standbyView.setVisibility(View.GONE);
                }
                break;
            case R.id.standby_layout:
                if (captureImageView.getVisibility() == View.VISIBLE ||
                        captureVideoView.getVisibility() == View.VISIBLE ||
                        audioAlertView.getVisibility() == View.VISIBLE
                        )
                    return;
                if (standbyView.getVisibility() == View.VISIBLE)
                    standbyView.setVisibility(View.GONE);
                else {
                    standbyView.setVisibility(View.VISIBLE);
                    restartView.setVisibility(View.GONE);
                }
                break;
            case R.id.audio_alert_layout:
                if (restartView.getVisibility() == View.VISIBLE || standbyView.getVisibility() == View.VISIBLE)
                    return;
                // The alert toggles without calling canRecord, so it can be chosen while the
                // camera is offline or has no SD card.
                audioAlertView.setVisibility(audioAlertView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
        // Reached after every change, keeping the enabled state of the rows in step with the
        // ticks.
        updateButtons();
    }
}
