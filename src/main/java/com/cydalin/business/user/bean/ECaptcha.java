/*
 * Carries one captcha token, which toString shows in a bracketed form.
 */
package com.cydalin.business.user.bean;

public class ECaptcha {
    public String captcha_token;

    @Override
    public String toString() {
        return "ECaptcha [captcha_token=" + captcha_token + "]";
    }

    
}
