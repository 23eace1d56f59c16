/*
 * ImageView that draws a scene's icon, either as its background or as its image. It uses the
 * disabled drawable when the scene's isAbnormity flag is set and the normal drawable otherwise.
 * The last scene passed in is kept in scene and read by applyIcon.
 */
package com.cydalin.ui.smartctrl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;

/**
 *  场景图标
 */
public class SceneIconView extends ImageView {

    /**
     * Set by showScene and setSceneIconImg. applyIcon does nothing while it is null.
     */
    private ControlScene scene;

    public SceneIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /***
     *  显示场景对应的图标
     *
     *  @param originalIcon  true 设置为背景，false 设置为图片
     */
    private void applyIcon(boolean originalIcon) {
        if (scene != null) {
            if (scene.isAbnormity) {
                if (originalIcon) {
                    setBackgroundResource(SceneUIUtils.getDisabledDrawableResId(scene.icon));
                } else {
                    setImageResource(SceneUIUtils.getDisabledDrawableResId(scene.icon));
                }
            } else {
                if (originalIcon) {
                    setBackgroundResource(SceneUIUtils.getDrawableResId(scene.icon));
                } else {
                    setImageResource(SceneUIUtils.getDrawableResId(scene.icon));
                }
            }
        }
    }

    public void showScene(ControlScene controlScene, boolean originalIcon) {
        scene = controlScene;
        // When originalIcon is false, the normal drawable is set as the background without the
        // isAbnormity check. This path dereferences controlScene, so it must not be null.
        if (originalIcon) {
            applyIcon(true);
        } else {
            setBackgroundResource(SceneUIUtils.getDrawableResId(scene.icon));
        }
    }

    /**
     *  设置场景图标
     */
    public void setSceneIcon(final ControlScene scene) {
        // Always takes the background path, which does honour isAbnormity.
        showScene(scene, true);
    }

    public void setSceneIconImg(ControlScene scene) {
        this.scene = scene;
        // Same drawable choice as the background path, but set as the image source.
        applyIcon(false);
    }
}
