/*
 * Dialog that renames a chosen zone through ZoneManager, with the same trimming, blank checks and
 * result-code toasts as the create dialog. setZone must be called before OK is pressed, because
 * submitRename passes the stored zone to renameZone. setZone also shows the current name as a
 * hint. The dialog dismisses itself only on code 200; any other code leaves it open so the name
 * can be edited.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * 重命名空间
 */

public class ZoneRenameDialog extends CommonDialog {

    EditText nameEdit;
    private ImageView clearButton;
    /**
     * Zone being renamed; it stays null until setZone is called.
     */
    private GroupNode zone;

    private ViewGroup contentView;

    public ZoneRenameDialog(BaseSpotmauActivity context) {
        super(context);
        setupDialog();
        initViews();
    }

    @SuppressLint("InflateParams")
    private void setupDialog() {
        setTitle(R.string.zone_rename_title);
        // Suppressed lint check aside, the rename layout is looked up below with the same view ids
        // that the create layout uses.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_zone_rename,null);
        setContentView(contentView, contentView.getLayoutParams());

        setButtonTexts(R.string.dialog_cancel, R.string.dialog_ok);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        centerTitle();
        setMessageDividerVisible(false);
        setTitleDividerVisible(true);
        setTitleColor(R.color.caoco_3d);
        setButtonBarBackground(0);
        setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton target, CommonDialog source) {
                switch (target) {
                    case leftButton:
                        source.cancel();
                        break;
                    case rightButton:
                        // OK does not dismiss here; closing depends on the result code in
                        // handleRenameResult.
                        submitRename();
                        break;
                }
            }
        });
    }

    public void initViews() {
        nameEdit = (EditText) contentView.findViewById(R.id.zone_create_name_tv);
        clearButton = (ImageView) contentView.findViewById(R.id.zone_create_name_clear_iv);
        clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nameEdit.setText("");
                }
            }
        );
    }

    /**
     * The zone must not be null, because its name is read straight away for the hint.
     */
    public void setZone(GroupNode zone) {
        this.zone = zone;
        nameEdit.setHint(zone.groupName);
    }

    /**
     * Clears only the typed text; the hint with the current name stays.
     */
    public void clearInput() {
        nameEdit.setText("");
    }

    /**
     * An empty field shows zone_cannot_blank, and whitespace only shows zone_name_blank after
     * trimming. "  Den " is submitted as "Den".
     */
    public void submitRename() {
        String name = nameEdit.getText() == null
                ? ""
                : nameEdit.getText().toString();

        if (!TextUtils.isEmpty(name)) {
            name = name.trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(context, R.string.zone_name_blank);
                return;
            }

            ZoneManager.getInstance().renameZone(zone, name, new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object obj) {
                    // The callback object is cast to Boolean, but handleRenameResult decides only
                    // on the code and ignores that flag.
                    handleRenameResult(code, (Boolean) obj);
                }
            });

        } else {
            ToastUtil.showToast(context, R.string.zone_cannot_blank);
        }
    }

    public void handleRenameResult(int result, Boolean ok) {
        // 200 is success and 406 means another zone already has the name; every other code shows
        // the rename-failed toast.
        if (result == 200) {
            ToastUtil.showToast(context, R.string.zone_rename_success);
            dismiss();
        }  else if (result == 406) {
            ToastUtil.showToast(context, R.string.zone_already_exsit_nokname);
        } else {
            ToastUtil.showToast(context, R.string.zone_rename_failed);
        }
    }
}
