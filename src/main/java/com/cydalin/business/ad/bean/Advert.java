package com.cydalin.business.ad.bean;

import java.util.List;

/**
 * One entry of the recommended adverts list; kept as JSON in the settings.
 */
public class Advert {
    public int id;
    public String type;
    public String url;
    public List<String> images;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "Advert{id=" + id + ", type='" + type + "', url='" + url + "', images=" + images + "}";
    }
}
