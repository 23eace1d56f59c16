/*
 * Request payload for listing stored recordings, built from a start datetime string, a set of
 * file-type codes, a search direction and a page size; its reply is GetSpotmauRecordsRes. The
 * direction constructors treat a start time of -1 as no start point and leave datetime null. The
 * deprecated constructors set a page number instead of a direction, so direct stays 0 in them,
 * while in the other constructors page stays null. toString delegates to toJson.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.business.device.ipc.IpcFileType;
import com.cydalin.business.device.ipc.bean.GetIPCRecordsReq;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.text.SimpleDateFormat;

/**
 * 获取云台存储记录
 */

public class GetSpotmauRecordsReq extends ReqPayload implements GetIPCRecordsReq {

    /**
     * Page size used by every constructor that takes no count.
     */
    public static final int DEFAULT_PAGE_COUNT = 10;

    //请求回放文件的起始时间 yyyyMMddHHmmss
    private String datetime = null;

    //页码 .弃用.
    @Deprecated
    private Integer page = null;

    //每次请求的文件数量
    private int count;

    //搜索存储的文件类型
    private int[] types;

    //搜索方向
    private int direct;

    /**
     * No start point: datetime stays null, all file types are searched, results come in the older
     * direction, and the page size is 10.
     */
    public GetSpotmauRecordsReq() {
        this.datetime = null;
        this.types = IpcFileType.getFileTypes();
        this.direct = DirectType.older.code;
        this.count = DEFAULT_PAGE_COUNT;
    }

    @Deprecated
    public GetSpotmauRecordsReq(long startTime, int page) {
        // This deprecated form formats startTime without a -1 check, so -1 becomes a real datetime
        // here instead of null.
        this.datetime = formatDateTime(startTime);
        this.types = IpcFileType.getFileTypes();
        this.page = page;
        this.count = DEFAULT_PAGE_COUNT;
    }

    @Deprecated
    public GetSpotmauRecordsReq(long startTime, int page, int count) {
        this.datetime = formatDateTime(startTime);
        this.types = IpcFileType.getFileTypes();
        this.page = page;
        this.count = count;
    }

    @Deprecated
    public GetSpotmauRecordsReq(long startTime, IpcFileType type, int page) {
        this(startTime, new int[]{type.code}, page, DEFAULT_PAGE_COUNT);
    }

    /**
     * Searches one file type from startTime in the given direction with the default page size. -1
     * still leaves datetime null through the delegated constructor.
     */
    public GetSpotmauRecordsReq(long startTime, IpcFileType type, DirectType direct) {
        this(startTime, new int[]{type.code}, direct, DEFAULT_PAGE_COUNT);
    }

    public GetSpotmauRecordsReq(long startTime, DirectType direct) {
        // -1 is the only sentinel. Any other value, including 0, is formatted into a datetime.
        if (startTime != -1) {
            this.datetime = formatDateTime(startTime);
        }
        this.types = IpcFileType.getFileTypes();
        this.direct = direct.code;
        this.count = DEFAULT_PAGE_COUNT;
    }

    public GetSpotmauRecordsReq(long startTime, DirectType direct, int count) {
        if (startTime != -1) {
            this.datetime = formatDateTime(startTime);
        }
        this.types = IpcFileType.getFileTypes();
        this.direct = direct.code;
        this.count = count;
    }

    @Deprecated
    public GetSpotmauRecordsReq(long startTime, int[] types, int page, int count) {
        this.datetime = formatDateTime(startTime);
        this.types = types;
        this.page = page;
        this.count = count;
    }

    /**
     * 构造请求历史录像Cmd
     *
     * @param startTime 起始时间戳，-1 表示不指定
     * @param types     要搜索的文件类型
     * @param direct    搜索方向
     * @param count     结果数量
     */
    public GetSpotmauRecordsReq(long startTime, int[] types, DirectType direct, int count) {
        if (startTime != -1) {
            this.datetime = formatDateTime(startTime);
        }
        // The caller's array is stored, not copied, so later changes to it show up in this
        // request.
        this.types = types;
        this.direct = direct.code;
        this.count = count;
    }

    @Deprecated
    public GetSpotmauRecordsReq(IpcFileType type, int page) {
        // Starts the search one hour after now, e.g. a call at 12:00:00 writes 130000 into the
        // time part of datetime.
        this(System.currentTimeMillis() + 60 * 60 * 1000, new int[]{type.code}, page, DEFAULT_PAGE_COUNT);
    }

    private String formatDateTime(long timeStamp) {
        // Formats epoch milliseconds in the JVM default time zone as 14 digits, year through
        // seconds. Each call builds a new formatter, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(timeStamp);
    }

    public int getCount() {
        return count;
    }

    public int getDirect() {
        return direct;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getType() {
        return types;
    }

    @Override
    public ResPayload newResPayload() {
        return new GetSpotmauRecordsRes();
    }

    @Override
    public int valid() {
        return 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Unlike the constructors, this setter has no -1 check and always writes a formatted datetime.
     */
    public void setDatetime(long startTime) {
        this.datetime = formatDateTime(startTime);
    }

    /**
     * Takes a raw int, so values other than the DirectType codes are accepted as they are.
     */
    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setType(int[] type) {
        this.types = type;
    }

    @Override
    public String toString() {
        return toJson();
    }

    public enum DirectType {
        older(1), // 最新的视频在前，（按创建时间逆序）
        newer(2); // 最老的视频在前，（按创建时间顺序）

        /**
         * The value written into the request's direct field.
         */
        public final int code;

        DirectType(int code) {
            this.code = code;
        }
    }
}
