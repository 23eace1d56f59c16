/*
 * Response to an add-user request. It holds only the numeric user_id, which toString() prints.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

public class DlockAddUserResPayload extends ResPayload {

    /**
     * user_id : 1
     */

    public int user_id;

    @Override
    public String toString() {
        return "DlockAddUserResPayload{" +
                "user_id=" + user_id +
                '}';
    }
}
