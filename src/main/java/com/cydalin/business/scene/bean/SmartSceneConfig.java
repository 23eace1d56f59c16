/*
 * Holds three integer limits, each 0 until assigned, and prints them through toString.
 */
package com.cydalin.business.scene.bean;

public class SmartSceneConfig {

    public int scene_limit;
    public int cmd_limit;
    public int trigger_limit;

    public SmartSceneConfig() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SmartSceneConfig{");
        sb.append("scene_limit=").append(scene_limit);
        sb.append(", cmd_limit=").append(cmd_limit);
        sb.append(", trigger_limit=").append(trigger_limit);
        sb.append('}');
        return sb.toString();
    }
}
