/*
 * Request body that carries only the user token, as a public field.
 */
package com.cydalin.core.net.bean;

public class CommonUserReq {

    public String user_token;
}
