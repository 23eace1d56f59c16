/*
 * Marker interface with no members, for playback-control response types.
 */
package com.cydalin.business.device.ipc.bean;

public interface IVideoPlaybackCtrlRes {

}
