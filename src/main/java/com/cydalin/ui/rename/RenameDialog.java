/*
 * Lets the user rename a device in a dialog. The constructor sets up the layout and button
 * callback, then binds the input, which starts out filled with the current name. Confirming checks
 * the network, shows a progress indicator and sends the new name through the default device
 * manager. Its callback closes the dialog and, on code 200, updates the name held by DeviceCenter.
 */
package com.cydalin.ui.rename;

import com.cydalin.spotmauasfsdrsijh.R;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

/**
 * 重命名
 */
public class RenameDialog extends CommonDialog {
    /**
     * 需要修改名字的设备
     */
    Device device;
    /**
     * 内容
     */
    private ViewGroup contentView;
    /**
     * 输入框
     */
    EditText input;
    /**
     * 清除按钮
     */
    private ImageView clearButton;

    LoadingHelper loadingDialog;

    public RenameDialog(BaseSpotmauActivity activity, Device device) {
        super(activity);
        this.device = device;
        // setupDialog must run before initViews, because initViews looks up the input and clear
        // button inside the contentView inflated there.
        setupDialog();
        initViews();
    }

    /**
     * 设置标题、键入内容的布局、按钮
     */
    @SuppressLint("InflateParams")
    private void setupDialog() {
        setTitle(R.string.rename_device);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        setContentView(contentView, contentView.getLayoutParams());

        this.setButtonTexts(R.string.hint_cancel, R.string.hint_ok);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        centerTitle();
        //隐藏分割线
        this.setMessageDividerVisible(false);
        this.setTitleDividerVisible(true);

        this.setTitleColor(R.color.default_dialog_title);
        this.setButtonBarBackground(0);

        this.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton index, CommonDialog dialog) {
                // Cancel closes the dialog at once. Confirm leaves it open until the update result
                // arrives, and any other button does nothing.
                switch (index) {
                    case leftButton:
                        dialog.cancel();
                        break;
                    case rightButton:
                        submitRename();
                        break;
                }
            }
        });
    }

    /**
     * 显示当前名字
     */
    private void fillCurrentName() {
        if (device != null) {
            String name = device.name;
            // A device without a name of its own shows its product name instead, and the cursor is
            // placed at the end of the text.
            if (StringUtils.isEmpty(name)) {
                name = ProductStore.getInstance().getProductName(device.productId);
            }
            input.setText(name);
            input.setSelection(input.getText().toString().length());
            input.setHint("");
        }
    }

    /**
     * 提交修改
     */
    final void submitRename() {
        //判断网络是否可用
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            ToastUtil.showToast(context, R.string.network_error);
            // Without a network, no request is sent and the dialog stays open.
            return;
        }
        //显示正在加载
        loadingDialog.showProgress(ResUtils.getString2(R.string.proc));

        // The text is read once here, and this same value goes to the device manager and, on
        // success, to DeviceCenter.
        final String newName = input.getText().toString();
        //获取用户信息
        User user = UserManager.getInstance().getCurrentUser();
        // The callback's Object is cast to String, so the manager must deliver a String or null.
        DeviceProvider.createDefaultManager().updateDeviceName("modifyname", device, user, newName, new ResultCallback() {
            @Override
            public void onResultCallback(int result, Object o) {
                handleRenameResult(result, (String) o);
            }

            /**
             * 处理修改的结果
             */
            public void handleRenameResult(int rescode, String msg) {
                //取消进度显示
                loadingDialog.dismissProgress();
                //关闭当前模态窗体
                cancel();
                // Progress and dialog are closed on every result. Only code 200 counts as success,
                // and any other code shows the failure toast.
                if (200 == rescode) {
                    //更新，一旦修改，更新列表
                    DeviceCenter.getInstance().setDeviceName(device, newName);
                    //显示成功
                    ToastUtil.showToast(context, R.string.set_success);
                   //如果修改失败，提示
                } else {
                    ToastUtil.showToast(context, R.string.set_failure);
                }
            }
        });
    }

    public void initViews() {
        //创建进度对话窗口
        loadingDialog = new LoadingHelper((BaseSpotmauActivity) context);
        //设置键入内容
        input = (EditText) contentView.findViewById(R.id.rename_edit);
        //获取，并设置清除按钮的点击事件
        clearButton = (ImageView) contentView.findViewById(R.id.clear_text);
        //清除框中的内容
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        // Runs last because it writes into input, which is bound just above.
        fillCurrentName();
    }

}
