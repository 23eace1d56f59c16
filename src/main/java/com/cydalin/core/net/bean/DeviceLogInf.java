package com.cydalin.core.net.bean;

/**
 * One log entry of a temperature / humidity sensor: its time ("yyyy-MM-dd HH:mm:ss") and the
 * readings. Entries sort by time, oldest first.
 */
public class DeviceLogInf implements Comparable<DeviceLogInf> {
    public String ctime;
    public Data data;

    public static class Data {
        public String temp;
        public String humi;
    }

    public String getCtime() {
        return ctime;
    }

    public Data getData() {
        return data;
    }

    @Override
    public int compareTo(DeviceLogInf other) {
        String a = ctime == null ? "" : ctime;
        String b = other.ctime == null ? "" : other.ctime;
        return a.compareTo(b);
    }

    @Override
    public String toString() {
        return "DeviceLogInf [ctime=" + ctime + ", temp=" + (data == null ? null : data.temp)
                + ", humi=" + (data == null ? null : data.humi) + "]";
    }
}
