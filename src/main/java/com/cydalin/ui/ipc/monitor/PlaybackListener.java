/*
 * Callbacks a playback screen implements so a presenter can report progress, the cover image,
 * messages and each change of play state.
 */
package com.cydalin.ui.ipc.monitor;

/**
 * 录像回放的界面回调，由 PlaybackPresenter 在主线程调用。
 * 进度与时长均以秒为单位。
 */
public interface PlaybackListener {

    void onProgress(int progress, int duration);

    void onImageLoaded(String path);

    void onMessage(String message);

    void onPlayFinished(String path);

    void onStopped();

    void onLoading();

    void onPlaying();

    void onPlayError();
}
