/*
 * Reply to a full-size image request: a secret key and a list of files.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ResPayload;

import java.util.List;

public class ViewImgRes extends ResPayload {

    public String secret_key;

    public List<String> files;
}
