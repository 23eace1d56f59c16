/*
 * Describes one stored camera file by parsing its device-side name, and converts names between
 * that form and a flattened local form. Image names split into a yyyyMMdd/HH/mmss part and a type;
 * video names split into a yyyyMMdd/HHmmss part, a type and a length. The last token may carry a
 * parenthesised duplicate marker. parseFile fills startTime, type, length and duplicateStr from
 * these parts. The static helpers flatten a name by turning '/' into '-' and '(' into '_' and
 * dropping ')', and getOriginFile reverses that.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import android.text.TextUtils;

import com.cydalin.business.device.ipc.IpcFileType;
import com.cydalin.business.device.ipc.record.BaseRecordInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 摄像机的录像文件信息
 */

public class SpRecordInfo extends BaseRecordInfo {

    static final String suffixThumb = "_thumb.JPG";
    static final String suffixVideoFile = ".MP4";
    /**
     * The parenthesised marker split off the last name token, such as "(2)"; it stays null when
     * there is none.
     */
    private String duplicateStr;
    private int size;

    public SpRecordInfo() {

    }

    /**
     * Parses at once. A name without '.' makes parseFile throw, and a non-numeric type or length
     * token throws NumberFormatException.
     */
    public SpRecordInfo(String file, int size) {
        this.file = file;
        parseFile(file);
        this.size = size;
    }

    public static String getFormatedFile(String file) {
        // Null or empty input is returned as it is. For example, "D/T_1_30(2).MP4" becomes
        // "D-T_1_30_2.MP4".
        return !TextUtils.isEmpty(file) ? file.replaceAll("/", "-").replaceAll("\\(", "_").replaceAll("\\)", "") : file;
    }

    public static String getFormatedThumbFile(String thumbFile) {
        // thumbFile must contain the thumb suffix; otherwise lastIndexOf returns -1 and substring
        // throws.
        String file = thumbFile.substring(0, thumbFile.lastIndexOf(suffixThumb));
        return new StringBuilder(getFormatedFile(file)).append(suffixThumb).toString();
    }

    public static String getFormatedThumbFileByVideoFile(String videoFile) {
        // e.g. "D/T_1_30(2).MP4" becomes "D-T_1_30_2_thumb.JPG".
        return getFormatedFile(videoFile).replace(suffixVideoFile, suffixThumb);
    }

    /**
     * Every '-' becomes '/'. If the name has more underscores than a plain one (one for JPG, two
     * for MP4), the text between the last '_' and the extension is wrapped in parentheses again,
     * e.g. "D-T_1_30_2.MP4" gives "D/T_1_30(2).MP4".
     */
    public static String getOriginFile(String formated) {
        String format = formated.replaceAll("-", "/");
        // 统计 '_' 的个数及最后一个 '_' 的位置
        int count = 0;
        int index = -1;
        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i) == '_') {
                count++;
                index = i;
            }
        }

        int suxfixIndex = format.lastIndexOf(".");

        if ((format.endsWith("JPG") && count > 1) || (format.endsWith("MP4") && (count > 2))) {
            return format.substring(0, index) + "(" + format.substring(index + 1, suxfixIndex) + ")" + format.substring(suxfixIndex);
        }
        return format;
    }

    public static String getOriginThumbFile(String thumbFile) {
        // The thumb suffix adds an extra underscore, so it is swapped for ".MP4" first to let the
        // video count rule apply. For example, "D-T_1_30_2_thumb.JPG" becomes "D-T_1_30_2.MP4",
        // then "D/T_1_30(2).MP4", then "D/T_1_30(2)_thumb.JPG".
        String videoFile = thumbFile.replace(suffixThumb, SpRecordInfo.suffixVideoFile);
        videoFile = getOriginFile(videoFile);
        return videoFile.replace(SpRecordInfo.suffixVideoFile, SpRecordInfo.suffixThumb);
    }


    public static String getThumbFile(String videoFile) {
        // Keeps everything before the last '.' and appends the suffix with no flattening, e.g.
        // "D/T_1_30.MP4" gives "D/T_1_30_thumb.JPG".
        String baseName = videoFile.substring(0, videoFile.lastIndexOf("."));
        return new StringBuilder(baseName).append(suffixThumb).toString();
    }

    /**
     * Both parse helpers read the text in the default time zone. On a mismatch they return 0 and
     * print the stack trace instead of throwing.
     */
    private static long parseImgStartTime(String fileName) {
        long startTime = 0;
        try {
            startTime = new SimpleDateFormat("yyyyMMdd/HH/mmss").parse(fileName).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    private static long parseVideoStartTime(String fileName) {
        long startTime = 0;
        try {
            startTime = new SimpleDateFormat("yyyyMMdd/HHmmss").parse(fileName).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTime;
    }

    public String getDuplicateStr() {
        return duplicateStr;
    }

    public int getSize() {
        return size;
    }

    public String getThumbFile() {
        return getThumbFile(file);
    }

    public boolean isImageFile() {
        return type == IpcFileType.AlarmImage.code || type == IpcFileType.CaptureImage.code;
    }

    public boolean isVideoFile() {
        return type == IpcFileType.AlarmVideo.code || type == IpcFileType.NormalVideo.code || type == IpcFileType.CaptureVideo.code;
    }

    public void parseFile(String file) {
        // Only the part before the first '.' is split on '_'. With no '.', substring(0, -1)
        // throws.
        String[] tokens = file.substring(0, file.indexOf("."))
                .split("_");
        // Two tokens mean an image name and three mean a video name. Any other count leaves every
        // field unchanged.
        if (tokens.length == 2) {
            startTime = parseImgStartTime(tokens[0]);
            parseType(tokens[1]);
        } else if (tokens.length == 3) {
            startTime = parseVideoStartTime(tokens[0]);
            type = Integer.parseInt(tokens[1]);
            parseLength(tokens[2]);
        }
    }

    /**
     * e.g. "30(2)" sets length to 30 and duplicateStr to "(2)". A video's type token is parsed
     * with Integer.parseInt directly, without this marker handling.
     */
    private void parseLength(String token) {
        int idx = token.indexOf("(");
        if (idx >= 0) {
            String number = token.substring(0, idx);
            duplicateStr = token.substring(idx);
            token = number;
        }
        this.length = Long.parseLong(token);
    }

    private void parseType(String token) {
        int idx = token.indexOf("(");
        if (idx >= 0) {
            String number = token.substring(0, idx);
            duplicateStr = token.substring(idx);
            token = number;
        }
        this.type = Integer.parseInt(token);
    }

    public void setDuplicateStr(String duplicateStr) {
        this.duplicateStr = duplicateStr;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
