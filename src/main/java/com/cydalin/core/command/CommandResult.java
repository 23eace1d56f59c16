package com.cydalin.core.command;

import com.cydalin.core.device.ConnectionMode;

/**
 * The answer to a command: a status code (200 is success), the sequence (CoAP message id) of the
 * command it answers, and the reply payload. Codes above 1000 are made by the app itself: 1001 bad
 * or unsendable command, 1002 no network, 1050 no channel, 408 no reply in time.
 */
public class CommandResult {
    public int code;
    public int seq;
    public int mid;
    public String devId;
    public ResPayload payload;
    /** The reply payload as text, when there is one. */
    public String text;
    public String uri;
    public String uriQuery;
    /** True for a CoAP response, false for a request the device sent. */
    public boolean isResponse;
    public ConnectionMode fromAdapterType;

    public CommandResult(int code, int seq) {
        this.code = code;
        this.seq = seq;
        this.mid = seq;
    }

    public CommandResult(int code, int seq, String devId) {
        this(code, seq);
        this.devId = devId;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "Res{code=" + code + ", seq=" + seq + ", dev=" + devId + ", uri=" + uri
                + ", from=" + fromAdapterType + ", pay=" + payload + "}";
    }
}
