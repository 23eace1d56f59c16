package com.cydalin.common.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 解析服务器的时间字符串，格式化当前时间。
 */
public class DateParser {

    /**
     * The forms the server's times come in, tried in this order; fractions are cut to
     * milliseconds by the callers.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"
    };

    public static Date parse(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        String trimmed = text.trim();
        for (String pattern : PATTERNS) {
            ParsePosition position = new ParsePosition(0);
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            Date date = format.parse(trimmed, position);
            if (date != null && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        throw new ParseException("unparseable date: " + text, 0);
    }

    public static String formatNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * "HH:mm" with both fields padded to two digits; an hour past 23 is kept as it is.
     */
    public static String toTimeString(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
