/*
 * Implements SceneService by turning each call into a confirmable Command to the device. Each
 * method builds the Command with a CBoxConstants URI, attaches a payload and a reply listener, and
 * hands it to the shared CommandManager. The outcome arrives later through the listener, which
 * reports code 200 on success and the result's own code otherwise. Both methods return without
 * calling back when the callback or device is null.
 */
package com.cydalin.business.device.cbox.commander;

import com.cydalin.business.device.cbox.bean.CBoxConstants;
import com.cydalin.business.device.cbox.bean.CInvokeSceneCmdReqPayload;
import com.cydalin.business.device.cbox.bean.DevSceneListFromAPIReqPayload;
import com.cydalin.business.device.cbox.service.SceneService;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.device.Device;

public class SceneCommander implements SceneService {

    /**
     * Taken from the CommandManager singleton, so every SceneCommander sends through the same
     * manager.
     */
    private CommandManager manager = CommandManager.getInstance();


    @Override
    public void invokeScene(Device device, int scene_id, final ResultCallback<Boolean> resultCallback) {
        // When this returns, no Command is built or sent and the caller is never called back.
        if (resultCallback == null || device == null) {
            return;
        }
        Logger.log("CBoxMessaging", "request key #" + device.id);
        Command cmd = Command.create(device, MessageType.CON, CBoxConstants.URI_CBOX_SCENE_INVOKE);
        CInvokeSceneCmdReqPayload sceneCmdReq = new CInvokeSceneCmdReqPayload();
        sceneCmdReq.id = scene_id;
        cmd.setPayload(sceneCmdReq);
        // resultCallback is declared final so this anonymous listener can use it.
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.log("CBoxMessaging", "requestInvokeScene cmd#" + command.getSequence() + " res:"
                        + result);

                if (result.isSuccess()) {
                    // Success reports a fixed 200, whatever result.code holds, together with true.
                    resultCallback.onResultCallback(200, true);
                } else {
                    // Failure passes the result's own code together with false.
                    resultCallback.onResultCallback(result.code, false);
                }
            }
        });
        manager.send(cmd);
    }

    @Override
    public void updateScene(Device device, DevSceneListFromAPIReqPayload sceneList, final ResultCallback<Boolean> resultCallback) {
        if (resultCallback == null || device == null) {
            return;
        }
        Logger.log("CBoxMessaging", "request key #" + device.id);
        Command cmd = Command.create(device, MessageType.CON, CBoxConstants.URI_CBOX_DEVSCENE_UPDATE);
        // The caller's payload object is attached as given, and no valid() check is made in this
        // method.
        cmd.setPayload(sceneList);
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.log("CBoxMessaging", "requestDownScenesFromAPI cmd#" + command.getSequence() + " res:"
                        + result);

                if (result.isSuccess()) {
                    resultCallback.onResultCallback(200, true);
                } else {
                    // Unlike invokeScene, failure here passes null rather than false, so callbacks
                    // must handle a null value.
                    resultCallback.onResultCallback(result.code, null);
                }
            }
        });
        manager.send(cmd);
    }

}
