/*
 * Shows the members of a family and lets the user grant family-header permission to one of them.
 * The family id comes from the launching intent, and a missing id skips loading. loadMembers
 * fetches the members through FamilyService, drops the entry flagged as header, and fills a
 * single-selection list. A footer button calls confirmGrant, which either grants permission to the
 * selected member or, when nothing is listed, returns an is_to_del result. Both paths finish the
 * activity with RESULT_OK. The refresh button re-runs the fetch.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.FamilyHeaderGrantListItem;
import com.cydalin.ui.usr.adapter.FamilySearchListAdapter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

public class FamilyHeaderGrantActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    /**
     * Holds -1 when the intent carries no family_id, and onCreate then skips loading.
     */
    int familyId;
    LoadingHelper loadingDialog;
    private TextView hintView;
    TextView statusText;
    ListView listView;
    FamilySearchListAdapter adapter;
    TextView refreshButton;
    private FamilyService familyService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        familyService = FamilyServiceLocator.getService();
        loadingDialog = new LoadingHelper(this);
        readFamilyId();
        // Without a real id the views stay in their layout defaults and no request is sent.
        if (familyId != -1) {
            loadMembers();
        }
    }

    // 从列表中移除家长并返回它
    private FamilyMemberInfo extractFamilyHeader(List<FamilyMemberInfo> list) {
        FamilyMemberInfo header = null;
        if (list != null && !list.isEmpty()) {
            for (FamilyMemberInfo item : list) {
                if (item.isFamilyHeader()) {
                    header = item;
                }
            }
            if (header != null) {
                list.remove(header);
            }
        }
        return header;
    }

    private void grantPermission(FamilyMemberInfo member) {
        // A null member means no row is selected yet, for example on an empty list or before any
        // tap.
        if (member == null) {
            Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showProgress("正在授权中...");
        if (familyService == null) {
            return;
        }
        // The callback runs after the request completes and must dismiss the progress shown above
        // on every status.
        familyService.grantFamilyPerm("grantHomePerm", familyId, member.user_id, new ResultCallback<String>() {
            public void handleGrantResult(int status, String msg) {
                loadingDialog.dismissProgress();
                if (200 == status) {
                    // Only when the granted family is the one FamilyUtils reports as home is the
                    // current user's stored role rewritten to "family_member".
                    if (familyId == FamilyUtils.getHomeId()) {
                        User user = UserManager.getInstance().getCurrentUser();
                        if (user != null) {
                            FamilyUtils.saveUserRole("family_member", user.user_id);
                        }
                    }
                    // Passing false tells the caller the family still exists, unlike the
                    // empty-list path in confirmGrant.
                    setDeleteResult(false);
                    loadingDialog.showThrottledToastText("授权成功！");
                    finish();
                } else if (406 == status) {
                    loadingDialog.showThrottledToastText("授权失败，该用户未绑定手机，不能成为家长,请通知该用户绑定手机");
                } else {
                    loadingDialog.showThrottledToastText("授予家长权限失败");
                }
            }

            @Override
            public void onResultCallback(int status, String msg) {
                handleGrantResult(status, msg);
            }
        });
    }

    /**
     * Callers read the boolean extra "is_to_del". Both outcomes use RESULT_OK, so only this extra
     * tells them apart.
     */
    final void setDeleteResult(boolean isToDel) {
        Intent intent = new Intent();
        intent.putExtra("is_to_del", isToDel);
        setResult(RESULT_OK, intent);
    }

    private void readFamilyId() {
        familyId = getIntent().getIntExtra("family_id", -1);
    }

    final void confirmGrant() {
        // With no other members, the click sends is_to_del true and closes without any request.
        if (adapter == null || adapter.getCount() == 0) {
            setDeleteResult(true);
            finish();
        } else {
            grantPermission(adapter.getSelectedMember());
        }
    }

    private void loadMembers() {
        loadingDialog.showProgress("正在获取成员列表...");
        // The callback touches listView, statusText, refreshButton and adapter, which initView
        // assigns, so those fields must be set before a result arrives.
        familyService.getMemberList("getMembers", familyId, new ResultCallback<List<FamilyMemberInfo>>() {
            public void handleMembers(int status, List<FamilyMemberInfo> result) {
                loadingDialog.dismissProgress();
                Logger.log("FamilyHeaderGrantActivity", "getMember:" + status + result);
                if (status == 200) {
                    // 家长本人不在可选列表中
                    extractFamilyHeader(result);
                    if (result == null || result.size() == 0) {
                        showEmptyState();
                    } else {
                        // A successful, non-empty load hides the status text and the refresh
                        // button and shows the list.
                        listView.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.GONE);
                        refreshButton.setVisibility(View.GONE);
                        adapter.setMembers(result);
                    }
                } else {
                    // Any non-200 status, including a failed request, shows the error text instead
                    // of the list.
                    showErrorState();
                }
            }

            @Override
            public void onResultCallback(int status, List<FamilyMemberInfo> result) {
                handleMembers(status, result);
            }
        });
    }

    /**
     * Builds the confirm button as a list footer, so it scrolls after the last member row.
     */
    private void addFooterButton() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView footer = new TextView(this);
        footer.setTextColor(ResUtils.getColor2(R.color.white_color));
        footer.setTextSize(16);
        footer.setGravity(Gravity.CENTER);
        footer.setText(R.string.j_s_finish);
        footer.setBackgroundColor(ResUtils.getColor2(R.color.personal_profile_update_btn_color_normal));
        // The footer fills the width and is 50dp tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(50));
        layoutParams.gravity = Gravity.CENTER;
        // The 40dp top and 10dp bottom margins sit inside the wrapping LinearLayout, which is why
        // the footer is wrapped rather than added directly.
        layoutParams.topMargin = ScreenUtils.dip2px(40f);
        layoutParams.bottomMargin = ScreenUtils.dip2px(10f);
        footer.setLayoutParams(layoutParams);
        footer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmGrant();
            }
        });
        linearLayout.addView(footer);
        // Called from initView before setAdapter, an order that older ListView versions require
        // for footers.
        listView.addFooterView(linearLayout);
    }

    /**
     * Shown when the fetch succeeds but no member other than the header remains.
     */
    final void showEmptyState() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(ResUtils.getString2(R.string.j_s_no_member_available));
        refreshButton.setText(ResUtils.getString2(R.string.j_s_global_refresh));
        // Hides the hint above the list as well, leaving only the status text.
        hintView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Matches showEmptyState except for the message, and covers any non-200 reply.
     */
    final void showErrorState() {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(ResUtils.getString2(R.string.j_s_get_member_available_error));
        refreshButton.setText(ResUtils.getString2(R.string.j_s_global_refresh));

        hintView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_header_grant;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) this.findViewById(R.id.usr_header_mod_title_bar);
        titlebar.showTitleAndBackVisible("", ResUtils.getString2(R.string.j_s_give_family_header_authority));
        titlebar.setTitleTxt(ResUtils.getString2(R.string.j_s_give_family_header_authority));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View currentView) {
                // Only the left back button is handled, and it closes without setting a result.
                switch (titleButton) {
                    case LeftimgBtn: {
                        finish();
                        break;
                    }
                }
            }
        });
        hintView = (TextView) findViewById(R.id.title);
        statusText = (TextView) findViewById(R.id.tv_universal_empty);
        listView = (ListView) findViewById(R.id.listview_family_header_grant_member);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row is not a FamilyHeaderGrantListItem, so tapping it never changes
                // the selection. With no header views, position maps straight to the adapter
                // index.
                if (view != null && view instanceof FamilyHeaderGrantListItem) {
                    adapter.setSelectedPosition(position);
                }
            }
        });
        addFooterButton();
        // Starts with no data. Rows appear only after setMembers in the load callback.
        adapter = new FamilySearchListAdapter(this, null);
        this.listView.setAdapter(adapter);
        refreshButton = (TextView) findViewById(R.id.refresh_button);
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Repeats the whole fetch, including the progress dialog and header removal.
                loadMembers();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null because this screen uses no presenter and calls the service directly.
        return null;
    }
}
