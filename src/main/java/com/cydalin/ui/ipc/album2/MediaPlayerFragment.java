/*
 * Local video page that implements the playback base class with an SPMediaPlayer. The player is
 * created in createPlayerView, configured with the entry's file path in setupPlayer, and driven
 * through the transport methods. Its listener turns completion, errors, state changes, the track's
 * duration and position reports into the base class's state and progress updates. Deleting
 * releases the player and removes the video file and its thumbnail from disk before telling the
 * pager.
 */
package com.cydalin.ui.ipc.album2;

import com.cydalin.spotmauasfsdrsijh.R;
import android.text.TextUtils;
import android.view.View;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.MediaInfo;
import com.cydalin.core.av.PlayerListener;
import com.cydalin.core.av.PlayerState;
import com.cydalin.core.av.SPMediaPlayer;

import java.io.File;

/**
 * media player fragment
 *
 * @deprecated
 */
@Deprecated
public class MediaPlayerFragment extends AbstractPlaybackFragment {

    private SPMediaPlayer player;
    /**
     * Path of the thumbnail next to the video, or null when none can be derived.
     */
    private String thumbnailPath;

    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onCompletion() {
            Logger.i("Album", "onMediaPlayerFinished");
            // Completion and errors both end in the stopped state, which also resets the progress
            // to 0.
            onPlaybackEnded();
        }

        @Override
        public void onError(int what) {
            Logger.i("Album", "onMediaPlayerError err=" + what);
            showToast(R.string.play_error);
            onPlaybackEnded();
        }

        @Override
        public void onPositionChanged(long seconds) {
            // Reports during a seek drag are ignored so the bar does not jump under the user's
            // finger; a zero duration also skips the update.
            if (!isSeeking) {
                if (getDuration() > 0) {
                    setPosition((int) (seconds*100 / getDuration()));
                }
            }
        }

        @Override
        public void onTrackSelected(MediaInfo info) {
            Logger.i("Album", "onMediaPlayerInitialized state=" + info);
            setDuration(info.duration);
        }

        @Override
        public void onStateChanged(PlayerState state) {
            Logger.i("Album", "onMediaStateChanged state=" + state);
            onPlayStateChanged(state);
        }
    };

    /**
     * Any state other than Playing and Paused is shown as stopped.
     */
    private void onPlayStateChanged(PlayerState status) {
        if (PlayerState.Playing == status) {
            showPlayingState();
        } else if (PlayerState.Paused == status) {
            showPausedState();
        } else {
            showStoppedState();
        }
    }

    final void onPlaybackEnded() {
        showStoppedState();
    }

    @Override
    protected void seekTo(long position) {
        if (player != null) {
            player.seek(position);
        }
    }


    @Override
    protected void deleteEntry() {
        if (entry != null && !TextUtils.isEmpty(entry.getUrl())) {
            // The player is released before the file is deleted. notifyDeleted runs even when
            // there is no entry or the path is empty.
            release();
            File file = new File(entry.getUrl());
            if (file.exists())
                file.delete();

            if (thumbnailPath != null) {
                file = new File(thumbnailPath);
                if (file.exists())
                    file.delete();
            }
        }
        notifyDeleted();
    }

    @Override
    protected View createPlayerView() {
        // The instance created here is the one that setupPlayer and the transport methods use.
        player = new SPMediaPlayer(getActivity());
        return player;
    }

    @Override
    protected void setupPlayer() {
        if (player != null) {
            player.setOnSPMediaPlayerListener(playerListener);
            player.setMediaSource(entry.getUrl());
            player.init();
        }
        // Replaces every ".flv" with ".jpg", e.g. "/a/v.flv" becomes "/a/v.jpg"; for "/a/v.mp4"
        // nothing changes, the result does not end in ".jpg", and the path becomes null.
        thumbnailPath = entry.getUrl().replace(".flv", ".jpg");
        if (!thumbnailPath.endsWith(".jpg")) {
            thumbnailPath = null;
        }
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    protected void play() {
        Logger.d("Album", "#play# start play:"+entry.toString());
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected void stop() {
        Logger.d("Album", "#play# stop:"+entry.toString());
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void pause() {
        Logger.d("Album", "#play# pause:"+entry.toString());
        if (player != null) {
            // Pause is done by suspending rendering on the player.
            player.suspendRendering();
        }
    }

    @Override
    protected void release() {
        Logger.d("Album", "#play# release:"+entry.getTitle());
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected boolean isPlaying() {
        // Only the Playing state counts, so a paused or stopped player makes togglePlayPause call
        // play.
        return player != null && player.getMediaState() == PlayerState.Playing;
    }
}
