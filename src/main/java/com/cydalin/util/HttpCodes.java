package com.cydalin.util;

public class HttpCodes {


    /**
     * http Ok
     * @param code http status code.
     * @return true: http OK, otherwise false
     */
    public static boolean isOk(int code){
        // Only exactly 200 counts as OK; other 2xx codes such as 204 return false.
        if(200 == code){
            return true;
        }
        return false;
    }
}
