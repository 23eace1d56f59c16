/*
 * Callback that receives the user invite record chosen for decline.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.business.family.bean.FamilyUserInviteInfo;

public interface FamilyUserInviteDeclineListener {
    void onDecline(FamilyUserInviteInfo userInviteInfo);
}
