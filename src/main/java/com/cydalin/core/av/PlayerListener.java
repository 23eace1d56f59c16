/*
 * Callbacks the player uses to report errors, completion, position, the selected track and state
 * changes.
 */
package com.cydalin.core.av;

/**
 *
 * 播放的回调函数
 *
 */
public interface PlayerListener
{

    void onError(int errCode);

    void onCompletion();

    void onPositionChanged(final long pos);

    void onTrackSelected(MediaInfo track);

    void onStateChanged(PlayerState newState);
}
