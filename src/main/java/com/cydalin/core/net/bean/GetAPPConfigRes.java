package com.cydalin.core.net.bean;

import java.util.Map;

/**
 * Response envelope with status and msg, and the app settings (key to value) in result.
 */
public class GetAPPConfigRes {
    public int status;
    public String msg;
    public Map<String, String> result;

    public Map<String, String> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GetAPPConfigRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }
}
