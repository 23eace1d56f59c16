package com.cydalin.business.upgrade.bean;

import com.cydalin.core.net.bean.AppVersionP;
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

    /**
     * One version offered, as the check's reply lists it.
     */
    public static class Version extends AppVersionP {
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
