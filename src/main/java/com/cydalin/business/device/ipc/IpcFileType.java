/*
 * Catalogs album file types, each with a numeric code, a coarse IpcFileKind and a string resource
 * id for its display name. Negative codes mark UNKNOWN, whose name id is -1, and
 * LocalCaptureImage. Codes 1 to 7 are the only ones that getFileTypes lists.
 */
package com.cydalin.business.device.ipc;

import com.cydalin.spotmauasfsdrsijh.core.R;

public enum IpcFileType {
    UNKNOWN(-1, IpcFileKind.UNKNOWN, -1),
    LocalCaptureImage(-2, IpcFileKind.LocalImage, R.string.album_type_capture_image),

    NormalVideo(1, IpcFileKind.Video, R.string.album_type_normal_video),
    AlarmVideo(2, IpcFileKind.Video, R.string.album_type_alarm_video),
    AlarmImage(3, IpcFileKind.Image, R.string.album_type_alarm_image),

    CaptureImage(4, IpcFileKind.Image, R.string.album_type_capture_image),
    CaptureVideo(5, IpcFileKind.Video, R.string.album_type_capture_video),

    SceneCaptureImage(6, IpcFileKind.Image, R.string.album_type_scenecapture_image),
    SceneCaptureVideo(7, IpcFileKind.Video, R.string.album_type_scenecapture_video),
    ;
    public final int code;
    public final IpcFileKind type;
    public final int nameId;

    IpcFileType(int code, IpcFileKind type, int nameId) {
        this.code = code;
        this.type = type;
        this.nameId = nameId;
    }

    /**
     * Builds a new array on each call with codes 1 to 7 in declaration order, leaving out -1 and
     * -2.
     */
    public static int[] getFileTypes() {
        return new int[]{
                NormalVideo.code, AlarmVideo.code, AlarmImage.code,
                CaptureImage.code, CaptureVideo.code,
                SceneCaptureImage.code, SceneCaptureVideo.code
        };
    }

    /**
     * Linear search by code. An unmatched code, e.g. 99, gives UNKNOWN rather than null.
     */
    public static IpcFileType valueOf(int code) {
        for (IpcFileType value : values()) {
            if (value.code == code)
                return value;
        }
        return UNKNOWN;
    }

    /**
     * Omits nameId, so AlarmImage prints IPCFileType{code=3, type=Image}.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("IPCFileType{");
        sb.append("code=").append(code);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
