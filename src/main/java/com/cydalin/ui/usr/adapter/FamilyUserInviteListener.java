/*
 * Callback that receives the user invite record chosen for acceptance.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.business.family.bean.FamilyUserInviteInfo;

public interface FamilyUserInviteListener {
    void onAccept(FamilyUserInviteInfo userInfo);
}
