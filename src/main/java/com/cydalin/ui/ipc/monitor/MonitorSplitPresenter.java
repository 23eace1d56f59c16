/*
 * Coordinates a MonitorSplitView grid whose tiles each carry a MonitorItemPresenter controller.
 * Commands such as play, pause, listen, talk and record target a tile by tag index, or default to
 * the view's current focus index. They do nothing when no tile or controller is found. As a
 * MonitorCallback, it turns each tile's Integer tag into an index and forwards the event to one
 * optional MonitorSplitListener. Audio listening follows focus: switchListening moves it between
 * tiles, and onPlayStatusChanged re-applies it when the focused tile starts playing. init,
 * activate, deactivate and release fan lifecycle calls out across all tiles.
 */
package com.cydalin.ui.ipc.monitor;

import android.content.Context;

import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.IPCSettingData;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.ipc.view.MonitorSplitItemView;
import com.cydalin.ui.ipc.view.MonitorSplitView;

import java.util.List;

/**
 * 多画面监控效果处理
 */
public class MonitorSplitPresenter implements MonitorCallback {
    public static final String TAG = "WsIPCV" + MonitorSplitPresenter.class.getSimpleName();
    private MonitorSplitView splitView;
    private Context context;
    /**
     * There is a single receiver, null until it is set; forwarded events are dropped while it is
     * null.
     */
    private MonitorSplitListener listener;

    public MonitorSplitPresenter(Context ctx, MonitorSplitView mv) {
        this.context = ctx;
        splitView = mv;
    }

    /**
     * Returns null when no tile has this tag or the tile has no controller; the index-based
     * methods rely on that null to skip.
     */
    private MonitorItemPresenter getController(int tag) {
        MonitorItemPresenter controller = null;
        MonitorSplitItemView itemView;
        itemView = splitView.getSplitItemView(tag);
        if (itemView != null) controller = itemView.getMonitorController();
        return controller;
    }

    public void play() {
        int index = splitView.getCurrentFocusIndex();
        playAt(index);
    }

    public void playAt(int index) {
        MonitorItemPresenter controller = getController(index);
        if (controller != null) {
            controller.startPlay();
        }
    }

    /**
     * The target is validated first, so an invalid currentIndex leaves focus and the old tile
     * untouched. Then focus moves, the old tile stops local recording and pauses listening, and
     * the new tile's listening is re-enabled only if it is both listening and playing. Example:
     * focus moving from 0 to 2 mutes tile 0, and turns on tile 2 only if it is already playing
     * with listening on.
     */
    public void switchListening(int lastIndex, int currentIndex) {
        MonitorItemPresenter newController;
        MonitorSplitItemView oldView;
        MonitorSplitItemView currentView;

        currentView = splitView.getSplitItemView(currentIndex);
        if (currentView == null || currentView.getMonitorController() == null) return;

        splitView.setCurrentFocusIndex(currentIndex);
        oldView = splitView.getSplitItemView(lastIndex);

        if (oldView != null && oldView.getMonitorController() != null && oldView.getMonitorController().isRecording()) {
            oldView.getMonitorController().stopRecording();
        }
        if (oldView != null && oldView.getMonitorController() != null) {
            Logger.log(TAG, "#Listening#  mute Listening dev=" + oldView.getMonitorController().getIpcDevice().id);
            oldView.getMonitorController().pauseListening();
        }
        newController = currentView.getMonitorController();
        if (newController != null) {
            boolean isListener = newController.isListening() && newController.isPlaying();
            Logger.log(TAG, "#Listening# reset currentIndex Listener:" + isListener);
            // A tile that is not yet playing is left alone here; onPlayStatusChanged applies its
            // listening state once it reaches Playing.
            if (isListener) {
                setListening(currentIndex, true);
            }
        }
    }

    /**
     * Starts recording on the device through the controller's remote call; when the tile or
     * controller is missing, nothing is called and the callback is not invoked.
     */
    public void startRecord(int index, ResultCallback<Boolean> callback) {
        MonitorSplitItemView itemView = splitView.getSplitItemView(index);
        if (itemView != null && itemView.getMonitorController() != null) {
            itemView.getMonitorController().startRemoteRecord(callback);
        }
    }

    public void setMonitorSplitListener(MonitorSplitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIpcStateChanged(MonitorSplitItemView itemView, IPCBase device, String message, boolean state) {
        // Tile tags must be Integer: any other type throws ClassCastException, and a null tag
        // fails on unboxing.
        int index = (Integer) itemView.getTag();
        if (listener != null) {
            listener.onDeviceMessage(splitView, index, device, message, state);
        }
    }

    @Override
    public void onPlayStatusChanged(MonitorSplitItemView itemView, ConnectionState status) {
        int index = (Integer) itemView.getTag();
        // Only the focused tile re-applies its listening flag when it reaches Playing, so audio
        // follows the tile in focus.
        if (ConnectionState.Playing == status && index == splitView.getCurrentFocusIndex() && itemView.getMonitorController() != null) {
            boolean isOn = itemView.getMonitorController().isListening();
            setListening(index, isOn);
            Logger.log(TAG, "#Listening# set listening after playing=" + isOn + ",tag=" + itemView.getTag());
        }
        if (listener != null) {
            listener.onPlayStateChanged(splitView, index, status);
        }
    }

    @Override
    public void onRecordFinished(MonitorSplitItemView itemView, String path, String snapshot, long duration) {
        int index = (Integer) itemView.getTag();
        if (listener != null) {
            listener.onRecordSaved(splitView, index, path, snapshot, duration);
        }
    }

    @Override
    public void onRecordingChanged(MonitorSplitItemView itemView, boolean capturing) {
        int index = (Integer) itemView.getTag();
        if (listener != null) {
            listener.onRecordingChanged(splitView, index, capturing);
        }
    }

    /**
     * Returns the controller's own result, or false when the tile or controller is missing.
     */
    public boolean setListening(int index, boolean isOn) {
        MonitorSplitItemView itemView = splitView.getSplitItemView(index);
        if (itemView != null && itemView.getMonitorController() != null) {
            return itemView.getMonitorController().setListening(isOn);
        }
        return false;
    }

    public boolean setListening(boolean isOn) {
        int index = splitView.getCurrentFocusIndex();
        return setListening(index, isOn);
    }

    public void pause() {
        int index = splitView.getCurrentFocusIndex();
        pauseAt(index);
    }

    public void pauseAt(int index) {
        MonitorItemPresenter controller = getController(index);
        if (controller != null) {
            controller.pausePlay();
        }
    }

    /**
     * This is the remote counterpart of startRecord, with the same silent skip when the tile or
     * controller is missing.
     */
    public void stopRecord(int index, ResultCallback<Boolean> callback) {
        MonitorSplitItemView itemView = splitView.getSplitItemView(index);
        if (itemView != null && itemView.getMonitorController() != null) {
            itemView.getMonitorController().stopRemoteRecord(callback);
        }
    }

    @Override
    public void onConnectionChanged(MonitorSplitItemView itemView, boolean connected) {
        int index = (Integer) itemView.getTag();
        if (listener != null) {
            listener.onConnectionChanged(splitView, index, connected);
        }
    }

    public void setLocalRecording(boolean state) {
        int index = splitView.getCurrentFocusIndex();
        setLocalRecording(index, state);
    }

    /**
     * Local recording uses the controller's startRecording and stopRecording, unlike the remote
     * calls in startRecord and stopRecord.
     */
    public void setLocalRecording(int tag, boolean state) {
        MonitorSplitItemView itemView = splitView.getSplitItemView(tag);
        if (itemView == null || itemView.getMonitorController() == null) return;
        if (state) {
            itemView.getMonitorController().startRecording();
        } else {
            itemView.getMonitorController().stopRecording();
        }
    }

    /**
     * Only the controllers whose device IPCSettingData marks for auto-play are set to playing; all
     * the others are left as they are.
     */
    public void init() {
        List<MonitorSplitItemView> itemViews = splitView.getMonitorSplitItemViewList();
        if (itemViews != null && itemViews.size() > 0) {
            for (MonitorSplitItemView itemView : itemViews) {
                MonitorItemPresenter controller = itemView.getMonitorController();
                if (controller != null && IPCSettingData.shouldAutoPlaying(controller.getIpcDevice())) {
                    controller.setPlaying(true);
                }
            }
        }
    }

    @Override
    public void onRunStatusChanged(MonitorSplitItemView itemView, boolean isRunning) {
        int tag = (Integer) itemView.getTag();
        if (listener != null) {
            listener.onRunStatusChanged(splitView, tag, isRunning);
        }
    }

    public boolean isPlayingAt(int index) {
        MonitorItemPresenter controller = getController(index);
        return controller != null ? controller.isPlaying() : false;
    }

    public boolean setTalkEnabled(int index, boolean isOn) {
        MonitorSplitItemView itemView = splitView.getSplitItemView(index);
        if (itemView != null && itemView.getMonitorController() != null) {
            return itemView.getMonitorController().setTalking(isOn);
        }
        return false;
    }

    public boolean setTalkEnabled(boolean isOn) {
        int index = splitView.getCurrentFocusIndex();
        return setTalkEnabled(index, isOn);
    }

    public boolean isPlaying() {
        int index = splitView.getCurrentFocusIndex();
        return isPlayingAt(index);
    }

    public IPCBase getDevice(int index) {
        MonitorItemPresenter controller = getController(index);
        return controller != null ? controller.getIpcDevice() : null;
    }

    /**
     * Every controller is paused whatever the display mode, unlike activate.
     */
    public void deactivate() {
        List<MonitorSplitItemView> itemViews = splitView.getMonitorSplitItemViewList();
        if (itemViews != null && itemViews.size() > 0) {
            for (MonitorSplitItemView itemView : itemViews) {
                MonitorItemPresenter controller = itemView.getMonitorController();
                if (controller != null) controller.onPause();
            }
        }
    }

    /**
     * In multi mode every controller resumes; in single mode only the tile whose tag equals the
     * focus index resumes. In any other mode, none resumes. Example: in single mode with focus 1,
     * only the tile tagged 1 resumes. The equals check compares the tag with the boxed focus
     * index, so it matches only an Integer tag.
     */
    public void activate() {
        List<com.cydalin.ui.ipc.view.MonitorSplitItemView> itemViews = splitView.getMonitorSplitItemViewList();
        if (itemViews != null && itemViews.size() > 0) {
            for (com.cydalin.ui.ipc.view.MonitorSplitItemView itemView : itemViews) {
                MonitorItemPresenter controller = itemView.getMonitorController();
                if (MonitorSplitView.MODE_MULTI == splitView.getMode()) {
                    if (controller != null) controller.onResume();
                } else if (splitView.getMode() == MonitorSplitView.MODE_SINGLE) {
                    if (itemView.getTag().equals(splitView.getCurrentFocusIndex()) && controller != null) {
                        controller.onResume();
                    }
                }
            }
        }
    }

    /**
     * onDestroy goes to every controller that exists, tile by tile.
     */
    public void release() {
        List<com.cydalin.ui.ipc.view.MonitorSplitItemView> itemViews = splitView.getMonitorSplitItemViewList();
        if (itemViews != null && itemViews.size() > 0) {
            for (MonitorSplitItemView itemView : itemViews) {
                MonitorItemPresenter controller = itemView.getMonitorController();
                if (controller != null) controller.onDestroy();
            }
        }
    }

    /**
     * True only when the focused tile is connected, not in standby and listening. It is false when there
     * is no tile or controller.
     */
    public boolean isListening() {
        MonitorSplitItemView itemView = splitView.getSplitItemView(splitView.getCurrentFocusIndex());
        return (itemView != null && itemView.getMonitorController() != null && itemView.getMonitorController().isConnected() && !itemView.getMonitorController().isStandby() && itemView.getMonitorController().isListening());
    }

    /**
     * Local recording counts only while the tile is connected; isRecording instead asks
     * isCapturingVideo and skips the connection check.
     */
    public boolean isLocalRecording() {
        MonitorSplitItemView itemView = splitView.getSplitItemView(splitView.getCurrentFocusIndex());
        return itemView != null && itemView.getMonitorController() != null && itemView.getMonitorController().isConnected() && itemView.getMonitorController().isRecording();
    }

    public boolean isRecording() {
        MonitorSplitItemView itemView = splitView.getSplitItemView(splitView.getCurrentFocusIndex());
        return itemView != null && itemView.getMonitorController() != null ? itemView.getMonitorController().isCapturingVideo() : false;
    }

    public boolean isConnected() {
        MonitorSplitItemView itemView = splitView.getSplitItemView(splitView.getCurrentFocusIndex());
        return itemView != null && itemView.getMonitorController() != null ? itemView.getMonitorController().isConnected() : false;
    }

    public boolean isStandby() {
        MonitorSplitItemView itemView = splitView.getSplitItemView(splitView.getCurrentFocusIndex());
        return itemView != null && itemView.getMonitorController() != null ? itemView.getMonitorController().isStandby() : false;
    }

    /**
     * Returns the focused tile's recording duration, or 0 when no tile or controller exists.
     */
    public long getCurrentTimestamp() {
        MonitorSplitItemView itemView = splitView.getSplitItemView(splitView.getCurrentFocusIndex());
        return itemView != null && itemView.getMonitorController() != null ? itemView.getMonitorController().getRecordDuration() : 0;
    }
}
