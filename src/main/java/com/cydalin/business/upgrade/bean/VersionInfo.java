package com.cydalin.business.upgrade.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app upgrade check's result: whether the upgrade is forced and the versions offered, newest
 * first. toString gives the JSON that UpgradeActivity reads back.
 */
public class VersionInfo {
    public boolean is_force;
    public String type;
    public List<Version> versions;

    public static class Version {
        public String new_version;
        public String url;
        public String check_sum;
        public String description;
        public String file_size;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
