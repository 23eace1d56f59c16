/*
 * Shows member profiles in a RecyclerView, one row each with avatar, nickname, phone and email.
 * Blank fields are replaced by fixed Chinese placeholder labels. Tapping a row opens
 * SearchMemInfoActivity with that member as the "user" extra. Data arrives through setMembers,
 * which replaces the list without redrawing, or through addMembers, which appends and notifies.
 */
package com.cydalin.ui.settings.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.business.user.bean.UserBaseInfo;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.settings.activity.SearchMemInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoAdapter extends RecyclerView.Adapter {
    /**
     * The bg_head_69 image covers loading, empty-URI and failure cases; images are cached in
     * memory and on disk, and EXIF orientation is applied.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bg_head_69).showImageForEmptyUri
                    (R.drawable.bg_head_69)
            .showImageOnFail(R.drawable.bg_head_69).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).displayer(new ImageDisplayer()).build();

    private List<UserBaseInfo> members;
    private Context context;

    public MemberInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts the activity from the adapter's context, so a non-Activity context would need a
     * new-task flag, which is not set here.
     */
    private void openMemberInfo(UserBaseInfo info) {
        Intent intent = new Intent(context, SearchMemInfoActivity.class);
        intent.putExtra("user", info);
        context.startActivity(intent);
    }

    public MemberViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_member_info, parent,
                false);
        MemberViewHolder holder = new MemberViewHolder(view);
        holder.avatarView = (ImageView) view.findViewById(R.id.member_info_item_icon);
        holder.extraIcon = (ImageView) view.findViewById(R.id.member_info_item_arrow_icon);
        holder.nameView = (TextView) view.findViewById(R.id.member_info_item_nick_name);
        holder.phoneView = (TextView) view.findViewById(R.id.member_info_item_phone);
        holder.emailView = (TextView) view.findViewById(R.id.member_info_item_email);
        return holder;
    }

    public void bindHolder(MemberViewHolder holder, int position) {

        final UserBaseInfo info = members.get(position);
        // The avatar field is used as a complete URL, unlike invite images, which get the API host
        // prefixed.
        ImageLoader.getInstance().displayImage(info.avatar, holder.avatarView, displayOptions);

        // Set values are shown bare, while missing ones get a labelled placeholder, so the two
        // cases look different in the row.
        if (StringUtils.isEmpty(info.name))
            holder.nameView.setText("昵称：未设置");
        else
            holder.nameView.setText(info.name);

        if (StringUtils.isEmpty(info.phone))
            holder.phoneView.setText("手机：未绑定");
        else
            holder.phoneView.setText(info.phone);

        if (StringUtils.isEmpty(info.email))
            holder.emailView.setText("邮箱：未绑定");
        else
            holder.emailView.setText(info.email);

        // The captured info is the member bound to this holder now; rebinding replaces the
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberInfo(info);
            }
        });
    }

    /**
     * Creates the list on first use; persons must be non-null for addAll. If setMembers supplied
     * the list, the caller's list is appended to as well.
     */
    public void addMembers(List<UserBaseInfo> persons) {

        if (members == null)
            members = new ArrayList<>();

        members.addAll(persons);

        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the view shows the new list only after a later notifyDataSetChanged or
     * addMembers.
     */
    public void setMembers(List<UserBaseInfo> persons) {

        this.members = persons;
    }

    @Override
    public int getItemCount() {

        // Null and empty lists both give 0 rows.
        return members == null || members.isEmpty() ? 0 : members.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((MemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
