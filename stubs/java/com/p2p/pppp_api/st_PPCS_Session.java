package com.p2p.pppp_api;

/**
 * Stand-in for the P2P SDK's session info (the camera's P2P library is not served by any
 * registry): the remote address of an open session, filled by PPCS_APIs.PPCS_Check.
 */
public class st_PPCS_Session {
    String remoteIp;
    int remotePort = -1;
    int mode;

    public String getRemoteIP() {
        return remoteIp;
    }

    public int getRemotePort() {
        return remotePort;
    }

    @Override
    public String toString() {
        return "st_PPCS_Session{remote=" + remoteIp + ":" + remotePort + ", mode=" + mode + "}";
    }
}
