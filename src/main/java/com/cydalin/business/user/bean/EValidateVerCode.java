/*
 * Holds a single bind token; toString shows it in a bracketed form.
 */
package com.cydalin.business.user.bean;

/**
 * 验证码验证
 **/

public class EValidateVerCode {
    public String bind_token;

    @Override
    public String toString() {
        return "EValidateVerCode [bind_token=" + bind_token + "]";
    }

    
}
