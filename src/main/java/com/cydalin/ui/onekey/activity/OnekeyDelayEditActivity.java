/*
 * Edits the delay, in seconds, of the scene being edited, using a wheel of preset labels from the
 * scene_one_key_delay array. loadDelay turns the scene's delay into a label and preselects the
 * matching wheel row, and scrolling updates selectedIndex. saveDelay parses the selected label
 * back into seconds and writes it to the editing scene. It runs both on the finish button and in
 * every onResume.
 */
package com.cydalin.ui.onekey.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class OnekeyDelayEditActivity extends BaseSpotmauActivity {
    WheelAdapter wheelAdapter;
    WheelView wheelView;
    CustomTitlebar titlebar;

    private String[] delayOptions;
    private int delay;
    private String delayText = "";
    int selectedIndex;

    ControlScene scene;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_delay_edit;
    }

    @Override
    public void initView() {
        initTitlebar();
        wheelView = findViewById(R.id.id_wheelview_text);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wheelView must already be bound when loadDelay reaches setupWheel.
        loadDelay();
    }

    /**
     * 初始化标题栏
     */
    private void initTitlebar() {
        titlebar = findViewById(R.id.delay_edit_titlebar);
        titlebar.showTitleWithRightText("延迟执行", "完成" );
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                switch (button) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RighttvBtn:
                        saveDelay();
                        finish();
                        break;
                }
            }
        });
    }

    private void loadDelay() {
        delayOptions = getResources().getStringArray(R.array.scene_one_key_delay);
        scene = SceneManager.getInstance().getEditingScene();
        delay = scene.delay;
        selectDelayOption();
        setupWheel();
    }

    private void selectDelayOption() {
        // Builds the label to look up in the array: 0 or less gives the no-delay text, 45 gives
        // "45秒" and 120 gives "2分钟". Minutes use integer division, so 90 also becomes "1分钟".
        if (delay <= 0) {
            delayText = "不延迟";
        } else if (delay < 60) {
            delayText = delay + "秒";
        } else {
            delayText = (delay / 60) + "分钟";
        }

        // A label not found in the array falls back to row 0.
        selectedIndex = 0;
        for (int i = 0; i < delayOptions.length; i++) {
            if (delayText.equals(delayOptions[i])) {
                selectedIndex = i;
                break;
            }
        }
    }

    private void setupWheel() {
        wheelAdapter = new WheelAdapter(delayOptions);
        wheelView.setAdapter(wheelAdapter);
        WheelStyle wheelStyle = new WheelStyle();
        wheelStyle.lineWidth = 2;
        wheelStyle.textSize = 14;
        wheelStyle.selectedTextSize = 18;
        wheelStyle.visibleItems = 7;
        wheelView.setStyle(wheelStyle);
        wheelView.setCyclic(true);
        wheelView.setLabel("");

        wheelView.setCurrentItem(selectedIndex);
        wheelView.addScrollListener(new OnWheelScrollListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the index is kept; the delay is worked out from its label at save time.
                selectedIndex = newValue;
            }
        });
    }

    private void parseSelectedDelay() {
        // 15秒 || 2分钟 || 不延迟
        String timeStr = delayOptions[selectedIndex];
        if (timeStr.contains("秒")) {
            timeStr = timeStr.replace("秒", "");
            delay = Integer.parseInt(timeStr);
        } else if (timeStr.contains("分钟")) {
            timeStr = timeStr.replace("分钟", "");
            delay = Integer.parseInt(timeStr) * 60;
        } else {
            delay = 0;
        }
        Log.i("OnekeyEdit", " timeStr:" + timeStr +" delay: " + scene.delay);
    }

    final void saveDelay() {
        parseSelectedDelay();

        // Writes into the scene SceneManager currently holds as editing, then sets it back as the
        // editing scene.
        ControlScene scene = SceneManager.getInstance().getEditingScene();
        scene.delay = delay;

        SceneManager.getInstance().setEditingScene(scene);
    }

    @Override
    protected void onResume() {
        // Because of this call, the wheel's current row is written to the scene whenever the page
        // resumes, including the first time it is shown and before any finish press.
        saveDelay();
        super.onResume();
    }
}
