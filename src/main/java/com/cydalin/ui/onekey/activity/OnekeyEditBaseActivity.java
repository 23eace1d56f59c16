/*
 * Sets up the scene being edited and saves it. initData loads a clone of the saved scene, or makes
 * a new one with the next free id, and publishes it as SceneManager's editing scene for the
 * sub-pages. Done runs checkScene, then the limit on new scenes, then addScene or editScene, and
 * closes on code 200. onDestroy clears the editing scene only if it is still this page's.
 */
package com.cydalin.ui.onekey.activity;

import android.view.View;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

/**
 * Base of the scene (one-key) editor. It opens the scene given by "sscene_id" (a copy, so leaving
 * without saving changes nothing) or a new scene, keeps it as SceneManager's editing scene while
 * the editor and its sub-pages work on it, and saves it through SceneManager (add or edit).
 */
public abstract class OnekeyEditBaseActivity extends BaseSpotmauActivity {
    protected CustomTitlebar titlebar;
    protected ControlScene scene;
    /** True when the scene is new (no "sscene_id"). */
    protected boolean isNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_edit_base;
    }

    @Override
    public void initData() {
        // -1 means no id was passed, so a new scene is made.
        int sceneId = getIntent().getIntExtra("sscene_id", -1);
        ControlScene saved = sceneId == -1 ? null : SceneManager.getInstance().getScene(sceneId);
        if (saved != null) {
            try {
                scene = saved.clone();
            } catch (CloneNotSupportedException e) {
                // Without a clone, edits change the saved scene directly, even if the page is left
                // without saving.
                scene = saved;
            }
            isNew = false;
        } else {
            // For example, with saved scenes 1, 4 and 2 the new one gets id 5; with no scenes it
            // gets 1.
            scene = new ControlScene(nextSceneId(SceneManager.getInstance().getScenesCopy()), "");
            isNew = true;
        }
        // The trigger, info, delay and operation pages read the scene from here.
        SceneManager.getInstance().setEditingScene(scene);
    }

    /** One more than the largest scene id in use; 1 for the first scene. */
    static int nextSceneId(List<ControlScene> scenes) {
        // Starting at 0 means zero or negative ids never raise the result, and a null or empty
        // list gives 1.
        int max = 0;
        if (scenes != null) {
            for (ControlScene s : scenes) {
                if (s != null && s.sceneId > max) {
                    max = s.sceneId;
                }
            }
        }
        return max + 1;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(getTitlebarId());
        titlebar.showTitleWithRightText(ResUtils.getString2(isNew ? R.string.onekey_add_title : R.string.onekey_edit_title),
                ResUtils.getString2(R.string.common_done));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                } else if (button == TitleButton.RighttvBtn) {
                    save();
                }
            }
        });
    }

    protected int getTitlebarId() {
        return R.id.tb_onekey_edit_base_titlebarview;
    }

    /**
     * Why the scene cannot be saved (a string id), or 0 when it can: it needs a name not used by
     * another scene and at least one operation.
     */
    static int checkScene(ControlScene scene, boolean isNew) {
        if (scene.name == null || scene.name.trim().isEmpty()) {
            return R.string.onekey_name_empty;
        }
        // Editing a scene without renaming it passes: its saved copy still holds the same name. A
        // new scene never has a saved copy, so any match is refused.
        if (SceneManager.getInstance().hasSceneName(scene.name)) {
            ControlScene saved = isNew ? null : SceneManager.getInstance().getScene(scene.sceneId);
            if (saved == null || !scene.name.equals(saved.name)) {
                return R.string.onekey_name_used;
            }
        }
        // A scene with a name but no commands is refused.
        if (scene.getCmds() == null || scene.getCmds().isEmpty()) {
            return R.string.onekey_no_operation;
        }
        return 0;
    }

    final void save() {
        int error = checkScene(scene, isNew);
        if (error != 0) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The scene limit applies only to new scenes; edits skip it.
        if (isNew && !SceneManager.getInstance().canAddScene()) {
            Toast.makeText(this, R.string.scene_can_not_add_more_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(ResUtils.getString2(R.string.scene_request_wait));
        ResultCallback<Boolean> done = new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean result) {
                hideProgress();
                // Only code 200 closes the page; on failure the editor stays open with its changes
                // so the user can retry.
                if (code == 200) {
                    Toast.makeText(OnekeyEditBaseActivity.this, R.string.scene_operate_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OnekeyEditBaseActivity.this, R.string.scene_operate_failed, Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (isNew) {
            SceneManager.getInstance().addScene(scene, done);
        } else {
            SceneManager.getInstance().editScene(scene, done);
        }
    }

    @Override
    protected void onDestroy() {
        // Another editor may have published its own scene since this one opened, so that one is
        // left alone.
        if (SceneManager.getInstance().getEditingScene() == scene) {
            SceneManager.getInstance().clearEditingScene();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
