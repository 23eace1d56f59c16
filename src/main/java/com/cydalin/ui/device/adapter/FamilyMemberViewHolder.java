/*
 * Holds the views of one family member row for reuse through the view tag, along with the
 * FamilyMemberAdapter that created it.
 */
package com.cydalin.ui.device.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FamilyMemberViewHolder{
    
    ImageView avatarView;
    ImageView roleIcon;
    ImageView dividerView;
    TextView nameView;
    final FamilyMemberAdapter owner;
    
    
    FamilyMemberViewHolder(FamilyMemberAdapter adapter) {
        this.owner = adapter;
    }
    
    
}
