/*
 * A recycled list row that shows one family join request the user sent, with an avatar, the family
 * name and a status control. onFinishInflate finds the child views, and callers then run reset and
 * bind for each row. bind shows a cancel button for pending ("new") requests or a reject icon for
 * rejected ones, and wires the matching click handler. Both handlers report the request to the one
 * removal listener through onApply, so the owner can drop the row. The static familyService is
 * shared by every instance and sends the cancel request.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.spotmauasfsdrsijh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyApplyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.core.net.http.ServerHosts;

public class FamilyApplyListItem extends RelativeLayout {
    static FamilyService familyService = FamilyServiceLocator.getService();
    private ImageView avatarView;
    private TextView nameView;
    private Button cancelButton;
    private ImageView rejectIcon;
    private View topDivider;
    private View bottomDivider;
    /**
     * Holds the request currently bound. Each bind reassigns it, which lets the cancel callback
     * tell whether this view still shows the request the cancel was sent for.
     */
    FamilyApplyInfo applyInfo;
    FamilyApplyListener removeListener;

    public FamilyApplyListItem(Context context) {
        super(context);
    }

    public FamilyApplyListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Captures info as a final parameter instead of reading applyInfo. A reply that arrives after
     * the view is rebound therefore still refers to the request that was cancelled.
     */
    private void bindCancelClick(final FamilyApplyInfo info) {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                familyService.cancelJoinFamily("cancel_join_home", info.home_id, new ResultCallback() {
                    // Code 200 removes the row and shows a short toast. Code 501 removes the row
                    // without a toast. Any other code keeps the row and shows a different toast.
                    public void handleCancelResult(int error, String alert) {
                        //This code is success
                        if (error == 200) {
                            if (removeListener != null) {
                                removeListener.onApply(info);
                            }

                            Toast.makeText(
                                    FamilyApplyListItem.this.getContext(),
                                    2131100130, Toast.LENGTH_SHORT)
                                    .show();
                        } else if(error == 501){
                            if (removeListener != null) {
                                removeListener.onApply(info);
                            }
                        } else {
                            // Views are recycled, so the cancel button is touched again only while
                            // this view still holds the same request object. Otherwise the change
                            // would land on an unrelated row.
                            if (FamilyApplyListItem.this.applyInfo == info) {
                                FamilyApplyListItem.this.showCancelButton();
                            }
                            Toast.makeText(
                                    FamilyApplyListItem.this.getContext(),
                                    2131100129, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onResultCallback(int error, Object result) {
                        // The result object is cast to String, so a result that is not a String
                        // throws ClassCastException here.
                        handleCancelResult(error, (String) result);
                    }
                });
            }
        });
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
     * The bottom divider is 1dp tall and pinned to the bottom of the row. isTop wins over
     * isBottom: the top row reveals topDivider and gets a 20dp inset. A row that is only the
     * bottom gets a full-width shadow line, and middle rows keep the 20dp inset.
     */
    private void layoutDivider(boolean isTop, boolean isBottom) {
        LayoutParams dividerLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(1.0F));
        if (isTop) {
            topDivider.setVisibility(View.VISIBLE);
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        } else if (isBottom) {
            dividerLayoutParams.leftMargin = 0;
            bottomDivider.setBackgroundColor(Color.TRANSPARENT);
            bottomDivider.setBackgroundResource(R.drawable.public_shadow_line);
        } else {
            dividerLayoutParams.leftMargin = ScreenUtils.dip2px(20.0F);
        }

        dividerLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomDivider.setLayoutParams(dividerLayoutParams);
    }

    private void bindRejectClick() {
        rejectIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onApply(applyInfo);
                }
            }
        });
    }

    final void showCancelButton() {
        cancelButton.setVisibility(VISIBLE);
        rejectIcon.setVisibility(GONE);
    }

    private void showRejectIcon() {
        cancelButton.setVisibility(GONE);
        rejectIcon.setVisibility(VISIBLE);
    }

    /**
     * Wraps the default drawable id in Universal Image Loader's drawable scheme, so the loader can
     * show it like any other URL.
     */
    private String getDefaultIcon() {
        String drawableId = String.valueOf(R.drawable.image_default);
        return ImageDownloader.Scheme.DRAWABLE.wrap(drawableId);
    }

    private String getItemFamilyName() {
        if (applyInfo == null) return "";

        return applyInfo.name;
    }

    /**
     * Undoes what bind and layoutDivider may have set on a recycled row: it hides topDivider,
     * drops the shadow background and restores the plain divider color. Call it before bind,
     * because bind never hides topDivider itself.
     */
    public void reset() {
        nameView.setText("");
        cancelButton.setOnClickListener(null);
        topDivider.setVisibility(GONE);
        bottomDivider.setBackgroundResource(0);
        bottomDivider.setBackgroundColor(ResUtils.getColor2(R.color.view_dividing_line_color));
    }

    /**
     * A null applyInfo leaves the previous avatar and name in place but still lays out the
     * dividers. A status other than "new" or "reject" leaves the cancel and reject controls as
     * they were last set.
     */
    public void bind(final FamilyApplyInfo applyInfo, boolean isTop, boolean isBottom) {
        this.applyInfo = applyInfo;
        if (this.applyInfo != null) {

            loadAvatar(applyInfo.image);

            nameView.setText(getItemFamilyName());
            if ("new".equals(applyInfo.status)) {
                showCancelButton();
                bindCancelClick(applyInfo);
            } else if ("reject".equals(applyInfo.status)){
                showRejectIcon();
                bindRejectClick();
            }

        }

        layoutDivider(isTop, isBottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (ImageView) findViewById(R.id.iv_family_apply_icon);
        nameView = (TextView) findViewById(R.id.tv_family_apply_name);
        cancelButton = (Button) findViewById(R.id.iv_family_apply_status_cancel);
        rejectIcon = (ImageView) findViewById(R.id.iv_family_apply_status_deny);
        topDivider = findViewById(R.id.family_apply_list_devider_header);
        bottomDivider = findViewById(R.id.family_apply_list_devider);
    }

    public void setOnApplyFamilyRemoveListener(FamilyApplyListener removeListener) {
        this.removeListener = removeListener;
    }
}
