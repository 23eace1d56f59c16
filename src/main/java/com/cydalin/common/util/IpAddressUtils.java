package com.cydalin.common.util;

import java.util.regex.Pattern;

/**
 * IP地址校验。
 */
public class IpAddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Whether the text is a dotted IPv4 address; IPv6 addresses are not accepted.
     */
    public static boolean isValidIpAddress(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }
}
