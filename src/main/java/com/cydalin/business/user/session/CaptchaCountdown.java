/*
 * Remembers, in process memory only, when each requester last asked for a captcha of each type, so
 * getRemainTime can enforce a 60-second wait. It also holds the captcha token returned for each
 * requester. putCaptchaRequest records the request time and getRemainTime reads it back.
 */
package com.cydalin.business.user.session;

import com.cydalin.common.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CaptchaCountdown {
    /**
     * Keyed first by captcha type, then by requester, holding System.currentTimeMillis from the
     * moment of the request.
     */
    private static Map<Integer, Map<String, Long>> requestTimes = new HashMap<Integer, Map<String, Long>>();
    private static Map<String, String> captchaTokens = new HashMap<String, String>();

    public static final Integer CAPTCHA_TYPE_1 = 1;
    public static final Integer CAPTCHA_TYPE_2 = 2;
    public static final Integer CAPTCHA_TYPE_3 = 3;
    public static final Integer CAPTCHA_TYPE_4 = 4;
    public static final Integer CAPTCHA_TYPE_5 = 5;
    public static final Integer CAPTCHA_TYPE_6 = 6;
    public static final Integer CAPTCHA_TYPE_7 = 7;

    /**
     * Returns null when no token has been stored for this requester.
     */
    public static String getCaptchaToken(String requester) {
        return captchaTokens.get(requester);
    }

    public static synchronized void putCaptchaRequest(int type, String requester) {
        Logger.info("CaptchaReqCountDownHelper", "putCaptchaRequest:type=" + type + " requester=" + requester);
        Map<String, Long> map = requestTimes.get(type);
        long currentTime = System.currentTimeMillis();
        // The first request of a type creates the inner map for that type; later requests
        // overwrite the requester's time.
        if (map == null) {
            HashMap<String, Long> hashMap = new HashMap<String, Long>();
            hashMap.put(requester, currentTime);
            requestTimes.put(type, hashMap);
        } else {
            map.put(requester, currentTime);
        }
    }

    public static synchronized void putCaptchaToken(String requester, String token) {

        captchaTokens.put(requester, token);
    }

    /**
     * @return 剩餘時間，單位：毫秒
     */
    public static long getRemainTime(int type, String requester) {

        Logger.info("CaptchaReqCountDownHelper", "getRemainTime:type=" + type + " requester=" + requester + " theadid=" + Thread.currentThread().getId());
        // If no request is recorded, time stays 0 and remain comes out as a large negative number.
        long time = 0;
        Map<String, Long> map = requestTimes.get(type);
        if (map != null) {
            Long requestTime = map.get(requester);
            if (requestTime != null) {
                time = requestTime.longValue();
            }
        }
        long current = System.currentTimeMillis();
        // For example, a request at t checked at t+15 000 ms gives 45 000. Once 60 s have passed,
        // the result is zero or negative.
        long remain = (60 * 1000) - (current - time);
        Logger.info("CaptchaReqCountDownHelper", "getRemainTime:remain=" + remain);
        return remain;
    }


}
