/*
 * Sets the zone of a scene in one of two modes chosen by the type extra. With type 1 it edits a
 * saved scene found by the sscene_id extra and sends the change through SceneManager.editScene,
 * finishing only on success. Any other type works on SceneManager's editing scene, stores the pick
 * in it locally and finishes at once.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.widget.Toast;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.GroupNode;

public class SceneZoneSettingActivity extends BaseZoneSettingActivity {
    /**
     * 设置区域的场景,对于新建的场景，我们仅仅缓存原先的区域信息；对于编辑的场景，在选择了指定的区域之后要立即编辑
     */
    private ControlScene scene;
    /**
     * 类型：1为编辑已有场景；其他为新建场景
     */
    private int type;

    /**
     * 获取数据源
     */
    @Override
    protected void loadItem() {
        Intent mIntent = getIntent();
        type = mIntent.getIntExtra("type", -1);
        int sceneId = mIntent.getIntExtra("sscene_id", -1);
        // Any type other than 1, including the default -1 when the extra is missing, takes the
        // new-scene path and ignores sceneId.
        if (1 == type) {
            scene = SceneManager.getInstance().getScene(sceneId);
        } else {
            scene = SceneManager.getInstance().getEditingScene();
        }
        if (null == scene) {
            Toast.makeText(this, ResUtils.getString2(R.string.scene_not_found), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getZoneId() {
        // Read once by the base class to hand the scene's current zone to the adapter.
        return scene.zone_id;
    }

    /**
     * 选择区域
     */
    @Override
    protected void onZoneSelected(GroupNode zoneInfo) {
        if (null != zoneInfo) {
            if (1 == type) {// 编辑
                // Picking the zone the scene already has closes the screen without sending a
                // request.
                if (scene.zone_id == zoneInfo.groupId) {
                    // 如果区域没有发生变更，则直接返回列表
                    finish();
                } else {
                    // 提交场景
                    showProgress2("正在设置中...");
                    // 克隆到一个新的对象再提交
                    ControlScene clonedScene = null;
                    try {
                        // The new zone goes into the clone, so scene itself keeps its old zone_id,
                        // also when the request fails.
                        clonedScene = scene.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    if (null != clonedScene) {
                        clonedScene.zone_id = zoneInfo.groupId;
                    }
                    SceneManager.getInstance().editScene(clonedScene, new ResultCallback<Boolean>() {
                        @Override
                        public void onResultCallback(int errCode, Boolean result) {
                            /** 调用成功则返回区域列表*/
                            dismissProgress();
                            Logger.info(TAG, "doSetDevZone.status = " + errCode);
                            // 200 is success; two specific error codes get their own messages and
                            // any other code the generic failure text, with the picker left open.
                            if (errCode == 200) {
                                Toast.makeText(SceneZoneSettingActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                String errMsg = "设置失败";
                                if (errCode == 1308) {
                                    errMsg = "未找到中控设备,无法进行设置!";
                                } else if (errCode == 604) {
                                    errMsg = "中控不在线,无法进行设置!";
                                }
                                Toast.makeText(SceneZoneSettingActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // For a scene still being built, the zone is written into the scene object and
                // stored back as the editing scene without any request.
                scene.zone_id = zoneInfo.groupId;
                SceneManager.getInstance().setEditingScene(scene);
                finish();
            }


        }
    }


}
