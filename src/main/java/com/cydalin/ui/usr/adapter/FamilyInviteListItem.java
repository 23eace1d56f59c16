/*
 * A list row that shows one family invitation, with an avatar, a name and a handle button that
 * opens a popup menu of actions. onFinishInflate finds the child views and wires the button, and
 * callers then reset and bind each recycled row. The bound invite and the agree and decline
 * listeners are package-private, so other classes in this package can reach them.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.family.bean.FamilyUserInviteInfo;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.core.net.http.ServerHosts;

public class FamilyInviteListItem extends RelativeLayout {
    private ImageView avatarView;
    private TextView nameView;
    private View divider;
    private View topDivider;
    private TextView inviteButton;
    FamilyUserInviteInfo inviteInfo;
    FamilyUserInviteListener agreeListener;
    FamilyUserInviteDeclineListener removeListener;
    /**
     * Created on the first tap of the button and reused for later taps on the same row.
     */
    InvitePopupMenu menuPopup;

    public FamilyInviteListItem(Context context) {
        super(context);
    }

    public FamilyInviteListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void loadAvatar(String avatar) {
        String iconUrl = getDefaultIcon();
        if (!TextUtils.isEmpty(avatar)) {
            iconUrl = "http://" + ServerHosts.apiHost + avatar;
        }

        int defaultIcon = R.drawable.image_default;
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultIcon)
                .showImageForEmptyUri(defaultIcon)
                .showImageOnFail(defaultIcon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new ImageDisplayer())
                .build();
        imageLoader.displayImage(iconUrl, avatarView, options);
    }

    /**
     * A row that is both top and bottom shows topDivider and keeps the default zero inset, without
     * the shadow line. A row that is only the top gets the 20dp inset. A row that is only the
     * bottom goes full width with the shadow line, and middle rows are inset 20dp.
     */
    private void layoutDivider(boolean isTop, boolean isBottom) {
        LayoutParams dividerLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(1.0F));
        if (isTop) {
            topDivider.setVisibility(View.VISIBLE);
            if (!isBottom) {
                dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
            }

        } else if (isBottom) {
            dividerLayoutParams.leftMargin = 0;
            divider.setBackgroundColor(ResUtils.getColor2(R.color.transparent));
            divider.setBackgroundResource(R.drawable.public_shadow_line);
        } else {
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        }

        dividerLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(dividerLayoutParams);
    }


    private String getDefaultIcon() {
        String drawableId = String.valueOf(R.drawable.image_default);
        return ImageDownloader.Scheme.DRAWABLE.wrap(drawableId);
    }

    /**
     * Returns "" when nothing is bound or the name is null, so setText never receives null.
     */
    private String getItemTitle() {
        if (inviteInfo == null || inviteInfo.name == null)
            return "";

        return inviteInfo.name;
    }

    /**
     * Restores the hidden top divider and the plain bottom divider color after layoutDivider may
     * have set a shadow on a recycled row. Call it before bind.
     */
    public void reset() {
        nameView.setText("");
        topDivider.setVisibility(GONE);
        divider.setBackgroundResource(0);
        divider.setBackgroundColor(ResUtils.getColor2(R.color.view_dividing_line_color));
    }

    /**
     * A null invite skips the avatar and the name but still lays out the dividers.
     */
    public void bind(final FamilyUserInviteInfo inviteInfo, boolean isTop, boolean isBottom) {
        this.inviteInfo = inviteInfo;
        if (this.inviteInfo != null) {

            loadAvatar(inviteInfo.image);

            nameView.setText(getItemTitle());

        }

        layoutDivider(isTop, isBottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (ImageView) findViewById(R.id.iv_family_invite_icon);
        nameView = (TextView) findViewById(R.id.tv_family_invite_name);
        topDivider = findViewById(R.id.family_invite_list_devider_header);
        divider = findViewById(R.id.family_invite_list_devider);
        inviteButton = (TextView) findViewById(R.id.invite_handle_view);
        inviteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuPopup == null)
                    menuPopup = new InvitePopupMenu(FamilyInviteListItem.this, (BaseSpotmauActivity) getContext());
                menuPopup.showAtBottom(v);
            }
        });
    }

    public void setOnInviteFamilyAgreeListener(FamilyUserInviteListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public void setOnInviteFamilyRemoveListener(FamilyUserInviteDeclineListener removeListener) {
        this.removeListener = removeListener;
    }
}
