/*
 * Shows one outlet's signal strength and two switches, a socket and a USB port, and toggles them
 * by touch. onActivityCreated looks up the Outlet named by the "deviceId" argument, registers for
 * connection and status events with DeviceCenter, and draws the cached status; onDestroy
 * unregisters. Each status JSON is parsed into outletStatus and redrawn. After the first connected
 * redraw with a status, a layout listener stores the two channel strips' bounds in touchRegions.
 * One touch listener on the strip area hit-tests every pointer against those bounds and fires each
 * button at most once per gesture, tracked in pressedButtons.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.outlet.bean.OutletChannel;
import com.cydalin.business.device.outlet.bean.OutletStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.DeviceConnectState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OutletUsbDialogFragment extends BaseDialogFragment implements DeviceStateListener, StatusListener {
    private Activity activity;
    private LinearLayout ch1Layout;
    private LinearLayout ch2Layout;
    private ImageView signalIcon;
    private RelativeLayout touchArea;
    private ImageView ch1SwitchButton;
    private ImageView usbSwitchButton;
    private TextView ch1StatusText;
    private TextView usbStatusText;
    /**
     * Maps a button id (channel_one_button or usb_button) to its strip's bounds, offset by
     * channelsContainer's position in its parent. The map is empty until computeTouchRegions runs,
     * so touches before that fire nothing.
     */
    private Map<Integer, Rect> touchRegions;
    private String deviceId;
    private Outlet outlet;
    /**
     * The last status that parsed successfully; a parse that returns null keeps the previous
     * value.
     */
    private OutletStatusResPayload outletStatus;
    /**
     * Taken as Connected until onStateChanged reports another state.
     */
    private DeviceConnectState connectionState = DeviceConnectState.Connected;
    private LinearLayout channelsContainer;
    /**
     * -1 means not yet known. toggleCh1 and toggleCh2 do nothing until a status has set the value
     * to 0 or 1.
     */
    private int ch1Status = -1;
    private int ch2Status = -1;
    /**
     * Returns true for every event so the strip keeps receiving move and up events for the whole
     * gesture.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Logger.debug("OutletUsbCtrlDialogFragment", "ontouch event: " + event.getAction());
            dispatchTouch(event);
            return true;
        }
    };

    /**
     * Button ids already fired in the current gesture. The set is cleared on ACTION_UP and
     * ACTION_CANCEL but not on ACTION_POINTER_UP, so a finger sliding back over a button already
     * fired in this gesture doesn't toggle it again.
     */
    private Set<Integer> pressedButtons = new HashSet<>();

    /**
     * Becomes true once computeTouchRegions has stored the bounds. It stops further listener
     * registration and lets the layout listener remove itself.
     */
    boolean layoutMeasured = false;

    private void setWindowBackground() {
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Masking with ACTION_MASK strips the pointer-index bits so that second-finger events match
     * ACTION_POINTER_DOWN and ACTION_POINTER_UP. Down events don't hit-test, so a press fires on a
     * move or on a lift. Example: a finger touches the socket strip and lifts without moving;
     * ACTION_UP fires the socket once, then the set is cleared.
     */
    private void dispatchTouch(MotionEvent event) {
        logPointers(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug("OutletUsbCtrlDialogFragment", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.debug("OutletUsbCtrlDialogFragment", "ACTION_CANCEL");
                pressedButtons.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                hitTestTouch(event);
                Logger.debug("OutletUsbCtrlDialogFragment", "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Logger.debug("OutletUsbCtrlDialogFragment", "ACTION_UP");
                hitTestTouch(event);
                pressedButtons.clear();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Logger.debug("OutletUsbCtrlDialogFragment", "ACTION_POINTER_UP");
                hitTestTouch(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Logger.debug("OutletUsbCtrlDialogFragment", "ACTION_POINTER_DOWN");
                break;
            default:
                break;
        }
    }

    private void bindViews(View v) {
        touchArea = (RelativeLayout) v.findViewById(R.id.touch_area_strip);

        channelsContainer = (LinearLayout) v.findViewById(R.id.channel_status_container);
        ch1Layout = (LinearLayout) v.findViewById(R.id.channel_one_strip);
        ch2Layout = (LinearLayout) v.findViewById(R.id.channel_two_strip);

        signalIcon = (ImageView) v.findViewById(R.id.sensor_signal_icon);

        ch1SwitchButton = (ImageView) v.findViewById(R.id.channel_one_button);
        usbSwitchButton = (ImageView) v.findViewById(R.id.usb_button);

        ch1StatusText = (TextView) v.findViewById(R.id.ch_one_status);
        usbStatusText = (TextView) v.findViewById(R.id.usb_status);

        touchArea.setOnTouchListener(touchListener);

    }

    /**
     * Needs outlet to be set. It parses the status DeviceCenter has cached for this device and
     * redraws even when nothing parsed.
     */
    private void refreshStatus() {
        String json = DeviceCenter.getInstance().getRealTimeStatus(deviceId);
        ResPayload resp = outlet.transformRealTimeStatus(json);

        if (resp != null) {
            outletStatus = (OutletStatusResPayload) resp;
        }

        if (outletStatus != null) {
            Logger.debug("OutletUsbCtrlDialogFragment", "mOutletUsbStatus from center : " + outletStatus.toString());
        }
        updateOutletViews();
    }

    /**
     * Only 1 counts as on; any other value shows the off image and label.
     */
    private void updateUsbSwitch(int onOrOff) {
        usbSwitchButton.setBackgroundResource(onOrOff == 1 ? R.drawable.btn_usb_on : R.drawable.btn_usb_off);
        usbStatusText.setText(onOrOff == 1 ? "USB开" : "USB关");
        usbStatusText.setTextColor(onOrOff == 1 ? ResUtils.getColor2(R.color.text_gray_color) : ResUtils.getColor2(R.color.text_gray_color));
    }

    /**
     * For every pointer, tests each region not yet fired in this gesture, and fires
     * onSwitchClicked once when the point lies inside. Example: two fingers resting on both strips
     * during one move event fire both buttons in that event.
     */
    private void hitTestTouch(MotionEvent event) {
        for (int i = 0; i < event.getPointerCount(); i++) {
            int x = (int) event.getX(i);
            int y = (int) event.getY(i);
            Iterator iterator = touchRegions.keySet().iterator();
            while (iterator.hasNext()) {
                int buttonResId = ((Integer) iterator.next()).intValue();
                if (!pressedButtons.contains(Integer.valueOf(buttonResId))) {
                    if (touchRegions.get(Integer.valueOf(buttonResId)).contains(x, y)) {
                        pressedButtons.add(Integer.valueOf(buttonResId));
                        onSwitchClicked(buttonResId);
                    }
                }
            }
        }
    }

    /**
     * When not connected, only the signal icon changes (-1 gives level 0) and the channel views
     * keep their last look. When connected it shows the container but returns early while there is
     * no status, so touch bounds aren't measured before the first status arrives.
     */
    private void updateOutletViews() {
        if (connectionState != DeviceConnectState.Connected) {
            setSignalLevel(-1);
        } else {
            channelsContainer.setVisibility(View.VISIBLE);
            if (outletStatus == null) {
                return;
            }
            setSignalLevel(outletStatus.signal);
            List<OutletChannel> channels = outletStatus.channels;
            if (channels != null && !channels.isEmpty()) {
                for (OutletChannel channel : channels) {
                    if (channel == null)
                        continue;
                    // A channel named "ch1" drives ch1Status and the USB switch; any other name
                    // drives ch2Status and the socket switch.
                    if ("ch1".equals(channel.ch)) {
                        ch1Status = channel.chstatus;
                        updateUsbSwitch(channel.chstatus);
                    } else {
                        ch2Status = channel.chstatus;
                        updateCh1Switch(channel.chstatus);
                    }
                }
            }

            // Touch bounds are measured once, after the connected container has been made visible
            // and laid out.
            if (!layoutMeasured) {
                registerLayoutListener();
            }
        }
    }

    private void updateCh1Switch(int onOrOff) {
        ch1SwitchButton.setBackgroundResource(onOrOff == 1 ? R.drawable.btn_plug_on : R.drawable.btn_plug_off);
        ch1StatusText.setText(onOrOff == 1 ? "插座开" : "插座关");
        ch1StatusText.setTextColor(onOrOff == 1 ? ResUtils.getColor2(R.color.text_gray_color) : ResUtils.getColor2(R.color.text_gray_color));
    }

    private void logPointers(MotionEvent event) {
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            Logger.debug("OutletUsbCtrlDialogFragment", count + "  point id: " + event.getPointerId(i) + " x: " + ((int) event.getX(i)) + " y: " + ((int) event.getY(i)));
        }
    }

    /**
     * Sends an open command when the known state is 0, otherwise a close, for channel "ch1". The
     * callback's result isn't used, so the switch image changes only when a new status arrives.
     */
    private void toggleCh1() {
        if (outlet == null || -1 == ch1Status)
            return;
        if (ch1Status == 0) {
            outlet.openTheOutlet(new String[]{"ch1"},
                    new ResultCallback() {
                        @Override
                        public void onResultCallback(int resultCode, Object data) {
                            onChannelResult(resultCode, (Boolean) data);
                        }

                        public void onChannelResult(int rc, Boolean result) {
                        }
                    });
        } else {
            outlet.closeTheOutlet(new String[]{"ch1"},
                    new ResultCallback() {
                        @Override
                        public void onResultCallback(int resultCode, Object data) {
                            onChannelResult(resultCode, (Boolean) data);
                        }

                        public void onChannelResult(int rc, Boolean result) {
                        }
                    });
        }
    }

    /**
     * Offline devices get a toast instead of a command. The channel_one_button region toggles ch2
     * and the usb_button region toggles ch1, in line with updateOutletViews drawing ch1 on the USB
     * switch.
     */
    private void onSwitchClicked(int viewId) {
        if (connectionState == DeviceConnectState.Connected) {
            switch (viewId) {
                case R.id.channel_one_button:
                    toggleCh2();
                    break;
                case R.id.usb_button:
                    toggleCh1();
                    break;
            }
        } else {
            Toast.makeText(activity, "设备离线，无法操控", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as toggleCh1 but for channel "ch2", gated on ch2Status.
     */
    private void toggleCh2() {
        if (outlet == null || -1 == ch2Status)
            return;
        if (ch2Status == 0) {
            outlet.openTheOutlet(new String[]{"ch2"},
                    new ResultCallback() {
                        @Override
                        public void onResultCallback(int resultCode, Object data) {
                            onChannelResult(resultCode, (Boolean) data);
                        }

                        public void onChannelResult(int rc, Boolean result) {
                        }
                    });
        } else {
            outlet.closeTheOutlet(new String[]{"ch2"},
                    new ResultCallback() {
                        @Override
                        public void onResultCallback(int resultCode, Object data) {
                            onChannelResult(resultCode, (Boolean) data);
                        }

                        public void onChannelResult(int rc, Boolean result) {
                        }
                    });
        }
    }

    /**
     * The listener runs on every global layout pass until computeTouchRegions sets layoutMeasured,
     * then unregisters itself.
     */
    private void registerLayoutListener() {
        channelsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (!layoutMeasured) {
                    computeTouchRegions();
                }
                if (layoutMeasured) {
                    channelsContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Converts each strip's bounds, which are relative to channelsContainer, by adding the
     * container's left and top. Example: container at (20, 100) with ch1Layout spanning 0–300 by
     * 10–90 gives Rect(20, 110, 320, 190). ch1Layout's rectangle is keyed to channel_one_button
     * and ch2Layout's to usb_button.
     */
    final void computeTouchRegions() {
        int parentX = channelsContainer.getLeft();
        int parentY = channelsContainer.getTop();
        int width = channelsContainer.getWidth();
        if (width < 0)
            return;
        layoutMeasured = true;
        int ch1left = ch1Layout.getLeft();
        int ch1right = ch1Layout.getRight();
        int ch1top = ch1Layout.getTop();
        int ch1bottom = ch1Layout.getBottom();
        Rect ch1Rect = new Rect(ch1left + parentX, ch1top + parentY, ch1right + parentX,
                ch1bottom + parentY);
        touchRegions.put(Integer.valueOf(R.id.channel_one_button), ch1Rect);

        int ch2left = ch2Layout.getLeft();
        int ch2right = ch2Layout.getRight();
        int ch2top = ch2Layout.getTop();
        int ch2bottom = ch2Layout.getBottom();
        Rect ch2Rect = new Rect(ch2left + parentX, ch2top + parentY, ch2right + parentX,
                ch2bottom + parentY);
        touchRegions.put(Integer.valueOf(R.id.usb_button), ch2Rect);
    }

    /**
     * Maps 1–25, 26–50, 51–75 and 76–100 to icons 1–4; zero, negatives and values over 100 show
     * icon 0. Example: 60 gives iv_signal_3.
     */
    public void setSignalLevel(int signalLevel) {
        int resId = R.drawable.iv_signal_0;
        if (signalLevel > 0 && signalLevel <= 25) {
            resId = R.drawable.iv_signal_1;
        } else if (signalLevel > 25 && signalLevel <= 50) {
            resId = R.drawable.iv_signal_2;
        } else if (signalLevel > 50 && signalLevel <= 75) {
            resId = R.drawable.iv_signal_3;
        } else if (signalLevel > 75 && signalLevel <= 100) {
            resId = R.drawable.iv_signal_4;
        }
        signalIcon.setImageResource(resId);
    }

    /**
     * Ignores events for other devices; for this one, stores the new state and redraws.
     */
    @Override
    public void onStateChanged(RealtimeDevice dev,
                               DeviceConnectState state, String message,
                               ResultCode code) {
        if (dev == null || dev.device == null)
            return;
        if (dev.device.id.equals(deviceId)) {
            connectionState = state;
            updateOutletViews();
        }
    }

    /**
     * Empty JSON is skipped. JSON that fails to parse keeps the old status but still triggers a
     * redraw.
     */
    @Override
    public void onStatusUpdated(RealtimeDevice dev,
                                String json, List<String> changedKeys) {
        if (dev == null || dev.device == null || TextUtils.isEmpty(json))
            return;
        Logger.debug("OutletUsbCtrlDialogFragment", dev.device.id + " ## "
                + json);
        if (dev.device.id.equals(deviceId)) {
            if (outlet == null)
                return;
            ResPayload resp = outlet.transformRealTimeStatus(json);
            if (resp != null) {
                outletStatus = (OutletStatusResPayload) resp;
            }
            updateOutletViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Requires a "deviceId" argument, and the cast assumes DeviceCenter holds an Outlet under
        // that id.
        deviceId = getArguments().getString("deviceId");
        outlet = (Outlet) DeviceCenter.getInstance().getDevice(deviceId);
        // The map is created before the listeners are registered and refreshStatus is called, so
        // any measurement they trigger has a map to fill.
        touchRegions = new HashMap<>();
        DeviceCenter.getInstance().addDeviceResultListener(this);
        DeviceCenter.getInstance().addListResultListener(this);
        refreshStatus();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outletusbdialog, container, false);
        // The no-title feature has to be requested before the dialog's content is set, which
        // onCreateView precedes.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    /**
     * Unregisters so DeviceCenter stops calling into this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceCenter.getInstance().removeDeviceResultListener(this);
        DeviceCenter.getInstance().removeListResultListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so its background can be made transparent here.
        setWindowBackground();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
