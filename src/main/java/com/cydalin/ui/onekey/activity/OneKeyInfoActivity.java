/*
 * Edits the name and description of SceneManager's editing scene. Done runs checkName on the typed
 * name, shows the reason in the hint line if it fails, and otherwise writes both fields into the
 * scene and closes. Any edit to the name clears the hint.
 */
package com.cydalin.ui.onekey.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Name and description of the scene being edited ("scene_type" is its id). "Done" keeps them when
 * the name is valid: not empty, at most MAX_NAME characters, and not the name of another scene.
 */
public class OneKeyInfoActivity extends BaseSpotmauActivity implements TextWatcher {
    /**
     * Counted after trimming, so 16 characters plus surrounding spaces still fit.
     */
    static final int MAX_NAME = 16;
    private CustomTitlebar titlebar;
    private TextView hintText;
    private EditText nameEdit;
    private EditText descEdit;
    private ControlScene scene;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_info;
    }

    @Override
    public void initView() {
        // May be null when no editor is open, so save only finishes the page in that case.
        scene = SceneManager.getInstance().getEditingScene();
        titlebar = (CustomTitlebar) findViewById(R.id.tb_onekeyinfo_titlebar);
        titlebar.showTitleWithRightText(ResUtils.getString2(R.string.onekey_info_title), ResUtils.getString2(R.string.common_done));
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
        hintText = (TextView) findViewById(R.id.tv_onekeyinfo_hint);
        nameEdit = (EditText) findViewById(R.id.et_onekeyinfo_name);
        descEdit = (EditText) findViewById(R.id.et_onekeyinfo_desc);
        findViewById(R.id.iv_onekeyinfo_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setText("");
            }
        });
        if (scene != null) {
            nameEdit.setText(scene.name);
            descEdit.setText(scene.desc);
        }
        // The watcher is added after the saved name is filled in, so loading it does not fire
        // afterTextChanged.
        nameEdit.addTextChangedListener(this);
    }

    /**
     * 0 when name can be the scene's name, else the string id of the reason. A name held by
     * another scene is refused; the scene's own saved name is not.
     */
    static int checkName(String name, int sceneId) {
        // A null name counts as empty. Trimming first means "  Home  " is checked as "Home"
        // (length 4), while 17 characters left after trimming are refused as too long.
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            return R.string.onekey_name_empty;
        }
        if (n.length() > MAX_NAME) {
            return R.string.onekey_name_too_long;
        }
        ControlScene same = null;
        // When several scenes share the name, the last match in the copy is the one compared.
        for (ControlScene s : SceneManager.getInstance().getScenesCopy()) {
            if (s != null && n.equals(s.name)) {
                same = s;
            }
        }
        // Keeping the scene's own name passes because its id equals sceneId; the same name on any
        // other id is refused.
        if (same != null && same.sceneId != sceneId) {
            return R.string.onekey_name_used;
        }
        return 0;
    }

    final void save() {
        if (scene == null) {
            finish();
            return;
        }
        int error = checkName(nameEdit.getText().toString(), scene.sceneId);
        if (error != 0) {
            // error is a string resource id, so the int overload of setText looks up the text.
            hintText.setText(error);
            return;
        }
        // The name is stored trimmed and the description as typed. The change goes into the
        // editing scene and reaches SceneManager's list only when the editor saves.
        scene.name = nameEdit.getText().toString().trim();
        scene.desc = descEdit.getText().toString();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        hintText.setText("");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
