/*
 * Response that holds a status code, a message and a nested LockUserId result. toString() prints
 * only the result, and the result prints its own lock_user_id.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

public class DLocklockUserIdResPayload extends ResPayload {

    /**
     * status : 200
     * msg : ok
     * result : {"lock_user_id":"7"}
     */

    public int status;
    public String msg;
    public LockUserId result;

    @Override
    public String toString() {
        return "DLocklockUserIdResPayload{" +
                "result=" + result +
                '}';
    }

    /**
     * Nested result object. lock_user_id keeps the int default of 0 unless the reply sets it.
     */
    public static class LockUserId {
        public int lock_user_id;

        @Override
        public String toString() {
            return "LockUserId{" +
                    "lock_user_id=" + lock_user_id +
                    '}';
        }
    }
}
