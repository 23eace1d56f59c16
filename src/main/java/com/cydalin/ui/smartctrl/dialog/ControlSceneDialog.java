/*
 * Builds a cancelable dialog whose title, button texts and list visibility depend on the mode
 * passed in. Mode 3 sets up a delete-mutex prompt, mode 1 shows a list of scene ids, and other
 * modes show an open-scene prompt. The right button opens the one-key edit screen for the given
 * scene, or the mutex detail screen when no scene was passed, and either button then cancels the
 * dialog. Callers show it through showScenes, which fills the list only in mode 1, because only
 * that mode creates the adapter.
 */
package com.cydalin.ui.smartctrl.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.smartctrl.activity.SmartMutexDetailActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.List;

public class ControlSceneDialog extends CommonDialog {

    /**
     * Context from the constructor, used both to inflate the layout and to start the follow-up
     * activities.
     */
    Context context2;
    ControlScene scene;
    private TextView titleView;
    private ListView listView;

    private int mode;
    private SceneListAdapter adapter;

    public ControlSceneDialog(Context context, int mode, ControlScene scene) {
        super(context);
        this.context2 = context;
        this.scene = scene;
        this.mode = mode;
        // Called after the fields are set, because initViews reads mode, scene and context2.
        setContentView(initViews());
        setCancelable(true);
    }

    private View initViews() {
        View v = LayoutInflater.from(context2).inflate(R.layout.layout_scene_dialog, null);
        ImageView backView = (ImageView) v.findViewById(R.id.ivControl);
        listView = (ListView) v.findViewById(R.id.lv_controls);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back image closes the dialog through cancel, just as a cancelable back press
                // would.
                cancel();
            }
        });
        titleView = (TextView) v.findViewById(R.id.tvTitle);

        if (mode == 3) {
            // In mode 3 the right button reads as a turn-off action; in every other mode it is
            // labelled as deleting the scene.
            setButtonTexts(ResUtils.getString2(R.string.cancel), ResUtils.getString2(R.string.go_off));
            titleView.setText(ResUtils.getString2(R.string.delete_mutex_scene));
        } else {
            titleView.setText(ResUtils.getString2(R.string.scenemanager_open_scene));
            setButtonTexts(ResUtils.getString2(R.string.cancel), ResUtils.getString2(R.string.delete_scene));
        }

        // Only mode 1 shows the list of scenes
        if (mode == 1) {
            // Overrides the open-scene title set just above, so this block must stay after the
            // mode 3 branch.
            titleView.setText(ResUtils.getString2(R.string.contains));
            listView.setVisibility(View.VISIBLE);
            // The adapter exists only in mode 1; in other modes it stays null, and showScenes then
            // shows the dialog without filling the list.
            adapter = new SceneListAdapter(context2);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
        }

        setCallback(new DialogCallback() {

            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                if (button == DialogButton.rightButton) {
                    if (scene != null) {
                        Intent intent = new Intent(context2, OnekeyEditActivity.class);
                        // The edit screen receives the scene id under the extra key "sscene_id".
                        intent.putExtra("sscene_id", scene.sceneId);
                        context2.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context2, SmartMutexDetailActivity.class);
                        context2.startActivity(intent);
                    }

                }
                // Runs for every button, so the dialog always closes after a choice, whether or
                // not an activity was started.
                dialog.cancel();

            }
        });
        return v;
    }

    /**
     * Limits the list height when there are more than four entries.
     */
    private void adjustListHeight(int length) {
        // Five or more entries cap the list at 100dp so it scrolls, while four or fewer keep the
        // layout's own height. For example, 5 ids give a 100dp list, and 3 ids leave it unchanged.
        if (length > 4) {
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            if (lp == null) {
                // With no layout params yet, new list-style params are created with the same width
                // and height.
                lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dip2px(100.0F));
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.dip2px(100.0F);
            }
            listView.setLayoutParams(lp);
        }
    }

    public void showScenes(List<Integer> sceneIds) {
        // A null or empty id list returns at once, and the dialog is not shown.
        if(sceneIds == null || sceneIds.isEmpty()) return;
        // The height is fixed before the data arrives, so the first layout already uses the capped
        // size.
        adjustListHeight(sceneIds.size());
        if(adapter != null){
            adapter.setSceneIds(sceneIds);
        }
        show();
    }
}
