package com.cydalin.business.device.door;

import com.cydalin.business.device.door.bean.DlockAddUserResPayload;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ReplyListener;

/**
 * Reply listener of the door lock commands: hands on the reply code (RES_OK for 200, RES_NOT_EXIST
 * for an unknown password) with the reply itself, whose data getResData reads.
 */
abstract class BaseOnRecMsg implements ReplyListener {
    static final int RES_OK = 200;
    static final int RES_NOT_EXIST = 518;

    @Override
    public void onReply(Command command, CommandResult result) {
        onRec(result.code, result);
    }

    protected abstract void onRec(int what, Object obj);

    /**
     * The new user id of an add-user reply, otherwise the reply's payload text.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getResData(Object obj) {
        if (!(obj instanceof CommandResult)) {
            return null;
        }
        CommandResult result = (CommandResult) obj;
        if (result.payload instanceof DlockAddUserResPayload) {
            return (T) Integer.valueOf(((DlockAddUserResPayload) result.payload).user_id);
        }
        return (T) result.text;
    }
}
