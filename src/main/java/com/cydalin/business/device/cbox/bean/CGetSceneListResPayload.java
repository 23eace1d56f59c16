package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ResPayload;

/**
 * Reply to CGetSceneListReqPayload.
 */
public class CGetSceneListResPayload extends ResPayload {
}
