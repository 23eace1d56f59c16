/*
 * Lists family invites in a RecyclerView: each row shows an avatar fetched from the API host, the
 * inviter's name and an action button. Tapping the button opens one shared bottom popup offering
 * approve and reject. Picking an option calls the presenter's auditInvite with "approve" or
 * "reject" and that row's invite, then closes the popup. setInvites swaps the whole list and
 * notifies, and onCreateViewHolder and onBindViewHolder simply delegate to createHolder and
 * bindHolder.
 */
package com.cydalin.ui.settings.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.net.http.ServerHosts;
import com.cydalin.ui.settings.family.FamilyManagerPresenter;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter {
    /**
     * The default face image is shown while loading, on failure and for an empty URI, and decoded
     * avatars are cached in memory.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showImageOnFail(R.drawable.icon_default_face)
            .showImageForEmptyUri(R.drawable.icon_default_face)
            .showImageOnLoading(R.drawable.icon_default_face)
            .displayer(new ImageDisplayer()).build();

    private List<FamilyUserInviteInfo> invites;

    /**
     * Created on the first tap and reused for every row; its click listener is replaced on each
     * tap, so the most recently tapped row's invite is the one audited.
     */
    BottomListPopupWindow popup;
    FamilyManagerPresenter presenter;

    /**
     * Resolved once per adapter; array order fixes the popup positions, approve at 0 and reject at
     * 1.
     */
    String[] options = new String[]{ResUtils.getString2(R.string
            .family_manager_invite_operate_approve), ResUtils.getString2(R
            .string.family_manager_invite_operate_reject)};

    Context context;

    /**
     * The context must be an Activity, because the popup constructor casts it.
     */
    public InviteAdapter(Context context, FamilyManagerPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public InviteViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_user_invite, parent,
                false);
        InviteViewHolder holder = new InviteViewHolder(view);
        holder.avatarView = (ImageView) view.findViewById(R.id.family_manager_invite_avatar);
        holder.actionView = (TextView) view.findViewById(R.id.family_manager_invite_operate_btn);
        holder.nameView = (TextView) view.findViewById(R.id.family_manager_invite_name);
        return holder;
    }

    public void bindHolder(InviteViewHolder holder, int position) {
        // invites is non-null here, since getItemCount reports 0 for a null list and no binding
        // happens.
        final FamilyUserInviteInfo info = invites.get(position);
        Logger.debug("UserInvitesAdapter", "postion:" + position + "info:" + info);

        // info.image is appended directly to the API host with no separator added, so it
        // must bring its own leading slash.
        ImageLoader.getInstance().displayImage("http://" + ServerHosts.apiHost + info.image, holder
                .avatarView, displayOptions);

        holder.nameView.setText(info.name);

        // Rebinding a recycled holder replaces this listener, so the captured info always matches
        // the row currently shown.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup == null)
                    popup = new BottomListPopupWindow((Activity) context, options);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long
                            id) {
                        Logger.info("UserInvitesAdapter", position + ":" + info);
                        // Any position other than 0 or 1 audits nothing but still closes the
                        // popup.
                        switch (position) {
                            case 0: {
                                presenter.auditInvite("approve", info);
                                break;
                            }
                            case 1: {
                                presenter.auditInvite("reject", info);
                                break;
                            }
                        }

                        popup.dismiss();
                    }
                });
                popup.showAtBottom(v);
            }
        });
    }

    /**
     * Keeps the caller's list by reference; null is allowed and yields an empty list.
     */
    public void setInvites(List<FamilyUserInviteInfo> invites) {
        this.invites = invites;

        Logger.info("UserInvitesAdapter", "resetData:" + (invites == null ? "null" : invites.size() +
                ""));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0.
        return invites == null || invites.isEmpty() ? 0 : invites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((InviteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
