/*
 * Builds three scene dialogs: a bottom-anchored hour/minute wheel picker that reports a duration
 * in seconds through a callback, a scene-action chooser that picks a ControlSceneDialog mode and
 * list from SceneManager's mutex data, and a delete confirmation that asks SceneManager to remove
 * a scene. In the picker, the scroll listener writes the current hour and minute into one-element
 * arrays, and the confirm button reads them. Every method is static, and no state is kept between
 * calls.
 */
package com.cydalin.ui.smartctrl.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  场景相关对话框
 */
public class SceneDialogs {

    /**
     *  显示时间选择对话框
     */
    public static Dialog showTimePicker(final Context context, final long time, final ResultCallback<Long> callback) {

        // One-element arrays let the anonymous listeners change these values. Both start at 0 and
        // are updated only in onWheelChanged, so confirm reports only what the wheels have passed
        // to the listener.
        final int[] hour = {0};
        final int[] minute = {0};

        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.scene_time_picker_dialog, null);
        Window win = dialog.getWindow();

        // The window is anchored to the bottom, has its decor padding removed and is stretched to
        // full width, so the picker spans the screen edge to edge.
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding( 0, 0, 0, 0 );
        android.view.WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(view);

        final TextView cancel = (TextView) view.findViewById(R.id.scene_time_picker_cancel);
        final TextView confirm = (TextView) view.findViewById(R.id.scene_time_picker_confirm);
        final WheelView hourWheel = (WheelView) view.findViewById(R.id.scene_time_picker_hour);
        final WheelView minuteWheel = (WheelView) view.findViewById(R.id.scene_time_picker_minute);

        // Each wheel index equals its value (index i shows i), so onWheelChanged can store
        // newIndex directly as the hour or minute.
        final int[] hourData = new int[24];
        for (int i = 0; i < hourData.length; i++) {
            hourData[i] = i;
        }

        final int[] minuteData = new int[60];
        for (int i = 0; i < minuteData.length; i++) {
            minuteData[i] = i;
        }

        // 时和分都为 0 时，把分钟滚到 1
        final Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // This keeps the picker off a zero duration: when it shows 0 hours and 0 minutes,
                // the minute wheel is scrolled to 1.
                if (hour[0] == 0 && minute[0] == 0) {
                    minuteWheel.scrollToItem(1, true);
                }
            }
        };
        WheelAdapter hourAdapter = new WheelAdapter(hourData);
        WheelAdapter minuteAdapter = new WheelAdapter(minuteData);
        OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
                if (wheel.getId() == R.id.scene_time_picker_hour) {
                    hour[0] = newIndex;
                    // The zero check runs 500 ms after each change so the wheel can settle first.
                    // Every change posts another run, and earlier posts are not removed.
                    minuteWheel.postDelayed(refreshRunnable, 500);
                } else if (wheel.getId() == R.id.scene_time_picker_minute) {
                    minute[0] = newIndex;
                    minuteWheel.postDelayed(refreshRunnable, 500);
                }
            }
        };

        WheelStyle style = new WheelStyle();
        style.lineWidth = 2;
        style.labelTextSize = 16;
        style.textSize = 20;
        style.itemOffset = 3;
        style.showDivider = true;
        hourWheel.setStyle(style);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.addScrollListener(wheelScrollListener);

        minuteWheel.setStyle(style);
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.addScrollListener(wheelScrollListener);

        // Times under 60 seconds start at 0:01, which matches the zero-duration rule. Otherwise,
        // for example, time 5400 gives hour 5400/3600 = 1 and minute (5400 - 3600)/60 = 30, and
        // any leftover seconds are dropped.
        if (time < 60) {
            hourWheel.setCurrentItem(0);
            minuteWheel.setCurrentItem(1);
        } else {
            hourWheel.setCurrentItem((int) (time / 3600));
            minuteWheel.setCurrentItem((int) ((time - (time / 3600L) * 3600) / 60));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The result is in seconds with code 200. For example, 1 hour 30 minutes gives
                    // 1*3600 + 30*60 = 5400.
                    callback.onResultCallback(200, (long) (hour[0]*60*60 + minute[0] * 60));
                }
                dialog.cancel();
            }
        });

        return dialog;
    }

    /**
     *  显示选择绑定的场景
     */
    public static void showSceneActions(Context context, ControlScene controlScene) {
        // The mode is 3 when there is no scene. It is 1, with an explicit list, when the scene has
        // a non-empty mutex entry, and 2 in every other case.
        if (controlScene == null) {
            new ControlSceneDialog(context, 3, null).show();
        } else {

            ConcurrentHashMap<Integer, List<Integer>> mutex = SceneManager.getInstance().getMutexMap();
            if (mutex != null && !mutex.isEmpty() && mutex.get(controlScene.sceneId) != null
                    && !mutex.get(controlScene.sceneId).isEmpty()) {

                // The list starts with the IDs of scenes that are mutually exclusive with this
                // one. The markers -1 and -2 are then put in front of those IDs.
                List<Integer> showSceneInfo = new ArrayList<>();
                /* 与当前场景互斥的场景 */
                showSceneInfo.addAll(mutex.get(controlScene.sceneId));

                List<Integer> mutexIds1 = SceneManager.getInstance().getMutexIds1();
                List<Integer> mutexIds2 = SceneManager.getInstance().getMutexIds2();
                // Membership in mutexIds2 puts the marker -1 at the head of the list.
                if (mutexIds2 != null && !mutexIds2.isEmpty() && mutexIds2.contains(controlScene.sceneId)) {
                    showSceneInfo.add(0, -1);
                }

                if (mutexIds1 != null && !mutexIds1.isEmpty() && mutexIds1.contains(controlScene.sceneId)) {
                    // get(0) is safe here because the mutex list was checked to be non-empty. When
                    // both markers apply, -2 goes after -1. For example, mutex [7, 9] with both
                    // lists containing the scene gives [-1, -2, 7, 9].
                    if (-1 != showSceneInfo.get(0)) {
                        showSceneInfo.add(0, -2);
                    } else {
                        showSceneInfo.add(1, -2);
                    }
                }

                new ControlSceneDialog(context, 1, controlScene).showScenes(showSceneInfo);
            } else {
                new ControlSceneDialog(context, 2, controlScene).show();
            }
        }
    }

    /**
     *
     * 显示是否删除控制场景
     */
    public static void showDeleteConfirm(final Context context, final ControlScene scene) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setMessage(ResUtils.getString2(R.string.smart_scene_dialog_delete_message));
        dialog.setButtonTexts(ResUtils.getString2(R.string.app_cancel), ResUtils.getString2(R.string.app_delete));

        // The left button only closes the dialog. The right button starts the deletion and then
        // closes the dialog.
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch (button) {
                    case leftButton:
                        dialog.cancel();
                        break;
                    case rightButton:
                        // Deletion is asynchronous, and the dialog closes without waiting for it.
                        // Only a result other than 200 shows the failure toast, and success shows
                        // nothing here.
                        SceneManager.getInstance().deleteScene(scene, new ResultCallback() {
                            @Override
                            public void onResultCallback(int code, Object obj) {
                                if (code != 200) {
                                    ToastUtil.showToast(context, ResUtils.getString2(R.string.smart_scene_dialog_delete_failure));
                                }
                            }
                        });
                        dialog.cancel();
                        break;
                }
            }
        });
        dialog.show();
    }
}
