package com.cydalin.business.family.bean;

/**
 * An invitation for the signed-in user to join a family; status "new" until answered.
 */
public class FamilyUserInviteInfo {
    public int id;
    public int home_id;
    public String name;
    public String image;
    public String status;
    public String ctime;

    @Override
    public String toString() {
        return "FamilyUserInviteInfo{id=" + id + ", home_id=" + home_id + ", name='" + name + "', image='" + image
                + "', status='" + status + "', ctime='" + ctime + "'}";
    }
}
