/*
 * Shows one zone in the zone management list, with its name and a line giving device and scene
 * counts. bind() counts the zone's associations and keeps the total in mTotalCount. A tap opens
 * the zone detail screen. A long press, only for the family head on a zone that is neither root
 * nor fixed, opens an edit menu for rename or delete. Delete goes ahead only when the cached total
 * is zero and the zone has no child zones; it sends an asynchronous request and reports the result
 * with a toast.
 */
package com.cydalin.ui.zone.bean;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.zone.activiy.ZoneDetailActivity;
import com.cydalin.ui.zone.activiy.ZoneRenameDialog;

import java.util.List;

/**
 * 区域管理列表项
 */
public class ZoneManageListItem extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    // 该子控件所在Activity的上下文
    Context mContext;
    // 展示的区域
    GroupNode mLocationInfo;
    /**
     * Devices plus scenes from the last bind; the delete entry reads this value instead of
     * counting again.
     */
    int mTotalCount;//场景和设备

    private static final String TAG = "ZoneManageListItem";
    // 区域名称
    private TextView mZoneNameView;
    /**
     * Rename dialog, created on the first rename and reused afterwards.
     */
    ZoneRenameDialog mModifyZoneNameDialog;
    // 设备和场景的数量
    private TextView mZoneDetailView;
    // 区域编辑菜单列表
    private ZoneEditPopwindow mZoneEditPopwindow;

    /**
     * The context must be an Activity, because the edit menu and the rename dialog cast it.
     */
    public ZoneManageListItem(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mZoneNameView = (TextView) itemView.findViewById(R.id.ip_title_model_title);
        mZoneDetailView = (TextView) itemView.findViewById(R.id.ip_title_model_detail);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * 统计区域下的数量，[0]设备数量，[1]场景数量
     */
    private int[] getDeviceSceneCount() {
        // Root and fixed zones count the whole association list from ZoneManager; other zones
        // count the associations collected from their own node. Example: two devices, one
        // CBoxDevice and one ControlScene give [2, 1].
        int[] result = new int[2];
        int deviceCount, scenes;
        deviceCount = scenes = 0;
        List<?> list;
        if (ZoneManager.getInstance().isRootOrFixed(mLocationInfo)) {
            list = ZoneManager.getInstance().getZoneAssociations();
        } else {
            list = GroupNode.collectAssociations(mLocationInfo);
        }
        for (Object obj : list) {
            // CBoxDevice entries are left out of the device count; entries of any other type add
            // to neither count.
            if (obj instanceof Device && !(obj instanceof CBoxDevice)) {
                deviceCount++;
            } else if (obj instanceof ControlScene) {
                scenes++;
            }
        }
        result[0] = deviceCount;
        result[1] = scenes;
        return result;
    }

    public void bind(GroupNode locationInfo) {
        mLocationInfo = locationInfo;

        // 绑定展示区域的名称和设备数量
        mZoneNameView.setText(mLocationInfo.groupName);
        int[] result = getDeviceSceneCount();
        int deviceCount = result[0];
        int sceneCount = result[1];

        // Includes scenes, so a zone that holds only scenes still cannot be deleted.
        mTotalCount = deviceCount + sceneCount;

        mZoneDetailView.setText(ResUtils.getFormattedString(R.string.zone_devs_and_scenes, deviceCount, sceneCount));
    }

    @Override
    public void onClick(View view) {
        // 启动区域详情界面
        Intent intent = new Intent(mContext, ZoneDetailActivity.class);
        // Assumes bind has run; the group id is read without a null check.
        intent.putExtra("zone_id", mLocationInfo.groupId);
        mContext.startActivity(intent);
    }

    public class ZoneEditPopwindow extends BottomListPopupWindow {

        public ZoneEditPopwindow(Activity activity) {
            super(activity);
            // The menu is built once, because its entries do not depend on role; role is checked
            // before the menu is shown.
            initMenu();
        }

        private void initMenu() {
            String[] data = mActivity.getResources().getStringArray(R.array.zone_edit);
            setData(data);
            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // 修改名称
                            toEditName();
                            break;

                        // Checks run in order: first devices or scenes, then child zones, and only
                        // when both are clear does the delete happen; each blocked case shows its
                        // own toast.
                        case 1:
                            // 删除
                            if (ZoneManageListItem.this.mTotalCount > 0) {
                                // 有场景或设备在，需要给出提示
                                ToastUtil.showToast(ZoneManageListItem.this.mContext, R.string.zone_delete_info_clear);
                            } else if (ZoneManageListItem.this.mLocationInfo.getChildCount() > 0) {
                                // 有子区域，请先删除子区域
                                ToastUtil.showToast(ZoneManageListItem.this.mContext, R.string.delete_zone_tip);
                            } else {
                                toDelete();
                            }
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }
            });
        }

        /**
         * Code 200 shows success, code 406 shows the zone-specific failure message, and any other
         * code shows the generic failure. The click is logged as soon as the request is issued,
         * before the callback returns.
         */
        final void toDelete() {
            ZoneManager.getInstance().deleteZone(ZoneManageListItem.this.mLocationInfo, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int code, Boolean result) {
                    if (code == 200) {
                        ToastUtil.showToast(ZoneManageListItem.this.mContext, R.string.delete_success);
                    } else if (code == 406) {
                        ToastUtil.showToast(ZoneManageListItem.this.mContext, R.string.zone_delete_fail);
                    } else {
                        ToastUtil.showToast(ZoneManageListItem.this.mContext, R.string.delete_fail);
                    }
                }
            });

            CollectionAgent.queueKeyValue("app_click", "zone_mng_delete", String.valueOf(ZoneManageListItem.this.mLocationInfo.groupId));
        }

        final void toEditName() {
            if (ZoneManageListItem.this.mModifyZoneNameDialog == null) {
                ZoneManageListItem.this.mModifyZoneNameDialog = new ZoneRenameDialog((BaseSpotmauActivity) ZoneManageListItem.this.mContext);
            }
            // Clears text left from an earlier rename, since the dialog is reused.
            ZoneManageListItem.this.mModifyZoneNameDialog.clearInput();
            ZoneManageListItem.this.mModifyZoneNameDialog.setZone(ZoneManageListItem.this.mLocationInfo);
            ZoneManageListItem.this.mModifyZoneNameDialog.show();
            CollectionAgent.queueKeyValue("app_click", "zone_mng_update_name", String.valueOf(ZoneManageListItem.this.mLocationInfo.groupId));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Always returns true, so the long press is consumed even when the menu is not shown.
        if (FamilyUtils.isFamilyHead() && !ZoneManager.getInstance().isRootOrFixed(mLocationInfo)) {
            // 仅家庭管理员且区域非只读时才能编辑
            if (null == mZoneEditPopwindow) {
                mZoneEditPopwindow = new ZoneEditPopwindow((Activity) mContext);
            }

            mZoneEditPopwindow.showAtBottom(view);
        }
        return true;
    }
}
