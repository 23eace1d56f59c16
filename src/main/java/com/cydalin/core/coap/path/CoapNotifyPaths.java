package com.cydalin.core.coap.path;

/**
 * The CoAP resource paths of the hub protocol: REQ_* are requests the app sends, NOTIFY_* are
 * requests the hub sends to the app (events are "event/<name>").
 */
public enum CoapNotifyPaths {
    REQ_FINDING("find"),
    REQ_SECURE_KEY("serv/get_key"),
    REQ_BIND("serv/bind"),
    REQ_SUB_STATE("serv/subscribe"),
    REQ_SUB_STATE_BATCH("serv/subscribe_batch"),
    REQ_UNSUB("serv/unsubscribe"),
    REQ_HEATBEAT("serv/heartbeat"),
    REQ_SERV_FIRM_UP("serv/firm_upgrade"),
    REQ_SERV_FIRM_VER("serv/firm_version"),
    REQ_CTRL_QUERY("ctrl/query"),
    REQ_CTRL_QUERYP_BATCH("ctrl/query_batch"),
    REQ_CTRL_SWITCHON("ctrl/turn_on"),
    REQ_CTRL_SWITCHOFF("ctrl/turn_off"),
    REQ_CTRL_MATCH("ctrl/match"),
    REQ_CTRL_REBOOT("ctrl/reboot"),
    REQ_CTRL_RESET_CBOX("ctrl/reset"),
    NOTIFY_DEV_STATE("notify/state"),
    NOTIFY_DEV_ONLINE("notify/online"),
    NOTIFY_EVENT("event");

    private final String path;

    CoapNotifyPaths(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
