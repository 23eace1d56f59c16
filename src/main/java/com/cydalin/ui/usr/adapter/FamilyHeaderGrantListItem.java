/*
 * A list row that shows one family member as a candidate in an admin-transfer picker, with an
 * avatar, the name plus phone, and a tick for the chosen member. Callers reset and then bind each
 * recycled row. bind shows the tick only when isChecked is true and relies on reset to hide it
 * again. getItemData hands the bound member back to the caller.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.settings.adapter.ImageDisplayer;

/**
 * Desc 家庭管理员转让
 */
public class FamilyHeaderGrantListItem extends RelativeLayout {
    private ImageView avatarView;
    private TextView nameView;
    private View divider;
    private View topDivider;
    private FamilyMemberInfo memberInfo;
    private ImageView grantIcon;

    public FamilyHeaderGrantListItem(Context context) {
        super(context);
    }

    public FamilyHeaderGrantListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The URL is used as given, with no host prefix. A null or empty value shows the default head
     * image, which also stands in while loading and when a load fails.
     */
    private void loadAvatar(String avatarUrl) {
        int defaultIcon = R.drawable.chcd_headimage_logged;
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
    }

    /**
     * isTop wins over isBottom. Only the top row reveals topDivider.
     */
    private void layoutDivider(boolean isTop, boolean isBottom) {
        // Only the 1dp bottom divider is resized: top and middle rows get a 20dp inset, and the
        // last row is full width.
        LayoutParams dividerLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(1.0F));
        if (isTop) {
            topDivider.setVisibility(View.VISIBLE);
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        } else if (isBottom) {
            dividerLayoutParams.leftMargin = 0;
        } else {
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        }

        dividerLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(dividerLayoutParams);
    }

    /**
     * Hides the tick and the top divider so a recycled row starts unchecked. Without this call, an
     * unchecked bind would keep a tick left by an earlier bind.
     */
    public void reset() {
        nameView.setText("");
        topDivider.setVisibility(GONE);
        grantIcon.setVisibility(GONE);
    }

    /**
     * With a null member nothing is updated, not even the dividers, so the row keeps whatever
     * reset left.
     */
    public void bind(final FamilyMemberInfo memberInfo, boolean isTop, boolean isBottom, boolean isChecked) {
        this.memberInfo = memberInfo;
        if (this.memberInfo != null) {
            loadAvatar(memberInfo.avatar);
            nameView.setText(memberInfo.getFamilyNameWithPhone());
            if (isChecked) {
                grantIcon.setImageResource(R.drawable.tick);
                grantIcon.setVisibility(VISIBLE);
            }
            layoutDivider(isTop, isBottom);
        }

    }

    /**
     * Returns the member from the last bind, or null if that bind passed null or no bind has run
     * yet.
     */
    public FamilyMemberInfo getItemData() {
        return memberInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (ImageView) findViewById(R.id.iv_family_member_icon);
        nameView = (TextView) findViewById(R.id.tv_family_member_name);
        divider = findViewById(R.id.family_member_list_footer_devider);
        topDivider = findViewById(R.id.family_member_list_header_devider);
        grantIcon = (ImageView) findViewById(R.id.iv_family_member_select_hint);
    }
}
