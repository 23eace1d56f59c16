/*
 * Shows one scene inside a zone as a RecyclerView row and handles taps and long presses on it.
 * bind() looks up the latest copy of the scene by its id, then sets the icon, the name and the
 * state of the handle text. A tap runs the scene if the row allows it. A long press opens
 * ZoneSceneEditPopwindow, and only for a family head in a zone that isFixedZone rejects. The
 * popup's remove action asks for confirmation, then sends a cloned scene whose zone_id points at
 * the first fixed zone.
 */
package com.cydalin.ui.zone.bean;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.smartctrl.dialog.SceneDialogs;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

public class ZoneSceneListItem extends RecyclerView.ViewHolder implements OnClickListener, OnLongClickListener {
	private static final String TAG = "ZoneSceneListItem";

	/**
	 * Set by bind() and possibly replaced with SceneManager's copy; onClick reads this field, so
	 * bind() must run before the row is tapped.
	 */
	ControlScene mSceneInfo;
	/**
	 * The zone whose scenes are listed; used for the fixed-zone check on long press and as the
	 * analytics value on removal.
	 */
	GroupNode mGroup;

    Context mContext;

    private ImageView mIconView;
	private TextView mNameView;
	private TextView mHandleView;
	
    /**
     * Created on the first long press and reused by later long presses on this holder.
     */
    private ZoneSceneEditPopwindow mZoneSceneEditPopwindow;
	
	public ZoneSceneListItem(Context mContext, View view, GroupNode group) {
		super(view);

		this.mContext = mContext;
		this.mGroup = group;
		
        mIconView = (ImageView) view.findViewById(R.id.iv_scene_icon);
        mNameView = (TextView) view.findViewById(R.id.tv_scene_name);
        mHandleView = (TextView) view.findViewById(R.id.tv_scene_handle);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }
	
    private void executeScene(ControlScene scene) {
        // Mutex scenes are not invoked directly; the user picks one of the scene's actions in a
        // dialog instead.
        if (scene.isMutex) { //互斥场景，显示场景的互斥动作
            SceneDialogs.showSceneActions(mContext, scene);
        } else {
            SceneManager.getInstance().invokeScene(scene.sceneId, new ResultCallback<Boolean>() {
            	@Override
            	public void onResultCallback(int code,Boolean result) {
                    // Each result code maps to one toast: 200 shows success, 1308 and 604 show
                    // their own messages, and any other code shows the generic failure text.
                    if (200 == code) {
                        Toast.makeText(mContext, R.string.scene_execute_success, Toast.LENGTH_SHORT).show();
                    } else if (code == 1308) {
                        Toast.makeText(mContext, R.string.scene_family_disabled, Toast.LENGTH_SHORT).show();
                    } else if (code == 604) {
                        Toast.makeText(mContext, R.string.scene_empty_device, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.scene_execute_failed, Toast.LENGTH_SHORT).show();
                    }
            	}
            });
        }
    }
	
    private void setSceneIcon(ControlScene scene) {
        // With an empty icon name, the icon's visibility and background and the name's enabled
        // state stay as they were.
        if (!StringUtils.isEmpty(scene.icon)) {
            mIconView.setVisibility(View.VISIBLE);

            // Abnormal scenes get the disabled variant of the same icon and a disabled name view.
            if (scene.isAbnormity) { //场景状态异常
                mIconView.setBackgroundResource(SceneUIUtils.getDisabledDrawableResId(scene.icon));
                mNameView.setEnabled(false);
            } else {
                mIconView.setBackgroundResource(SceneUIUtils.getDrawableResId(scene.icon));
                mNameView.setEnabled(true);
            }
        }
    }

    private void showEditPopwin(final View v) {
        if (null == mZoneSceneEditPopwindow) {
             mZoneSceneEditPopwindow = new ZoneSceneEditPopwindow((Activity)mContext);
        }
        
        mZoneSceneEditPopwindow.showAtBottom(v);
    }

	public void bind(ControlScene sceneInfo) {
        this.mSceneInfo = sceneInfo;
		if (mSceneInfo != null) {

		    // Refresh scene info bean
		    ControlScene scene = SceneManager.getInstance().getScene(mSceneInfo.sceneId);
		    if (scene != null) {
		        mSceneInfo = scene;
		    }

	        setSceneIcon(mSceneInfo);
			mNameView.setText(mSceneInfo.name);

			// The abnormal state wins over enable. Only enable == 1 makes the handle active, and
			// any other value shows the "no effect" text with the handle disabled.
			if (mSceneInfo.isAbnormity) {
                mHandleView.setText(R.string.scene_execute);
                mHandleView.setEnabled(false);
            } else if (mSceneInfo.enable == 1) {
                mHandleView.setText(R.string.scene_execute);
                mHandleView.setEnabled(true);
            } else {
                mHandleView.setText(R.string.scene_no_effect);
                mHandleView.setEnabled(false);
            }
		}
	}

    @Override
    public void onClick(View v) {
        // The checks follow the same order as bind(). For example, enable == 2 skips both toasts,
        // but bind() disabled the handle, so the tap does nothing.
        if (mSceneInfo.isAbnormity) {
            ToastUtil.showToast(mContext, R.string.scene_abnormal);
        } else if (mSceneInfo.enable == 0) {
            ToastUtil.showToast(mContext, R.string.scene_disabled);
        } else if (mHandleView.isEnabled()) {
            executeScene(mSceneInfo);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true on every path consumes the long press, so no click follows it, even when
        // no popup is shown.
        if (FamilyUtils.isFamilyHead() && !ZoneManager.getInstance().isFixedZone(mGroup)) {
            if (FamilyUtils.isFamilyHead()) {
                showEditPopwin(v);
            }
        }

        return true;
    }

    public class ZoneSceneEditPopwindow extends BottomListPopupWindow {
        
        private CommonDialog mDialogRemove;

        /**
         * Requires the popup's activity to be a BaseSpotmauActivity, otherwise the cast fails when
         * the popup is built.
         */
        LoadingHelper mProgressUtil = new LoadingHelper((BaseSpotmauActivity) mActivity);
        public ZoneSceneEditPopwindow(Activity activity) {
            super(activity);

            initData();
        }

        /**
         * A scene is moved out of a zone by moving it into the first fixed zone, so that list must
         * not be empty.
         */
        private GroupNode getFixedGroup() {
        	return ZoneManager.getInstance().getFixedZones().get(0);
        }
        
        private void initData() {
            setData(mActivity.getResources().getStringArray(R.array.zone_scene_edit_items));

            setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first entry has an action; any entry that is picked still closes
                    // the popup.
                    switch (position) {
                        case 0: //移出该场景
                            showConfirmDialog();
                            break;
                    }
                    dismiss();
                }
            });
        }

        final void showConfirmDialog() {
            mDialogRemove = new CommonDialog(mActivity);
            mDialogRemove.setTitle(R.string.confirm_title);
            mDialogRemove.showMessageView();
            mDialogRemove.setMessage(R.string.confirm_remove_scene);
            mDialogRemove.setButtonTexts(R.string.confirm_cancel, R.string.confirm_remove_bt);
            mDialogRemove.setCallback(new DialogCallback() {
                @Override
                public void DialogsCallBack(DialogButton buttonType, CommonDialog dialog) {
                    // The left button only cancels. The right button closes the dialog before the
                    // removal starts, so the progress indicator is not hidden behind it.
                    switch (buttonType) {
                        case leftButton:
                            dialog.dismiss();
                            break;
                        case rightButton:
                            dialog.dismiss();
                            toRemoveSceneFromZone();
                            break;
                    }
                }
            });
            mDialogRemove.show();
        }

        final void toRemoveSceneFromZone() {
            // The progress indicator stays up until the edit callback dismisses it.
            mProgressUtil.showProgress(ResUtils.getString2(R.string.progress_scene_moving));
            try {
                // The row's own bean is cloned so that zone_id changes only in the request; the
                // displayed scene stays as it is until the next bind.
                ControlScene scene = ZoneSceneListItem.this.mSceneInfo.clone();
                scene.zone_id = getFixedGroup().groupId;
                SceneManager.getInstance().editScene(scene, new ResultCallback<Boolean>() {
                    @Override
                    public void onResultCallback(int code,Boolean result) {

                        mProgressUtil.dismissProgress();
                        Logger.info(TAG, "toRemoveSceneFromZone:status="+code);
                        // Success shows no message; the row changes only when the list is bound
                        // again.
                        if (200 != code) {
                            ToastUtil.showToast(ZoneSceneListItem.this.mContext, R.string.scene_remove_failed);
                            
                        }
                	}
                });
            } catch (CloneNotSupportedException e) 
            {
    			e.printStackTrace();
    		}
            // The event is queued on every call, right after the request is issued and before any
            // result arrives.
            CollectionAgent.queueKeyValue("app_click", "zone_mng_remove_scene", String.valueOf(ZoneSceneListItem.this.mGroup.groupId));
        }
    }
}
