/*
 * Adapts day-grouped SceneLogInfo entries to CommonLogAdapter, which asks for each row's title,
 * content, operator, timestamp, level and icon by group and child position. Each text getter reads
 * the child entry and returns an empty string when that entry is null.
 */
package com.cydalin.ui.smartctrl.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;

import com.cydalin.business.family.bean.CommonLogList;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.SceneLogInfo;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.ui.device.adapter.CommonLogAdapter;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;

import java.util.List;

public class SceneLogAdapter extends CommonLogAdapter<SceneLogInfo> {
    public SceneLogAdapter(Context ctx, List<CommonLogList<SceneLogInfo>> data) {
        super(ctx, data);
    }

    @Override
    public String getTitle(int groupPosition, int childPosition) {
        SceneLogInfo log = (SceneLogInfo) getChild(groupPosition, childPosition);
        return log == null ? "" : log.scene_name;
    }

    @Override
    public CharSequence getContent(int groupPosition, int childPosition) {
        SceneLogInfo log = (SceneLogInfo) getChild(groupPosition, childPosition);
        return log == null ? "" : log.action_name;
    }

    @Override
    public int getLevel(int groupPosition, int childPosition) {
        // Always -1; scene log rows take no level from the entry.
        return -1;
    }

    @Override
    public String getOperator(int groupPosition, int childPosition) {
        SceneLogInfo log = (SceneLogInfo) getChild(groupPosition, childPosition);
        return log == null ? "" : log.username;
    }

    @Override
    public String getTimestamp(int groupPosition, int childPosition) {
        SceneLogInfo log = (SceneLogInfo) getChild(groupPosition, childPosition);
        return log == null ? "" : log.ctime;
    }

    /**
     * Falls back to the default icon when the entry is null or SceneManager has no scene for its
     * scene_id. Otherwise it shows the scene's current icon, not one stored in the log.
     */
    @Override
    public int getIconRes(int groupPosition, int childPosition) {
        int res = R.drawable.ic_default_icon;
        SceneLogInfo log = (SceneLogInfo) getChild(groupPosition, childPosition);
        if (log == null) {
            return res;
        }

        ControlScene scene = SceneManager.getInstance().getScene(log.scene_id);
        if (scene == null) {
            return res;
        }

        return SceneUIUtils.getSceneIconResId(scene.icon);
    }
}
