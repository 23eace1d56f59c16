package com.cydalin.ui.entrance.familydialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.command.CommandManager;
import com.cydalin.main.ActivityStack;
import com.cydalin.ui.usr.activity.FamilySelectActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * Dialogs shown when the current family is gone: the user was removed from it or it was deleted.
 * Either way the app leaves the family and goes to the family list.
 */
public class FamilyDialogs {

    /**
     * 用户被移出家庭。userId is -1 when not known.
     */
    public static void showLeaveDialog(long userId) {
        Logger.info("FamilyDialogs", "showLeaveDialog:userId=" + userId);
        showExitDialog(ResUtils.getString2(R.string.family_user_removed_tip));
    }

    /**
     * 家庭被删除。familyId is -1 when not known.
     */
    public static void showDeleteDialog(long familyId) {
        Logger.info("FamilyDialogs", "showDeleteDialog:familyId=" + familyId);
        showExitDialog(ResUtils.getString2(R.string.family_deleted_tip));
    }

    private static void showExitDialog(String tip) {
        final Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View layout = LayoutInflater.from(activity).inflate(R.layout.view_belogout_text, null);
        ((TextView) layout.findViewById(R.id.dialog_tip)).setText(tip);
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonTexts("", ResUtils.getString2(R.string.family_dialog_ok));
        dialog.hideLeftButton();
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog shownDialog) {
                shownDialog.cancel();
                exitHomeMode(activity);
            }
        });
        dialog.show();
    }

    /**
     * Forgets the current family and its devices, closes every screen and opens the family list
     * so the user can pick or join another.
     */
    public static void exitHomeMode(Activity activity) {
        int userId = UserManager.getInstance().getCurrentUserId();
        FamilyUtils.saveFamilyInfo(new FamilyInfo(), userId);
        DeviceCenter.getInstance().release();
        CommandManager.getInstance().reset();
        Intent intent = new Intent(activity, FamilySelectActivity.class);
        intent.putExtra("from_type", 1);
        activity.startActivity(intent);
        ActivityStack.getInstance().finishAll();
    }
}
