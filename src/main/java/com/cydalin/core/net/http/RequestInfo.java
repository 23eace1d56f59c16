package com.cydalin.core.net.http;

import org.json.JSONObject;

/**
 * Holds the output of RequestBuilder.buildRequest: the body, the built URL and the host type,
 * which buildRequest sets to 0, 1 or 3.
 */
public class RequestInfo {

    private JSONObject json;

    private String url;

    private int type;

    public RequestInfo() {
    }

    /**
     * @return the json
     */
    public JSONObject getJson() {
        return json;
    }

    /**
     * @param type the host type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param json the json to set
     */
    public void setJson(JSONObject json) {
        this.json = json;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }
}
