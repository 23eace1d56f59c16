/*
 * Dialog that reads a zone name, trims it and asks ZoneManager to create the zone. The right
 * button runs createZone, which checks the input and hands the returned code and node to
 * handleCreateResult. The left button cancels the dialog. On code 200 it shows a toast, tells the
 * registered OnZoneCreatedListener and dismisses itself. Any other code only shows a toast and
 * leaves the dialog open for another try. setupDialog must run before initViews, because initViews
 * looks up its views inside the inflated contentView.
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

public class ZoneCreateDialog extends CommonDialog {

    /**
     * Field holding the typed zone name; it is package-visible and is reset by clearInput and by
     * the clear icon.
     */
    EditText nameEdit;
    private ImageView clearButton;
    private ViewGroup contentView;
    /**
     * Optional receiver of the created zone; when it is null, a successful create still toasts and
     * dismisses.
     */
    OnZoneCreatedListener listener;

    public ZoneCreateDialog(BaseSpotmauActivity context) {
        super(context);
        setupDialog();
        initViews();
    }

    /**
     * Suppresses the lint warning about inflating a layout with a null parent view.
     */
    @SuppressLint("InflateParams")
    private void setupDialog() {
        setTitle(R.string.zone_create_title);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_zone_create, null);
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
                // There is no default branch, so any other button target does nothing.
                switch (target) {
                    case leftButton:
                        source.cancel();
                        break;
                    case rightButton:
                        // Pressing OK does not close the dialog; only a 200 result in
                        // handleCreateResult dismisses it.
                        createZone();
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
        });
    }

    public void setCreatedListener(OnZoneCreatedListener listener) {
        this.listener = listener;
    }

    /**
     * The list activity calls this before each show, so a reused dialog does not keep the previous
     * name.
     */
    public void clearInput() {
        nameEdit.setText("");
    }

    /**
     * An empty field shows zone_cannot_blank. Whitespace only, such as "  ", passes the first
     * check, trims to "" and shows zone_name_blank. " Kitchen " is sent as "Kitchen".
     */
    public void createZone() {
        String name = nameEdit.getText() == null
                ? ""
                : nameEdit.getText().toString();

        if (!TextUtils.isEmpty(name)) {
            name = name.trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(context, R.string.zone_name_blank);
                return;
            }

            // The callback object is cast to GroupNode, so the manager must pass a node (or null)
            // for every code.
            ZoneManager.getInstance().createZone(name, new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object obj) {
                    handleCreateResult(code, (GroupNode) obj);
                }
            });

        } else {
            ToastUtil.showToast(context, R.string.zone_cannot_blank);
        }
    }

    public void handleCreateResult(int result, GroupNode zone) {
        // 200 means created and 406 means the name already exists; every other code counts as a
        // failure.
        if (result == 200) {
            ToastUtil.showToast(context, R.string.zone_create_ok);
            if (listener != null) {
                listener.onZoneCreated(zone);
            }
            // The listener runs before dismiss, while the dialog is still showing.
            dismiss();
        } else if (result == 406) {
            ToastUtil.showToast(context, R.string.zone_already_exsit_nokname);
        } else {
            ToastUtil.showToast(context, R.string.zone_create_failed);
        }

    }
}
