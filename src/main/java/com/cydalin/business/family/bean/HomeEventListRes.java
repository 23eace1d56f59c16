package com.cydalin.business.family.bean;

import java.util.List;

public class HomeEventListRes {
    public int status;
    public String msg;
    public List<HomeEventInfo> result;

    /**
     * One event of a family's event center; ctime is the date text the list shows.
     */
    public static class HomeEventInfo {
        public int id;
        public int location;
        public String title;
        public String text;
        public String ctime;
    }

    @Override
    public String toString() {
        return "HomeEventListRes{status=" + status + ", msg='" + msg + "', result=" + result + "}";
    }
}
