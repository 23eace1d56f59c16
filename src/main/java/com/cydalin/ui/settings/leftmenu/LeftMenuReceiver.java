/*
 * Listens for broadcasts for a LeftMenuFragment. When the left-menu action arrives, it binds the
 * fragment's current user, or dismisses the fragment if there is no user. The app-update action
 * and any other action are only logged.
 */
package com.cydalin.ui.settings.leftmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.Logger;

class LeftMenuReceiver extends BroadcastReceiver {
    final LeftMenuFragment menuFragment;

    LeftMenuReceiver(LeftMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        Logger.info("LeftMenuActivity", action);
        if ("com.e1719.app.broadcast.appupdate".equals(action)) {
            // app update broadcasts are ignored here
        } else if ("com.e1719.maa.view.left.LeftFragment".equals(action)) {
            // A null user leads to dismiss(), so bindUser() only ever receives a non-null user.
            User user = menuFragment.getCurrentUser();
            if (null == user)
                menuFragment.dismiss();
            else
                menuFragment.bindUser(user);
        }
    }
}
