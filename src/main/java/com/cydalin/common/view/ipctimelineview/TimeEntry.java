/*
 * Describes one slot of the time axis: a millisecond range [startTime, endTime), a flag for slots
 * on the hour, and the HH:mm label drawn for those slots. TimeAxisView fills these fields when it
 * builds the axis and reads the range to map times to slots; the adapter reads the flag and label.
 */
package com.cydalin.common.view.ipctimelineview;

public class TimeEntry {
    private long startTime;
    private long endTime;
    boolean isIntegralPoint;
    private String integralString;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setIntegralString(String integralString) {
        this.integralString = integralString;
    }

    public void setIntegralPoint(boolean integralPoint) {
        isIntegralPoint = integralPoint;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getIntegralString() {
        return integralString;
    }

    @Override
    public String toString() {
        return "TimeEntry{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", isIntegralPoint=" + isIntegralPoint +
                ", integralString='" + integralString + '\'' +
                '}';
    }
}
