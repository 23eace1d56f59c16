/*
 * Row holder for one family's message alert level. It shows the home name and a label for the
 * alert level, and sizes the bottom divider by the row's place in the list. A tap opens
 * MsgLevelSettingActivity with the level serialized to JSON. The bound level is kept in levelInfo
 * so the click handler can send it.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.bean.FamilyMsgLevelInfo;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.usr.activity.MsgLevelSettingActivity;

public class FamilyMsgLevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private FamilyMsgLevelInfo levelInfo;
    private Context context;
    private TextView homeNameView;
    private TextView alertLevelView;
    private View topDivider;
    private View bottomDivider;

    public FamilyMsgLevelViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        homeNameView = (TextView) itemView.findViewById(R.id.tv_item_family_msg_level_name);
        alertLevelView = (TextView) itemView.findViewById(R.id.tv_item_family_msg_level_level);
        topDivider = itemView.findViewById(R.id.view_family_msg_item_divider);
        bottomDivider = itemView.findViewById(R.id.view_family_alert_item_divider);
        itemView.setOnClickListener(this);
    }

    /**
     * Maps the three known alert-level constants to their label strings; any other value returns
     * -1, which bind treats as having no label.
     */
    private int getAlertLevelTextRes(int alertLevelOpt) {
        int resId = -1;
        if (alertLevelOpt == FamilyMsgLevelInfo.MSG_ALERT_LEVEL_NONE) {
            resId = R.string.msg_filter_alert_level_all;
        } else if (alertLevelOpt == FamilyMsgLevelInfo.MSG_ALERT_LEVEL_NORMAL) {
            resId = R.string.msg_filter_alert_level_important;
        } else if (alertLevelOpt == FamilyMsgLevelInfo.MSG_ALERT_LEVEL_ALL) {
            resId = R.string.msg_filter_alert_level_faults;
        }
        return resId;
    }

    /**
     * Builds fresh layout params on each bind so a recycled row keeps no old margin. If the row is
     * first but not last, the top divider shows and the bottom one is inset 14dp. If it is first
     * and last, the top divider shows and the bottom one runs full width. A middle row hides the
     * top divider and insets the bottom one 14dp. A last row that is not first hides the top
     * divider and runs full width. The bottom divider is 0.5dp high, pinned to the parent bottom.
     */
    private void updateDividers(boolean first, boolean last) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(0.5f));
        if (first) {
            topDivider.setVisibility(View.VISIBLE);
            if (!last) {
                params.leftMargin = ScreenUtils.dip2px(14.0f);
            }
        } else {
            topDivider.setVisibility(View.GONE);
            if (last) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = ScreenUtils.dip2px(14.0f);
            }
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomDivider.setLayoutParams(params);
    }

    public void bind(FamilyMsgLevelInfo level, boolean first, boolean last) {
        levelInfo = level;
        if (levelInfo != null) {
            homeNameView.setText(level.getHomeName());
            int alertLevelId = levelInfo.getMsgAlertLevel();
            // An unrecognised level leaves the label text as it was.
            if (getAlertLevelTextRes(alertLevelId) != -1) {
                alertLevelView.setText(getAlertLevelTextRes(alertLevelId));
            }
            updateDividers(first, last);
        }
    }

    @Override
    public void onClick(View view) {
        // The context passed to the constructor must be an Activity, since it is cast here to
        // start the settings screen for a result with request code 1006.
        final Intent intent = new Intent(context, MsgLevelSettingActivity.class);
        intent.putExtra("family_level_info", JsonUtils.toJson2(levelInfo));
        ((Activity) context).startActivityForResult(intent, 1006);

        // Records the tap as an app_click event.
        CollectionAgent.queueKeyValue("app_click", "syss_msg_level", "other");

    }
}
