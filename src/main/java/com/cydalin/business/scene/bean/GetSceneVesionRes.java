/*
 * Response payload holding a status string, a message and a map from string keys to integer
 * values.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ResPayload;

import java.util.Map;

public class GetSceneVesionRes extends ResPayload {
    public String msg;
    public String status;
    public Map<String,Integer> result;
}
