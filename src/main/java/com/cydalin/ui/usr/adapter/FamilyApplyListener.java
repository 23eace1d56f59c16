/*
 * Callback that receives one family application record when the apply action fires.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.business.family.bean.FamilyApplyInfo;

public interface FamilyApplyListener {
    void onApply(FamilyApplyInfo applyInfo);
}
