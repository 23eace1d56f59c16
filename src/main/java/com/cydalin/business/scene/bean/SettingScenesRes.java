/*
 * Response payload holding a status, a message and a string-keyed map of untyped values.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.core.command.ResPayload;

import java.util.Map;

public class SettingScenesRes extends ResPayload {
    public String status;
    public String msg;
    public Map<String , Object> result;
}
