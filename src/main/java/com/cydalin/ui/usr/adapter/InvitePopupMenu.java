/*
 * Pops up a bottom list for one invite row, with entries taken from a string-array resource.
 * Position 0 calls the row's accept listener and position 1 its decline listener, each with the
 * row's invite info. A missing listener is skipped. Every tap, whatever the position, dismisses
 * the menu.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.widget.AdapterView;

import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;

/**
 * Bottom menu of an invite row: accept or decline the invite.
 */
class InvitePopupMenu extends BottomListPopupWindow {

    final FamilyInviteListItem item;

    InvitePopupMenu(FamilyInviteListItem item, BaseSpotmauActivity activity) {
        super(activity);
        this.item = item;
        // The order of the array matters: the switch below maps its first entry to accept and its
        // second to decline.
        setData(mActivity.getResources().getStringArray(R.array.family_invite_list_menu));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Listeners are read from the row at tap time, so a listener set on the
                        // row after the menu was built is still used.
                        if (InvitePopupMenu.this.item.agreeListener != null) {
                            InvitePopupMenu.this.item.agreeListener.onAccept(InvitePopupMenu.this.item.inviteInfo);
                        }
                        break;
                    case 1:
                        if (InvitePopupMenu.this.item.removeListener != null) {
                            InvitePopupMenu.this.item.removeListener.onDecline(InvitePopupMenu.this.item.inviteInfo);
                        }
                        break;
                    default:
                        break;
                }
                // The end row and every choice close the menu.
                dismiss();
            }
        });
    }
}
