/*
 * Lifecycle states reported to listeners through onStateChanged.
 */
package com.cydalin.core.av;

/**
 *
 * 播放状态
 *
 */
public enum PlayerState
{
    Idle,
    Initializing,
    Initialized,
    Seeking,
    Preparing,
    Prepared,
    Playing,
    Paused
}
