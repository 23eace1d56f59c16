/*
 * Lets the user pick one of three message alert levels for a home and saves the choice remotely.
 * The caller must call setFamilyMsgLevelInfo before any row is tapped, because the save reads the
 * home id from that object. A tap records an analytics event and starts the request through the
 * family service, with a progress indicator shown by the hosting activity. The model, the check
 * icons and the listener are updated only when the callback reports errCode 200; any other code
 * shows a failure toast and leaves the previous selection drawn.
 */
package com.cydalin.ui.usr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyMsgLevelInfo;
import com.cydalin.business.family.bean.SetFamilyMsgLevelReq;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;

public class MsgLevelSettingView extends LinearLayout {

    private RelativeLayout noneLayout,  normalLayout, allLayout;
    private ImageView noneIcon, normalIcon, allIcon;
    /**
     * Null means a saved change notifies no one.
     */
    MsgLevelChangeListener levelChangedListener = null;
    /**
     * Set by setFamilyMsgLevelInfo and changed in place on a successful save, so the caller's own
     * object sees the new level too.
     */
    FamilyMsgLevelInfo msgLevelInfo;

    public MsgLevelSettingView(Context context) {
        this(context, null);
    }

    public MsgLevelSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Only the selected row gets a drawable; resource id 0 leaves the other icons empty.
     */
    private int iconResource(boolean isHighlight) {
        return isHighlight ? R.drawable.homeset_button_option : 0;
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout to this view, so the rows below
        // are found under it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_level_setting, this);
        noneLayout = (RelativeLayout) rootView.findViewById(R.id.msg_level_none);
        noneLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setMsgAlertLevel(FamilyMsgLevelInfo.MSG_ALERT_LEVEL_NONE);
                // Queued right after the request starts, so the event is recorded whether or not
                // the save succeeds.
                CollectionAgent.queueKeyValue("app_click", "syss_msg_level", "none");
            }
        });
        normalLayout = (RelativeLayout) rootView.findViewById(R.id.msg_level_normal);
        normalLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setMsgAlertLevel(FamilyMsgLevelInfo.MSG_ALERT_LEVEL_NORMAL);
                CollectionAgent.queueKeyValue("app_click", "syss_msg_level", "normal");
            }
        });

        allLayout = (RelativeLayout) rootView.findViewById(R.id.msg_level_all);
        allLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setMsgAlertLevel(FamilyMsgLevelInfo.MSG_ALERT_LEVEL_ALL);
                CollectionAgent.queueKeyValue("app_click", "syss_msg_level", "all");
            }
        });
        noneIcon = (ImageView) rootView.findViewById(R.id.img_msg_level_none);
        normalIcon = (ImageView) rootView.findViewById(R.id.img_msg_level_normal);
        allIcon = (ImageView) rootView.findViewById(R.id.img_msg_level_all);
    }

    /**
     * Lights exactly one icon; any level other than the three known ones is drawn as normal, the
     * same as MSG_ALERT_LEVEL_NORMAL.
     */
    private void applyMsgLevel(int msgLevel) {
        switch (msgLevel) {
        case FamilyMsgLevelInfo.MSG_ALERT_LEVEL_ALL:
            setIcons(false, false, true);
            break;
        case FamilyMsgLevelInfo.MSG_ALERT_LEVEL_NORMAL:
            setIcons(false, true, false);
            break;
        case FamilyMsgLevelInfo.MSG_ALERT_LEVEL_NONE:
            setIcons(true, false, false);
            break;
        default:
            setIcons(false, true, false);
            break;
        }
    }

    private void setIcons(boolean isNone, boolean isNormal, boolean isAll) {
        noneIcon.setImageResource(iconResource(isNone));
        normalIcon.setImageResource(iconResource(isNormal));
        allIcon.setImageResource(iconResource(isAll));
    }

    /**
     * The cast fails unless this view was created with a BaseSpotmauActivity as its context.
     */
    final BaseSpotmauActivity getActivityContext() {
        return (BaseSpotmauActivity) getContext();
    }

    /**
     * The selection on screen changes only after the server confirms, so a failed save leaves the
     * old checkmark in place.
     */
    final void setMsgAlertLevel(final int msgAlertLevel) {
        getActivityContext().showProgress(getContext().getString(R.string.alert_bar_saving));
        SetFamilyMsgLevelReq req = new SetFamilyMsgLevelReq(msgLevelInfo.getHomeId(), msgAlertLevel);
        FamilyServiceLocator.getService().setFamilyMsgLevel("setFamilyMsgLevel", req, new ResultCallback() {
            // Progress is hidden first, on both the success and the failure path.
            public void handleSetResult(int errCode, Boolean retObj) {
                getActivityContext().hideProgress();
                if (errCode == 200) {
                    Toast.makeText(getActivityContext(), R.string.alert_bar_save_success, Toast.LENGTH_SHORT).show();
                    // The model is updated before serializing, so the JSON given to the listener
                    // already carries the new level.
                    msgLevelInfo.setMsgAlertLevel(msgAlertLevel);
                    applyMsgLevel(msgAlertLevel);
                    if (levelChangedListener != null) {
                        levelChangedListener.onMsgLevelChanged(JsonUtils.toJson2(msgLevelInfo));
                    }
                } else {
                    Toast.makeText(getActivityContext(), R.string.alert_bar_save_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResultCallback(int errCode, Object retObj) {
                // The cast only works if retObj is a Boolean or null.
                handleSetResult(errCode, (Boolean) retObj);
            }
        });

    }

    /**
     * Passing null throws when the level is read on the next line.
     */
    public void setFamilyMsgLevelInfo(FamilyMsgLevelInfo familyMsgLevelInfo) {
        this.msgLevelInfo = familyMsgLevelInfo;
        applyMsgLevel(msgLevelInfo.getMsgAlertLevel());
    }

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setOnMsgLevelChangedListener(MsgLevelChangeListener levelChangedListener) {
        this.levelChangedListener = levelChangedListener;
    }
}
