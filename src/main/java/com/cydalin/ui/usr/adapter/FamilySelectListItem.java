/*
 * A list row in a family picker that shows one family's avatar, name and role badge, plus either a
 * current-family label or an arrow, and can switch the app into that family. bind and enterFamily
 * share one test: the family id equals FamilyUtils.getHomeId() and source is not 1. When the test
 * holds, the row is marked as current and enterFamily does nothing. Otherwise enterFamily saves
 * the family for the signed-in user, calls IpcManager's disconnectAll and starts MainActivity.
 * Callers reset and bind each recycled row before they call enterFamily.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.core.net.http.ServerHosts;

public class FamilySelectListItem extends RelativeLayout {
    /**
     * Shared by every instance and computed once, on first use, while it is still empty.
     */
    private static String defaultIconCache = "";
    private ImageView avatarView;
    private TextView nameView;
    private View divider;
    private View topDivider;
    private TextView roleView;
    private TextView selfLabel;
    private ImageView joinIcon;
    private FamilyInfo familyInfo;
    /**
     * Set by bind. The value 1 turns off the current-family check in both bind and enterFamily.
     */
    private int source;

    public FamilySelectListItem(Context context) {
        super(context);
    }

    public FamilySelectListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No branch shows topDivider here. A row that is both top and bottom takes the bottom branch:
     * full width with the shadow line. Only rows that are top-only or in the middle get the 20dp
     * inset.
     */
    private void layoutDivider(boolean isTop, boolean isBottom) {
        LayoutParams dividerLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(1.0F));
        if (isTop && !isBottom) {
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        } else if (isBottom) {
            dividerLayoutParams.leftMargin = 0;
            divider.setBackgroundColor(Color.TRANSPARENT);
            divider.setBackgroundResource(R.drawable.public_shadow_line);
        } else {
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        }

        dividerLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(dividerLayoutParams);
    }

    /**
     * Families where the user is the header get one text and the highlighted background; all
     * others get the normal text and background.
     */
    private void bindRoleLabel() {
        if (familyInfo.isFamilyHeader()) {
            roleView.setText(2131100185);
            roleView.setBackgroundResource(R.drawable.setting_image_infobg_important);
        } else {
            roleView.setText(2131100186);
            roleView.setBackgroundResource(R.drawable.setting_image_infobg_normal);
        }
    }

    /**
     * With no signed-in user, the family is saved under user id -1.
     */
    private void saveCurrentFamily() {
        User user = UserManager.getInstance().getCurrentUser();
        int userId = user != null ? user.user_id : -1;
        FamilyUtils.saveFamilyInfo(familyInfo, userId);
    }

    private String getDefaultIcon() {
        if (TextUtils.isEmpty(defaultIconCache)) {
            String drawableId = String.valueOf(R.drawable.image_default);
            defaultIconCache = ImageDownloader.Scheme.DRAWABLE.wrap(drawableId);
        }

        return defaultIconCache;
    }

    private String getItemFamilyName() {
        if (familyInfo == null) return "";
        return familyInfo.getFamilyNameWithPhone();
    }

    public void reset() {
        nameView.setText("");
        topDivider.setVisibility(GONE);
        divider.setBackgroundResource(0);
        divider.setBackgroundColor(ResUtils.getColor2(R.color.view_dividing_line_color));
    }

    /**
     * source is stored before the null check, so it changes even when familyInfo is null; in that
     * case only the dividers are laid out.
     */
    public void bind(FamilyInfo familyInfo, boolean isTop, boolean isBottom, int source) {
        this.source = source;
        this.familyInfo = familyInfo;
        if (this.familyInfo != null) {
            String avatarUrl = getDefaultIcon();
            if (!TextUtils.isEmpty(familyInfo.image)) {
                avatarUrl = "http://" + ServerHosts.apiHost + familyInfo.image;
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
            imageLoader.displayImage(avatarUrl, avatarView, options);

            nameView.setText(getItemFamilyName());

            // With getHomeId() returning 7, family id 7 and source 0, the row shows the current
            // label and hides the arrow. With source 1, the same family shows the arrow instead.
            if (familyInfo.id == FamilyUtils.getHomeId() &&
                    this.source != 1) {
                selfLabel.setVisibility(VISIBLE);
                joinIcon.setVisibility(GONE);
            } else {
                joinIcon.setVisibility(VISIBLE);
                selfLabel.setVisibility(GONE);
            }

            bindRoleLabel();
        }

        layoutDivider(isTop, isBottom);
    }

    /**
     * Returns false, with no side effects, for the current family. Otherwise it returns true after
     * navigation has started. The family is saved before MainActivity starts, and a non-null
     * bundle travels under "key_msg_bundle". familyInfo must be bound and not null.
     */
    public boolean enterFamily(Bundle bundle) {
        boolean canContinue = true;

        if (familyInfo.id == FamilyUtils.getHomeId() &&
                source != 1) {
            canContinue = false;
        } else {
            saveCurrentFamily();

            IpcManager.getInstance().disconnectAll();
            //Switch to main activity
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("family_id", familyInfo.id);
            if (bundle != null) {
                intent.putExtra("key_msg_bundle", bundle);
            }
            getContext().startActivity(intent);
        }

        return canContinue;
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (ImageView) findViewById(R.id.iv_family_select_icon);
        nameView = (TextView) findViewById(R.id.tv_family_select_name);
        selfLabel = (TextView) findViewById(R.id.tv_cur_family);
        joinIcon = (ImageView) findViewById(R.id.iv_family_select_arrow);
        roleView = (TextView) findViewById(R.id.tv_family_select_role);
        topDivider = findViewById(R.id.family_select_list_devider_header);
        divider = findViewById(R.id.family_select_list_devider);
    }
}
