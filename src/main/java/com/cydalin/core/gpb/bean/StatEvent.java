package com.cydalin.core.gpb.bean;

/**
 * Connection state event: type 9 is login (1220 success, 1223 wrong password, 2000 logged out),
 * type 11 is the connection (1215 closed, 1218 kicked off by another login).
 */
public class StatEvent {

    private int type;
    private int status;
    private String userid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
