/*
 * One time point identified by index and id. An hour or minute of -1 means it is unset. timeStr is
 * both the cached formatted text and the sort key.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.common.util.DateParser;

public class TimePoint implements Comparable<TimePoint>{
	public int index;
	public int id;
	public int hour = -1;
	public int minute = -1;
	public String timeStr;
	public boolean isPoint;
	public boolean isStartPoint;
	public boolean isSelect;
	
	public TimePoint() {
		timeStr = "";
	}
	@Override
	public String toString() {
		return "TimePoint [index=" + index + ", id=" + id + ", isPoint=" + isPoint + ", isStartPoint=" + isStartPoint
				+ ", isSelect=" + isSelect + ", hour=" + hour + ", minute=" + minute + ", timeStr=" + timeStr + "]";
	}
	@Override
	public int compareTo(TimePoint o) {
		// Lexical order of timeStr, mapped to exactly -1, 0 or 1. The time fields themselves are
		// not consulted.
		return timeStr.compareTo(o.timeStr)>0?1:(timeStr.compareTo(o.timeStr)<0?-1:0);
	}
	
	public String converToStr(boolean isOverZero){
		if(hour!=-1&&minute!=-1){
			// When isOverZero is true, 24 is added to the hour first; for example, hour 1 and
			// minute 30 pass 25 and 30 to DateParser. The result is also stored in timeStr, which
			// changes how this point sorts.
			timeStr = DateParser.toTimeString(isOverZero?(hour+24):hour,minute);
			return timeStr;
		}else{
			// When either part is unset, "" is returned and timeStr keeps its previous value.
			return "";
		}
	}
}
