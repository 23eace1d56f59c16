/*
 * Lets the user edit one text field of the current family and save it through the family service;
 * the int extra "from_type" picks which field, and the text is prefilled from the cached family
 * info. initView settles the mode once in editName, which the title, the hint, the prefill and
 * save() all read. The title bar's right text calls save(), which shows a progress dialog and
 * calls the service asynchronously. On status 200 it sets RESULT_OK and finishes; on any other
 * status it shows a throttled toast and leaves the screen open so the user can retry.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Edits the current family's description ("from_type" 0) or name ("from_type" 1). A saved change
 * finishes with RESULT_OK and the "type" extra "familyinfo".
 */
public class FamilyInfoActivity extends BaseSpotmauActivity {
    private EditText input;
    private boolean editName;
    LoadingHelper loadingHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_familyinfo;
    }

    @Override
    public void initView() {
        loadingHelper = new LoadingHelper(this);
        // Any value other than 1 means description mode, including a missing extra (default 0);
        // for example, from_type 2 edits the description.
        editName = getIntent().getIntExtra("from_type", 0) == 1;
        CustomTitlebar titleBar = (CustomTitlebar) findViewById(R.id.tb_familyinfo_titlebar);
        titleBar.showTitleWithBackAndRightText(null,
                ResUtils.getString2(editName ? R.string.familyinfo_name_title : R.string.familyinfo_desc_title),
                ResUtils.getString2(R.string.familyinfo_save));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                } else if (titleButton == TitleButton.RighttvBtn) {
                    save();
                }
            }
        });
        ((TextView) findViewById(R.id.tv_familyinfo_hint)).setText(
                ResUtils.getString2(editName ? R.string.familyinfo_name_hint : R.string.familyinfo_desc_hint));
        input = (EditText) findViewById(R.id.et_familyinfo_name);
        // The prefill is looked up by the current user's id; when no info is found the field
        // starts empty and saving still works.
        FamilyInfo info = FamilyUtils.getFamilyInfo(UserManager.getInstance().getCurrentUser().user_id);
        if (info != null) {
            input.setText(editName ? info.name : info.desc);
        }
        ImageView clearButton = (ImageView) findViewById(R.id.iv_familyinfo_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only empties the field; nothing is saved until the title bar's save text is
                // tapped.
                input.setText("");
            }
        });
    }

    /**
     * A name may not be blank; a description may.
     */
    final void save() {
        // Trimming makes a name of only spaces count as blank: "   " becomes "" and is rejected
        // just below, while an all-space description is saved as "".
        String text = input.getText().toString().trim();
        if (editName && StringUtils.isEmpty(text)) {
            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.familyinfo_name_blank));
            return;
        }
        // The callback dismisses this dialog first, on success and on failure alike.
        loadingHelper.showProgress(ResUtils.getString2(R.string.gmbp_acting));
        // Depending on editName, the text goes into exactly one of the two text arguments; the
        // other text argument and the middle argument get null.
        FamilyServiceLocator.getService().setFamilyInfo("setHomeName", FamilyUtils.getHomeId(),
                editName ? text : null, null, editName ? null : text, new ResultCallback<String>() {
                    @Override
                    public void onResultCallback(int status, String result) {
                        loadingHelper.dismissProgress();
                        // Only status 200 counts as success, and the result string is never read;
                        // the "type" extra lets the caller tell this result apart from other
                        // screens' results.
                        if (status == 200) {
                            Intent data = new Intent();
                            data.putExtra("type", "familyinfo");
                            setResult(Activity.RESULT_OK, data);
                            finish();
                        } else {
                            loadingHelper.showThrottledToastText(ResUtils.getString2(R.string.familyinfo_save_failed));
                        }
                    }
                });
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; this screen calls the family service directly.
        return null;
    }
}
