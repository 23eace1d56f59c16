/*
 * Marker interface with no members, for playback-control request types.
 */
package com.cydalin.business.device.ipc.bean;

public interface IVideoPlaybackCtrlReq {

}
