/*
 * One hourly chart point that pairs an hour with a temperature and a humidity reading. It is
 * Serializable so it can be written with Java serialization, and its plain getters and setters are
 * its only logic.
 */
package com.cydalin.business.device.sensor.bean;

import java.io.Serializable;

/**
 * One hourly reading of a temperature / humidity sensor, as drawn by the chart.
 */
public class ReadData implements Serializable {
    private int hour;
    private float readerTemper;
    private float readerHumid;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public float getReaderTemper() {
        return readerTemper;
    }

    public void setReaderTemper(float readerTemper) {
        this.readerTemper = readerTemper;
    }

    public float getReaderHumid() {
        return readerHumid;
    }

    public void setReaderHumid(float readerHumid) {
        this.readerHumid = readerHumid;
    }
}
