package com.cydalin.core.gpb.bean;

/**
 * A pushed message (PushMessage): its text body, the user it is for and its session id.
 */
public class PushEvent {

    private int type;
    private String userid;
    private long sessionId;
    private String body;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
