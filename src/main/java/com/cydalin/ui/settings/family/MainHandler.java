/*
 * Turns a REFRESH_CONTENT message into silent reloads of members, applications, user invites and
 * invited members on the presenter; other codes are ignored.
 */
package com.cydalin.ui.settings.family;

import android.os.Handler;
import android.os.Message;

/**
 * @description 业务内部自用Handler
 */
class MainHandler extends Handler {

    /**
     * Posted by HomeInfoCallback after home info is saved.
     */
    final static int REFRESH_CONTENT = 0;

    final FamilyManagerPresenter owner;

    MainHandler(FamilyManagerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case REFRESH_CONTENT:
                    this.owner.loadMembers(true);
                    this.owner.loadUserApplys(true);
                    this.owner.loadUserInvites(true);
                    this.owner.loadInviteMembers(true);
                    break;
                default:
                    break;
            }
        }
    }
}
