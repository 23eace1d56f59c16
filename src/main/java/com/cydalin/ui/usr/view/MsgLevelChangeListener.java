/*
 * Callback that receives a home's message level info as JSON after a change is saved.
 */
package com.cydalin.ui.usr.view;

public interface MsgLevelChangeListener {
    public void onMsgLevelChanged(String msgInfoJson);
}
