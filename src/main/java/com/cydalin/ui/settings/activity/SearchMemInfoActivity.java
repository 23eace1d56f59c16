/*
 * Shows the profile of one user, passed as the serializable extra "user". For the family head
 * only, it offers an invite button that adds that user to the current family. initView fills in
 * the avatar, name, phone and email, putting placeholder strings in place of empty values; when no
 * user was passed, it disables the button and leaves the rest unset. invite() sends the request
 * behind a progress dialog. After a 200 status it shows a toast and closes the screen; otherwise
 * it keeps the screen open and shows an error toast.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.bean.UserBaseInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Shows a user found by search or QR code (intent extra "user") and lets the family head invite
 * them into the current family.
 */
public class SearchMemInfoActivity extends BaseSpotmauActivity {
    UserBaseInfo user;
    LoadingHelper loadingHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_meminfo;
    }

    @Override
    public void initView() {
        loadingHelper = new LoadingHelper(this);
        // This is null when the extra is absent; invite() reads user.user_id, so in that case the
        // button is disabled before any listener is attached.
        user = (UserBaseInfo) getIntent().getSerializableExtra("user");
        CustomTitlebar titleBar = (CustomTitlebar) findViewById(R.id.titlebar_searchmeminfo);
        titleBar.showTitleWithBack(ResUtils.getString2(R.string.searchmeminfo_title));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
        Button inviteButton = (Button) findViewById(R.id.btn_searchmeminfo);
        if (user == null) {
            inviteButton.setEnabled(false);
            // Returning here also skips attaching the click listener and filling the labels, so
            // the disabled button has no action.
            return;
        }
        ImageLoader.getInstance().displayImage(user.avatar, (ImageView) findViewById(R.id.iv_searchmeminfo_logo));
        ((TextView) findViewById(R.id.tv_searchmeminfo_name)).setText(
                StringUtils.isEmpty(user.name) ? ResUtils.getString2(R.string.set_user_no_nick) : user.name);
        ((TextView) findViewById(R.id.tv_searchmeminfo_phone)).setText(
                StringUtils.isEmpty(user.phone) ? ResUtils.getString2(R.string.set_no_info) : user.phone);
        ((TextView) findViewById(R.id.tv_searchmeminfo_email)).setText(
                StringUtils.isEmpty(user.email) ? ResUtils.getString2(R.string.set_no_info) : user.email);
        // Users who are not the family head see no button at all; visibility is decided once, when
        // the view is built.
        inviteButton.setVisibility(FamilyUtils.isFamilyHead() ? View.VISIBLE : View.GONE);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invite();
            }
        });
    }

    final void invite() {
        loadingHelper.showProgress(ResUtils.getString2(R.string.gmbp_acting));
        // Sends the current family's id, read at tap time, together with the shown user's id; only
        // the status is checked and the Boolean result is ignored.
        FamilyServiceLocator.getService().inviteMember("inviteUser", FamilyUtils.getHomeId(), user.user_id,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onResultCallback(int status, Boolean result) {
                        loadingHelper.dismissProgress();
                        if (status == 200) {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.searchmeminfo_invited));
                            // The success toast is shown before finish(), so the user sees a
                            // confirmation as the screen closes.
                            finish();
                        } else {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.searchmeminfo_invite_failed));
                        }
                    }
                });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
