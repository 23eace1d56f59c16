package com.cydalin.business.family.bean;

import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.session.UserPrefs;

/**
 * Asks for the newest events of the current family in one zone (location).
 */
public class HomeEventReq {
    public String user_token = UserPrefs.getToken();
    public int home_id = FamilyUtils.getHomeId();
    public int location;
    public int limit;

    public void setLocation(int location) {
        this.location = location;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
