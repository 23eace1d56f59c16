/*
 * Maps each curtain type to three drawables, for the normal, open and offline states.
 * getDeviceIcon picks the entry for a type by scanning every constant, and CurtainItem reads these
 * ids to choose a curtain's icon.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;

public enum CurtainIcon {
    LeftOpen(com.cydalin.business.device.curtain.CurtainType.LeftOpen,
            R.drawable.btn_curtain_les_normal,
            R.drawable.btn_curtain_les_open,
            R.drawable.btn_curtain_les_offline),

    RightOpen(com.cydalin.business.device.curtain.CurtainType.RightOpen,
            R.drawable.btn_curtain_right_normal,
            R.drawable.btn_curtain_right_open,
            R.drawable.btn_curtain_right_offline),

    UpDownOpen(com.cydalin.business.device.curtain.CurtainType.UpDownOpen,
            R.drawable.btn_curtain_up_normal,
            R.drawable.btn_curtain_up_open,
            R.drawable.btn_curtain_up_offline),
    LROpen(com.cydalin.business.device.curtain.CurtainType.LROpen,
            R.drawable.btn_curtain_2_normal,
            R.drawable.btn_curtain_2_open,
            R.drawable.btn_curtain_2_offline),;

    public final com.cydalin.business.device.curtain.CurtainType type;

    public final int normalId;
    public final int oflineId;
    public final int openId;

    /**
     * The arguments run normal, open, offline, which differs from the field order, so any new
     * constant must give its open drawable second.
     */
    CurtainIcon(com.cydalin.business.device.curtain.CurtainType type, int normalId, int openId, int oflineId) {
        this.type = type;
        this.normalId = normalId;
        this.oflineId = oflineId;
        this.openId = openId;
    }

    /**
     * 根据类型，取得设备图标
     */
    public static CurtainIcon getDeviceIcon(com.cydalin.business.device.curtain.CurtainType type) {
        for (CurtainIcon entry : CurtainIcon.values()) {
            if (entry.type == type) {
                return entry;
            }
        }

        // A type with no matching entry, null included, falls back to the LROpen icons.
        return LROpen;
    }
}
