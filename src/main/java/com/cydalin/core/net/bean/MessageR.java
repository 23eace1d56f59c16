package com.cydalin.core.net.bean;

/**
 * Query for the user's messages newer ("new") or older ("old") than message id, at most limit.
 */
public class MessageR {
    public String user_token;
    public int id;
    public String compare;
    public int limit;

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
