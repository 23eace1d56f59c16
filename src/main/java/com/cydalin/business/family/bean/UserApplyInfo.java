package com.cydalin.business.family.bean;

/**
 * A user's application to join the current family; status "new" until audited.
 */
public class UserApplyInfo {
    public int id;
    public int user_id;
    public String username;
    public String avatar;
    public String phone;
    public String email;
    public String status;
    public String ctime;

    @Override
    public String toString() {
        return "UserApplyInfo{id=" + id + ", user_id=" + user_id + ", username='" + username + "', phone='" + phone
                + "', email='" + email + "', status='" + status + "'}";
    }
}
