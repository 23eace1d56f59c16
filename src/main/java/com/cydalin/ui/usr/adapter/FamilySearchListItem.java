/*
 * A list row for one family found by search, showing its avatar, its name with phone, and an
 * optional description. bind fills the views from a FamilyInfo and keeps it. openApplyActivity
 * later launches the join-request screen for that same family and passes along whether the user
 * already belongs to a family.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.ui.settings.activity.ApplyJoinFamilyActivity;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.core.net.http.ServerHosts;

public class FamilySearchListItem extends RelativeLayout {
    /**
     * Shared by every instance and filled on first use. An empty value means it has not been
     * computed yet.
     */
    private static String defaultIconCache = "";
    private ImageView avatarView;
    private TextView nameView;
    private TextView descView;

    private FamilyInfo familyInfo;
    private String avatarUrl;

    public FamilySearchListItem(Context context) {
        super(context);
    }

    public FamilySearchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameters are not read. The text comes from the bound family's getFamilyNameWithPhone,
     * or is "" when no family is bound.
     */
    private String familyDisplayName(String name, String phone) {
        if (familyInfo == null) return "";

        return familyInfo.getFamilyNameWithPhone();
    }

    private String getDefaultIcon() {
        if (TextUtils.isEmpty(defaultIconCache)) {
            String drawableId = String.valueOf(R.drawable.image_default);
            defaultIconCache = ImageDownloader.Scheme.DRAWABLE.wrap(drawableId);
        }

        return defaultIconCache;
    }

    public void reset() {
        nameView.setText("");
        descView.setText("");
    }

    public void bind(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;

        avatarUrl = familyInfo.image;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = getDefaultIcon();
        } else {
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

        nameView.setText(familyDisplayName(familyInfo.name, familyInfo.phone));

        // The description view is set to GONE rather than left blank when there is no text, so it
        // takes no space in the row.
        if (!TextUtils.isEmpty(familyInfo.desc)) {
            descView.setText(familyInfo.desc);
            descView.setVisibility(VISIBLE);
        } else {
            descView.setVisibility(GONE);
        }
    }

    /**
     * Sends the family from the last bind under "family" and the isBinded flag under
     * "is_family_binded". Calling this before bind sends a null family.
     */
    public void openApplyActivity(boolean isBinded) {
        Intent intent = new Intent(getContext(),
                ApplyJoinFamilyActivity.class);
        intent.putExtra("family", familyInfo);
        intent.putExtra("is_family_binded", isBinded);

        getContext().startActivity(intent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (ImageView) findViewById(R.id.iv_family_search_icon);
        nameView = (TextView) findViewById(R.id.tv_family_search_name);
        descView = (TextView) findViewById(R.id.tv_family_search_desc);
    }
}
