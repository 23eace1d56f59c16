/*
 * Login states; AutoLoginService checks for Loging to skip starting a second attempt.
 */
package com.cydalin.business.user;

public enum LoginStatus2 {
    LoginSu,
    LoginFailed,
    Loging
}
