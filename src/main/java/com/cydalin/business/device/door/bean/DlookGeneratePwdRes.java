/*
 * Response that holds status, message and a nested DlookGeneratePwd with encry_password. Neither
 * toString() prints any field, so logged output never shows the encrypted value.
 */
package com.cydalin.business.device.door.bean;

import com.cydalin.core.command.ResPayload;

public class DlookGeneratePwdRes extends ResPayload {

    /**
     * status : 200
     * msg : ok
     * result : {"encry_password":"<ENCRYPTED_PASSWORD>"}
     */

    public int status;
    public String msg;
    public DlookGeneratePwd result;

    @Override
    public String toString() {
        return "DlookGeneratePwdRes{" +
                "}";
    }

    /**
     * Nested result object. encry_password is null until the reply sets it.
     */
    public static class DlookGeneratePwd {
        /**
         * encry_password : <ENCRYPTED_PASSWORD>
         */

        public String encry_password;

        @Override
        public String toString() {
            return "DlookGeneratePwd{" +
                    "}";
        }
    }
}
