/*
 * Shows family members in a ListView, one row each with an avatar, a label built from name, phone
 * and email, a role icon and a divider. Rows are recycled through FamilyMemberViewHolder stored in
 * the view tag, and setMembers swaps the list and redraws. The label prefers name with phone, then
 * name with email, then whichever single field is non-empty. In the combined forms both parts are
 * HTML-escaped and the bracketed contact is drawn in light gray.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.settings.adapter.ImageDisplayer;

import java.util.ArrayList;

public class FamilyMemberAdapter extends BaseAdapter {

    private ArrayList<FamilyMemberInfo> members;
    private Context context;
    private LayoutInflater inflater;
    
    /**
     * While loading, for an empty URI and on failure, the default avatar is shown. The EXIF
     * orientation of the image is applied.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_avatar)
            .showImageForEmptyUri(R.drawable.default_avatar)
            .showImageOnFail(R.drawable.default_avatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new ImageDisplayer())
            .build();

    
    public FamilyMemberAdapter(ArrayList<FamilyMemberInfo> members, Context context) {
        this.members = members;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * The log line calls toString on the new list, so this method needs a non-null list even
     * though getCount accepts null.
     */
    public void setMembers(ArrayList<FamilyMemberInfo> members) {
        this.members = members;
        Logger.logMessage("updateDate=="+this.members.toString());
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members == null ? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FamilyMemberViewHolder holder = null;
        if(view == null) {
            holder = new FamilyMemberViewHolder(this);
            view = inflater.inflate(R.layout.family_members_adapter_list_itme, parent, false);
            holder.avatarView = (ImageView) view.findViewById(R.id.iv_family_members_avatar);
            holder.dividerView = (ImageView) view.findViewById(R.id.iv_family_members_divider);
            holder.roleIcon = (ImageView) view.findViewById(R.id.iv_family_members_role);
            holder.nameView = (TextView) view.findViewById(R.id.tv_family_members_name);
            view.setTag(holder);
        }else {
            holder = (FamilyMemberViewHolder) view.getTag();
        }
        
        FamilyMemberInfo memberInfo = members.get(position);
        ImageLoader.getInstance().displayImage(memberInfo.avatar, holder.avatarView, displayOptions);
        
        if(!TextUtils.isEmpty(memberInfo.name) && !TextUtils.isEmpty(memberInfo.phone)) {
            //姓名(电话)
            StringBuffer label = new StringBuffer();
            // Name and phone go through htmlEncode before Html.fromHtml, so characters like < or &
            // in user data show as text, not markup. Only the font tag grays the bracketed phone.
            label.append(TextUtils.htmlEncode(memberInfo.name)).append("<font color='#bfbfbf'>").append("(").append(TextUtils.htmlEncode(memberInfo.phone)).append(")").append("</font>");
            holder.nameView.setText(Html.fromHtml(label.toString()));
        }else if(!TextUtils.isEmpty(memberInfo.name) && !TextUtils.isEmpty(memberInfo.email)) {
            //姓名（邮箱）
            StringBuffer label = new StringBuffer();
            label.append(TextUtils.htmlEncode(memberInfo.name)).append("<font color='#bfbfbf'>").append("(").append(TextUtils.htmlEncode(memberInfo.email)).append(")").append("</font>");
            holder.nameView.setText(Html.fromHtml(label.toString()));
        }else if(!TextUtils.isEmpty(memberInfo.name)) {
            // A lone name, phone or email is set as plain text, with no HTML parsing.
            holder.nameView.setText(memberInfo.name);
        }else if(!TextUtils.isEmpty(memberInfo.phone)) {
            holder.nameView.setText(memberInfo.phone);
        }else if(!TextUtils.isEmpty(memberInfo.email)) {
            // When all three fields are empty the label is cleared, so a recycled row does not
            // keep its earlier label.
            holder.nameView.setText(memberInfo.email);
        }else {
            holder.nameView.setText("");
        }
        
        // The last row hides its divider. Every other row shows it again, which also resets
        // recycled rows.
        if(position == members.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        }else { 
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        
        // The role icon appears only for the exact role string "bind"; null or any other value
        // hides it.
        if("bind".equals(memberInfo.role)) {
            holder.roleIcon.setVisibility(View.VISIBLE);
        }else {
            holder.roleIcon.setVisibility(View.GONE);
        }
        
        return view;
    }

}
