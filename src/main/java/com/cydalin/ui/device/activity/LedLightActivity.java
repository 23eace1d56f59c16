/*
 * Drives the detail screen of one LED light. Device-state and payload events from the base class
 * reach applyStatus, which caches the LedLightStatusResPayload and redraws the on/off look, mode
 * buttons, color wheel and brightness bar from it. User input sends commands through LightDevice
 * or LightControlHelper: the toggle button, a tap on a mode view, releasing the seek bar, or
 * turning the wheel. Each command's result goes through the shared statusCallback to
 * controller.handleSetResult, and controller.startIgnoreWindow is called around each send.
 * Handlers rely on loadDevice having set lightDevice and controller, and on at least one applied
 * status, because listeners are attached only then.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.device.light.bean.LedLightStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.device.view.ColorCircleView;
import com.cydalin.ui.device.view.ColorRotateView;
import com.cydalin.ui.device.view.OnTemperChangeListener;
import com.cydalin.ui.device.view.TemperMode;

import java.util.List;

public class LedLightActivity extends BaseDeviceDetailActivity implements View.OnClickListener, View.OnTouchListener,
        OnTemperChangeListener {
    /**
     * Alias of this screen, used for the Toast and string lookup in applyStatus.
     */
    private Activity activity;
    private Button toggleButton;
    private SeekBar brightnessSeekBar;
    private ImageView prevImage;
    private ImageView nextImage;
    private View effectModeView;
    private View whiteModeView;
    private View colorModeView;
    private ColorRotateView colorRotateView;
    private ColorCircleView colorCircleView;
    private ImageView modeIcon;
    private ImageView powerIcon;
    private TextView statusText;
    /**
     * Created in loadDevice; its onStatusUpdate decides whether a pushed payload is redrawn, and
     * it receives every command result.
     */
    LightControlHelper controller;
    /**
     * True means the listeners are not attached yet; attachListeners sets it to false on its first
     * call, so later status updates never attach them again.
     */
    private boolean listenersAttached = true;
    /**
     * Shared by every command this screen sends; only the status code is forwarded to the
     * controller, and the Boolean result is dropped.
     */
    ResultCallback<Boolean> statusCallback = new ResultCallback<Boolean>() {
        @Override
        public void onResultCallback(int status, Boolean result) {
            controller.handleSetResult(status);
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Sends only when the light is not in status 0 (the off look). Mode 2 writes white
            // brightness, modes 1 and 3 write hue brightness, and any other mode sends nothing,
            // but the ignore window is still started.
            if (statusPayload == null || statusPayload.status != 0) {
                controller.startIgnoreWindow();

                Logger.info("led", "progress = " + seekBar.getProgress());
                if (statusPayload.mode == 2) {
                    lightDevice.setWhiteBris(seekBar.getProgress(), 500, statusCallback);
                } else if (statusPayload.mode == 1 || statusPayload.mode == 3) {
                    lightDevice.setHueBris(seekBar.getProgress(), 500, statusCallback);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };
    LightDevice lightDevice;
    /**
     * Last status applied by applyStatus; null until the first non-null payload arrives, and kept
     * as is when a later payload is null.
     */
    LedLightStatusResPayload statusPayload;

    /**
     * Reused on every ACTION_UP in onTouch instead of being allocated per event.
     */
    private Rect touchRect = new Rect();

    /**
     * White-only lights hide all three mode views and ignore the flags. gotoHome (offline) presses
     * and enables all three views but makes them unclickable. showBack (light in status 0)
     * unpresses them and also leaves them unclickable. Otherwise all three are clickable and the
     * current mode's view is disabled: for example, mode 2 disables the white view and leaves
     * color and effect tappable, while mode 0 or 3 selects the effect view.
     */
    private void updateModeSelection(int mode, boolean gotoHome, boolean showBack) {
        if (lightDevice != null && lightDevice.isWhiteLight()) {
            colorModeView.setVisibility(View.GONE);
            whiteModeView.setVisibility(View.GONE);
            effectModeView.setVisibility(View.GONE);
            return;
        }


        if (gotoHome) {
            setModeViewsState(true, true, false);
        } else if (showBack) {
            setModeViewsState(false, true, false);
        } else {
            setModeViewsState(false, true, true);
            if (mode == 1) {
                setModeSelect(colorModeView);
            } else if (mode == 2) {
                setModeSelect(whiteModeView);
            } else {
                setModeSelect(effectModeView);
            }
        }

    }

    /**
     * A non-null payload must be a LedLightStatusResPayload for the cast. It is cached first so
     * that the redraw steps and listeners read the new values. applyOnOffStatus runs before
     * applyColorMode because it re-enables every control and then may disable the seek bar. A null
     * payload shows a toast and the disabled look without clearing the cached status.
     */
    private void applyStatus(ResPayload resPayload) {
        if (resPayload != null) {
            this.statusPayload = (LedLightStatusResPayload) resPayload;
            Logger.info("led", describeStatus());
            attachListeners();

            applyOnOffStatus(statusPayload.status);
            applyColorMode(statusPayload.mode);
            updatePower(-1);
            updateSignal(statusPayload.signal);
        } else {
            Toast.makeText(activity, activity.getString(2131100512), Toast.LENGTH_SHORT).show();
            showDisabledLook();
        }
    }

    /**
     * Applies the same pressed, enabled and clickable flags to all three mode views at once.
     */
    private void setModeViewsState(boolean pressed, boolean isEnable, boolean isClickable) {
        colorModeView.setPressed(pressed);
        whiteModeView.setPressed(pressed);
        effectModeView.setPressed(pressed);
        colorModeView.setEnabled(isEnable);
        whiteModeView.setEnabled(isEnable);
        effectModeView.setEnabled(isEnable);
        colorModeView.setClickable(isClickable);
        whiteModeView.setClickable(isClickable);
        effectModeView.setClickable(isClickable);
    }

    /**
     * The wheel uses INVISIBLE rather than GONE, so it keeps its layout space when disabled.
     */
    private void setControlsEnabled(boolean isEnable) {
        if (isEnable) {
            colorRotateView.setVisibility(View.VISIBLE);
        } else {
            colorRotateView.setVisibility(View.INVISIBLE);
        }
        nextImage.setEnabled(isEnable);
        prevImage.setEnabled(isEnable);
        brightnessSeekBar.setEnabled(isEnable);
        toggleButton.setEnabled(isEnable);
        locationView.locationText.setEnabled(isEnable);
        brightnessSeekBar.setEnabled(isEnable);
    }

    /**
     * Status 0 gets the off look: the circle is hidden, off texts and icon are shown, and the seek
     * bar gets the close thumb and is disabled. Any other value gets the on look.
     * setControlsEnabled(true) must come first, otherwise the off branch's seek bar disable would
     * not survive.
     */
    private void applyOnOffStatus(int status) {
        setControlsEnabled(true);
        if (status == 0) {
            colorCircleView.setVisibility(View.GONE);
            toggleButton.setText(2131100505);
            statusText.setText(2131100506);
            statusText.setTextColor(getResources().getColor(R.color.device_state_off));
            powerIcon.setImageResource(R.drawable.colorlight_bg_color_off);
            brightnessSeekBar.setThumb(getResources().getDrawable(R.drawable.global_icon_control_close));
            brightnessSeekBar.setEnabled(false);
        } else {
            colorCircleView.setVisibility(View.VISIBLE);
            toggleButton.setText(2131100504);
            statusText.setText(2131100514);
            statusText.setTextColor(getResources().getColor(R.color.public_main_color));
            powerIcon.setImageResource(R.drawable.colorlight_choose_color);
            brightnessSeekBar.setThumb(getResources().getDrawable(R.drawable.global_icon_control_n));
        }
    }


    /**
     * Sends turnOn or turnOff; the result comes back through statusCallback.
     */
    private void setLightOn(boolean on) {
        if (on) {
            this.lightDevice.turnOn(statusCallback);
        } else {
            this.lightDevice.turnOff(statusCallback);
        }
    }

    /**
     * Mode 2 uses the device's ct_min..ct_max range with the white temperature and brightness.
     * Every other mode uses a hue range of 0..360 with hue values. Passing status == 0 as showBack
     * makes the mode buttons unclickable while the light is in status 0.
     */
    private void applyColorMode(int mode) {
        updateModeSelection(mode, false, statusPayload.status == 0);

        if (mode == 2) {
            colorCircleView.setColorMode(false);
            colorRotateView.setMode(TemperMode.WHITE);
            colorRotateView.setProgressRange(statusPayload.ct_min, statusPayload.ct_max);
            colorRotateView.setProgress(statusPayload.white_ct);
            brightnessSeekBar.setProgress(statusPayload.white_bris);
            modeIcon.setImageResource(R.drawable.colorlight_bg_color_sun);
        } else {
            colorCircleView.setColorMode(true);
            colorRotateView.setMode(TemperMode.COLOR);
            colorRotateView.setProgressRange(0, 360);
            colorRotateView.setProgress(statusPayload.hue_h);
            brightnessSeekBar.setProgress(statusPayload.hue_bris);
            modeIcon.setImageResource(R.drawable.colorlight_bg_color);
        }
        // Mode 3 shows the hue but locks wheel rotation, which matches onPositionChanged sending
        // nothing in that mode.
        colorRotateView.setRotateEnable(mode == 3 ? false : true);
    }

    /**
     * Passes the mode number to controller.setMode unless the payload reports status 0.
     */
    private void sendMode(int mode) {
        if (statusPayload == null || statusPayload.status != 0) {
            controller.setMode(mode);
        }
    }

    /**
     * The offline text is set before showDisabledLook, which changes only its color.
     */
    private void showOfflineState() {
        statusText.setText(2131100513);
        showDisabledLook();
        updatePower(-3);
        updateSignal(-1);
    }

    /**
     * Switches the UI to the offline look with all controls disabled; no listener is touched.
     */
    private void showDisabledLook() {
        powerIcon.setImageResource(R.drawable.colorlight_bg_color_offline);
        colorCircleView.setVisibility(View.GONE);
        statusText.setTextColor(getResources().getColor(R.color.device_state_offline));
        brightnessSeekBar.setThumb(getResources().getDrawable(R.drawable.global_icon_control_g));
        setControlsEnabled(false);
        // Takes the gotoHome branch, so the mode value 0 is not used there.
        updateModeSelection(0, true, false);
    }

    /**
     * Runs only on the first applied status, so no command can be sent before a payload is cached.
     */
    private void attachListeners() {
        if (listenersAttached) {
            listenersAttached = false;
            toggleButton.setOnClickListener(this);
            whiteModeView.setOnTouchListener(this);
            colorModeView.setOnTouchListener(this);
            effectModeView.setOnTouchListener(this);
            brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
            colorRotateView.setProgressChangeListener(this);
        }
    }

    /**
     * Only recolors the circle preview; no device command is sent here.
     */
    @Override
    public void onTemperatureChanged(float temperature) {
        colorCircleView.setColor(temperature);
    }

    /**
     * Mode 2 sets the white color temperature, and mode 1 sets the hue along with the rotation
     * direction. Mode 3, where rotation is locked, and any other mode send nothing, and the ignore
     * window starts only after a send.
     */
    @Override
    public void onPositionChanged(int direction, int progress) {
        if (statusPayload == null || statusPayload.status != 0) {
            Logger.info("led", "progress = " + progress + " direct=" + direction);
            if (statusPayload.mode == 2) {
                lightDevice.setWhiteCt(progress, 500, statusCallback);
                controller.startIgnoreWindow();
            } else if (statusPayload.mode == 1) {
                lightDevice.setHueH(progress, direction, 500, statusCallback);
                controller.startIgnoreWindow();
            }
        }
    }

    /**
     * On disconnect, pending loading is cancelled before the offline look is shown; any other
     * state redraws from the payload, even if that payload is null.
     */
    @Override
    protected void onDeviceStateChanged(DeviceConnectState state, ResPayload resPayload) {
        if (state == DeviceConnectState.Disconnected) {
            controller.cancelIfLoading();
            showOfflineState();
        } else {
            applyStatus(resPayload);
        }
    }

    /**
     * changedKeys may be null and is checked only for logging. A missing or remotely disconnected
     * device forces the offline look; otherwise the screen redraws only when
     * controller.onStatusUpdate accepts the changed keys.
     */
    @Override
    protected void handlePayload(ResPayload resPayload, List<String> changedKeys) {
        if (changedKeys != null) {
            Logger.debug("led", changedKeys.toString());
        }
        if (device == null || device.isRemoteDisconnected()) {
            controller.cancelIfLoading();
            showOfflineState();
        } else if (controller.onStatusUpdate(changedKeys)) {
            applyStatus(resPayload);
        }
    }

    /**
     * Binds views only; listeners wait for attachListeners.
     */
    @Override
    public void initView() {
        super.initView();
        activity = this;
        toggleButton = (Button) findViewById(R.id.device_light_on_button);
        statusText = (TextView) findViewById(R.id.device_light_on_text);
        brightnessSeekBar = (SeekBar) findViewById(R.id.device_light_seek_bar);
        prevImage = (ImageView) findViewById(R.id.device_light_ctr_prev);
        nextImage = (ImageView) findViewById(R.id.device_light_ctr_next);
        effectModeView = findViewById(R.id.device_light_effect);
        whiteModeView = findViewById(R.id.device_light_white);
        colorModeView = findViewById(R.id.device_light_color);

        colorRotateView = (ColorRotateView) findViewById(R.id.device_light_rotate_view);
        modeIcon = (ImageView) findViewById(R.id.device_detail_light_mode);
        powerIcon = (ImageView) findViewById(R.id.device_status_view);
        colorCircleView = (ColorCircleView) findViewById(R.id.device_light_circle_view);

    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public Device getDeviceInfo() {
        return lightDevice;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_led_light;
    }

    /**
     * The device prepared by the base class must be a LightDevice; the controller is built right
     * after, using this screen.
     */
    @Override
    protected void loadDevice() {
        super.loadDevice();
        lightDevice = (LightDevice) device;
        controller = new LightControlHelper(lightDevice, this);
    }

    /**
     * Reads the cached payload, so it needs a status to have been applied.
     */
    public String describeStatus() {
        return "状态=" + statusPayload.status + " mode=" + statusPayload.mode + "  hue_h=" + statusPayload.hue_h + "  hue_bris="
                + statusPayload.hue_bris + "  white_bris=" + statusPayload.white_bris + "  white_ct="
                + statusPayload.white_ct;
    }

    /**
     * The toggle turns the light on when the cached status is 0 and off for any other status. The
     * ignore window starts after any click handled here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.device_light_on_button:
                setLightOn(statusPayload.status == 0);
                break;
        }
        controller.startIgnoreWindow();
    }

    /**
     * Counts a tap only when ACTION_UP lands inside the view's own drawing rect, which uses
     * view-local coordinates like getX/getY, so sliding a finger off the view cancels the tap.
     * Returning false lets normal touch handling, such as the pressed state, continue.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getDrawingRect(touchRect);
            if (touchRect.contains((int) event.getX(), (int) event.getY())) {
                int id = v.getId();
                switch (id) {
                    case R.id.device_light_color:
                        sendMode(1);
                        break;
                    case R.id.device_light_white:
                        sendMode(2);
                        break;
                    case R.id.device_light_effect:
                        sendMode(3);
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Marks the selected mode by disabling its view, which also makes it ignore further taps.
     */
    public void setModeSelect(View v) {
        v.setEnabled(false);
    }

}
