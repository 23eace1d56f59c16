/*
 * Represents a central-box device and turns its commands into ResultCallback codes. Batch query,
 * batch subscribe, reboot and diagnose each build a Command with a reply listener and send it
 * through the inherited sendCommond. Replies map to codes: 200 on success, 1007 when a successful
 * reply lacks the expected payload, and otherwise the command's own code; arguments refused before
 * sending give 1001. Unbinding goes through FamilyManager and retries on 1004, and on success
 * CBoxUtils.syncCBoxDevices clears the local device list before the caller hears back. Query
 * results are merged into DeviceCenter's real-time status before the callback runs.
 */
package com.cydalin.business.device.cbox;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.CBoxStatusResPayload;
import com.cydalin.business.device.cbox.bean.CQueryBatchReqPayload;
import com.cydalin.business.device.cbox.bean.CQueryBatchResPayload;
import com.cydalin.business.device.cbox.bean.CSubscribeBatchReqPayload;
import com.cydalin.business.device.cbox.bean.CSubscribeBatchResPayload;
import com.cydalin.business.family.manager.FamilyManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CBoxDevice extends Device implements Serializable{

    public CBoxDevice(String id, int familyId) {
        super(id, familyId, DeviceCategory.CentralBox);
    }

    @Override
    public void unbindDevice(String userId, int familyId, ResultCallback<Boolean> callback) {
        // Starts at attempt 0. The retry counter travels through the recursive calls, so no state
        // is kept on the device.
        unbindWithRetry(0, userId, familyId, callback);
    }

    // retries once more when the server answers 1004
    final void unbindWithRetry(final int iter, final String userId, final int familyId, final ResultCallback<Boolean> callback){
        // Caps the attempts at two requests in total. For example, attempt 0 gets 1004 and moves
        // to attempt 1; a second 1004 calls with iter 2, which lands here and reports 1000 with
        // false without sending anything.
        if( iter > 1 ){
            callback.onResultCallback(1000, false);
        }else {
            Logger.info("CBox", "unbind device req#"+ id + "-" + iter);
            new FamilyManager().unbindCentralBox("unbind#"+id, id, familyId, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int result, Boolean data) {
                    Logger.info("CBox", "bind device res#"+ id + "-" + result);
                    if( callback != null ){
                        switch ( result ){
                            case 200:
                                // Local devices are swept before the caller is told, so the
                                // callback sees DeviceCenter already cleaned.
                                CBoxUtils.syncCBoxDevices();
                                callback.onResultCallback(result, true);
                                break;
                            case 1004:
                                // Uses the same callback and family, so the caller gets exactly
                                // one final answer after at most one repeat.
                                unbindWithRetry(iter + 1, userId, familyId, callback);
                                break;
                            default:
                                // Any other code hands back null data, not false, so callers must
                                // check the code rather than the Boolean.
                                callback.onResultCallback(result, null);
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void reqSecureData(User user, ResultCallback<Object> callback) {
        // The box offers no secure data here. The call answers 1001 with null at once and sends
        // nothing, and the three overrides below follow the same pattern.
        if( callback != null ) callback.onResultCallback(1001, null);
    }

    @Override
    public void reqUpdateSecureData(User user, ResultCallback<Boolean> callback) {
        if( callback != null ) callback.onResultCallback(1001, null);
    }

    @Override
    public void reqUpdateExtendData(User user, ResultCallback<Boolean> callback) {
        if( callback != null ) callback.onResultCallback(1001, null);
    }

    @Override
    public void reqExtendData(ResultCallback<ExtendData> callback) {
        if( callback != null ) callback.onResultCallback(1001, null);
    }

    @Override
    public ResPayload transformRealTimeStatus(String jsonStr) {
        // A null status string gives null instead of being parsed. Any other string is parsed as a
        // CBoxStatusResPayload.
        return jsonStr == null? null : (ResPayload) new CBoxStatusResPayload().fromJson(jsonStr);
    }

    /**
     * The timeout is 50 * 1000 = 50000 ms. On success each devId/value pair is merged into
     * DeviceCenter's real-time status before the callback gets 200 and the map. A missing or mismatched payload gives
     * 1007, and a failed command passes its own code.
     */
    private void sendQueryBatch(ConnectionMode type, List<String> devIds, final ResultCallback<Map<String, String>> callback){
        // The payload argument is null here and is attached on the next lines, after the request
        // object has been built from the id list.
        Command cmd = new Command(this, type, MessageType.CON, CoapNotifyPaths.REQ_CTRL_QUERYP_BATCH.getPath(), null);
        CQueryBatchReqPayload req = new CQueryBatchReqPayload(devIds);
        cmd.setPayload(req);
        cmd.setTimeout(50 * 1000);
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.info("CBox", "query batch res:" + result);
                if( result.isSuccess() ){
                    if( result.payload instanceof CQueryBatchResPayload && ((CQueryBatchResPayload) result.payload).data != null ){
                        Map<String, String> dict = ((CQueryBatchResPayload) result.payload).data;
                        for( String devId : dict.keySet()){
                            // Each id's value is merged one at a time, so the real-time status is
                            // updated before the caller sees the map.
                            DeviceCenter.getInstance().mergeRealTimeStatus(devId, dict.get(devId));
                        }
                        if( callback != null )
                            callback.onResultCallback(200, dict);
                    }else if( callback != null ){
                        callback.onResultCallback(1007, null);
                    }
                }else if( callback != null ){
                    callback.onResultCallback(result.code, null);
                }
            }
        });

        Logger.info("CBox", "send query batch-"+ type);
        sendCommond(cmd);
    }

    public void reboot(final ResultCallback<Boolean> callback){
        // Reboot carries an inline payload with no body: it asks for no response payload, and
        // valid returns 0.
        final Command command = new Command(this, ConnectionMode.Auto, MessageType.CON, CoapNotifyPaths.REQ_CTRL_REBOOT.getPath(), new ReqPayload() {
            @Override
            public ResPayload newResPayload() {
                return null;
            }

            @Override
            public int valid() {
                return 0;
            }

        });
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command cmd, CommandResult result) {
                Logger.info("CBox", "reBoot:" + result);
                // Success here means the code is exactly 200, not result.isSuccess(). The Boolean
                // is therefore true only for 200.
                if( callback != null )
                    callback.onResultCallback(result.code, result.code == 200);
            }
        });
        sendCommond(command);
    }

    public void subscribeBatch(ConnectionMode type, CSubscribeBatchReqPayload payload, final ResultCallback<List<String>> callback){
        // A null payload is refused with 1001 before any command is built.
        if( payload == null) {
            if( callback != null ) callback.onResultCallback(1001, null);
        }else{
            Command cmd = new Command(this, type, MessageType.CON, CoapNotifyPaths.REQ_SUB_STATE_BATCH.getPath(), null);
            cmd.setPayload(payload);
            cmd.setTimeout(50 * 1000);
            cmd.setReplyListener(new ReplyListener() {
                @Override
                public void onReply(Command cmd, CommandResult result) {
                    Logger.info("CBox", "sub batch res:" + result);
                    if( result.isSuccess() ){
                        if( result.payload instanceof CSubscribeBatchResPayload && ((CSubscribeBatchResPayload) result.payload).dev_ids != null ){
                            if( callback != null )
                                callback.onResultCallback(200, ((CSubscribeBatchResPayload) result.payload).dev_ids);
                        }else if( callback != null ){
                            callback.onResultCallback(1007, null);
                        }
                    }else if( callback != null ){
                        callback.onResultCallback(result.code, null);
                    }
                }
            });

            // Reads payload.dev_ids.size(), so dev_ids must be non-null by this point or the call
            // throws before the command is sent.
            Logger.info("CBox", "mc sub req-"+ type + "-" + payload.dev_ids.size() + payload.dev_ids);
            sendCommond(cmd);
        }
    }

    public void queryDevices(ConnectionMode type, List<String> devIds, final ResultCallback<Map<String, String>> callback){
        // A null type, or a null or empty id list, is rejected with 1001 and no request is sent.
        if( devIds == null || devIds.isEmpty() || type == null ) {
            if( callback != null ) callback.onResultCallback(1001, null);
        }else if(ConnectionMode.LocalWifi.equals(type) && devIds.size() > 5){
            if( callback != null ) callback.onResultCallback(1001, null);
        }else{
            sendQueryBatch(type, devIds, callback);
        }
    }

    public void diagnose( final ResultCallback<Boolean> callback){
        try {
            // Builds the command from the literal path "ctrl/diagnose" rather than from a
            // CoapNotifyPaths entry.
            final Command command = Command.create(this, MessageType.CON ,"ctrl/diagnose" );
            command.setReplyListener(new ReplyListener() {
                @Override
                public void onReply(Command command, CommandResult result) {
                    // An exception thrown while logging or inside the caller's callback is caught
                    // and dropped here.
                    try{
                    Logger.info("CBox", "toCheckSystem cmd#"+command.getCommandId()+" res:" + result);
                    if(callback!=null){
                        if (result.isSuccess()) {
                            callback.onResultCallback(200, true);
                        } else {
                            callback.onResultCallback(result.code, false);
                        }
                    }
                    }catch ( Exception e){

                    }
                }
            });
            sendCommond(command);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
