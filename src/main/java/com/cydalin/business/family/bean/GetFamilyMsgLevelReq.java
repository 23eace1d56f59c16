package com.cydalin.business.family.bean;

import java.util.List;

/**
 * Asks for the message alert levels of the given families; with no list, of all the user's.
 */
public class GetFamilyMsgLevelReq {
    private List<Integer> home_ids;

    public GetFamilyMsgLevelReq(List<Integer> homeIds) {
        this.home_ids = homeIds;
    }

    public List<Integer> getHomeIdList() {
        return home_ids;
    }
}
