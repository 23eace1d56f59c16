/*
 * A weekly timer: repeat is a comma-separated list of weekday numbers, 1 for Monday through 7 for
 * Sunday, and time is a list of time strings. The setters reject input that is unusable, and
 * getReadableRepeatDays turns repeat into Chinese day names or a single summary word.
 */
package com.cydalin.business.scene.bean;

import android.text.TextUtils;

import java.util.List;

public class TimerBean implements Cloneable{
	public static final int MODE_TIMRER_CTRL = 2;

    /**
     * Starts with all seven days selected.
     */
    public String repeat = "1,2,3,4,5,6,7";
    public List<String> time;
    
    public void setRepeat(String repeat){
    	this.repeat = repeat;
    }
    
    public String getRepeat() {
		return repeat;
	}
    
    public boolean setTimeQuantum(List<String> time) {
    	// A period needs start and end pairs, so a null, empty or odd-length list is rejected with
    	// false and the previous time is kept.
    	if(time == null || time.isEmpty() || time.size() % 2 != 0)
    		return false;
    	
    	this.time = time;
    	return true;
    }
    
    public boolean setTime(List<String> time) {
    	if(time == null || time.isEmpty())
    		return false;
    	
    	this.time = time;
    	return true;
    }
    
    public List<String> getTime(){
    	return time;
    }
    
    public String[] getRepeatDays() {
    	// Returns null rather than an empty array when repeat is null or empty.
    	return  TextUtils.isEmpty(repeat)?null:repeat.split(",");
	}
    
    
    @Override
    public String toString() {
    	return "Timer [timerId time=" + time + ", repeat=" + repeat + "]";
    }

    @Override
    public TimerBean clone() throws CloneNotSupportedException {
    	TimerBean bean = (TimerBean)super.clone();
    	bean.repeat = repeat;
    	// The same list object is shared by both timers, so changing the clone's entries also
    	// changes the original's.
    	bean.time = time;
    	return bean;
    }
    
    public String getReadableRepeatDays(){
    	// "0" means no repeat and gives empty text.
    	if(TextUtils.isEmpty(repeat)||repeat.equals("0"))return "";
    	StringBuffer buffer = new StringBuffer();
    	String[] repeatDays = getRepeatDays();
    	if(repeatDays==null||repeatDays.length==0){
    		return "";
    	}
    	// one bit per weekday, Monday = bit 0 ... Sunday = bit 6
    	int weekNum = 0;
    	for(int i=0;i<repeatDays.length;i++){
    		buffer.append("周");
    		// Integer.parseInt throws on a non-numeric entry. A number outside 0 to 7 appends "周"
    		// with no day name after it.
    		switch (Integer.parseInt(repeatDays[i])) {
			case 1:
				weekNum+=1;
				buffer.append("一");
				break;
			case 2:
				weekNum+=1<<1;
				buffer.append("二");
				break;
			case 3:
				weekNum+=1<<2;
				buffer.append("三");
				break;
			case 4:
				weekNum+=1<<3;
				buffer.append("四");
				break;
			case 5:
				weekNum+=1<<4;
				buffer.append("五");
				break;
			case 6:
				weekNum+=1<<5;
				buffer.append("六");
				break;
			case 7:
				weekNum+=1<<6;
				buffer.append("日");
				break;
			case 0:
				// A 0 anywhere in the list discards everything built so far.
				return "";
			default:
				break;
			}
    		if(i!=repeatDays.length-1){
    			buffer.append("、");
    		}
    	}
    	// 127 sets all seven bits, so every day is listed. 31 covers days 1 to 5, and 96 is 32 +
    	// 64 for days 6 and 7; for example, "6,7" yields "休息日". Any other mask, such as 5 for
    	// "1,3", keeps the list "周一、周三".
    	if(weekNum==127){
    		buffer.setLength(0);
    		buffer.append("每天");
    	}else if(weekNum==31){
    		buffer.setLength(0);
    		buffer.append("工作日");
    	}else if(weekNum==96){
    		buffer.setLength(0);
    		buffer.append("休息日");
    	}
    	return buffer.toString();
    }
    	
}
