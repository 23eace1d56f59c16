/*
 * Base push message with fixed fields id, t and label, the raw time strings ct and et, and an ex
 * map of string extras that most getters read by key. The time getters trim fractional seconds to
 * three digits before DateParser parses them, and use the current time when a string is empty.
 * Numeric extras are parsed with Integer.parseInt. They default to -1, or 0 for the capture type,
 * when ex is null or the value is null or empty. A non-numeric value throws NumberFormatException.
 */
package com.cydalin.business.message.bean;

import android.text.TextUtils;

import com.cydalin.common.util.DateParser;

import java.util.Date;
import java.util.Map;

public class PushMessage implements IPushMessage {

	/**
	 * 7*24*60*60*1000 = 604800000 milliseconds, seven days, which still fits in an int; getEt adds
	 * it to the current time when et is empty.
	 */
	public static int mPeriod = 7*24*60*60*1000;
	
	public static final String TYPE_NOTICE = "ntc";
	public static final String TYPE_CUSTOM = "ctm";
	public static final String TYPE_CUSTOM_MSG_BOX = "box";
	
	public static final int TYPE_CAPTURE_IMG = 1;
	public static final int TYPE_CATURE_VIDEO = 2;
	
	protected long id;
	protected String t;
	protected String[] label;
	protected String ct;
	protected String et;
	protected Map<String, String> ex;

	// 小数点后只保留三位
	private String subTimeStr(String timeStr){
		try {
			if(!TextUtils.isEmpty(timeStr)){
				int index = timeStr.lastIndexOf(".");
				// Uses the last dot. For example, "00.123456" has six digits after the dot and is
				// cut at index+4 to "00.123". A string with no dot, or one ending in a dot, comes
				// back unchanged.
				if (index >= 0 && (index + 1 < timeStr.length())) {
					if (timeStr.substring(index + 1).length() > 3) {
						timeStr = timeStr.substring(0, index + 4);
					}
				}
			}
		} catch (Exception e) {
			
		}

		return timeStr;
	}
	
	public int getBt() {
		String bt = ex != null ? ex.get("bt") : "";
		return !TextUtils.isEmpty(bt) ? Integer.parseInt(bt) : -1;
	}

	public String getCapInfo() {
		return ex != null ? ex.get("capinfo") : null;
	}

	public int getCaptureType() {
		String type = ex != null ? ex.get("type") : "";
		return !TextUtils.isEmpty(type) ? Integer.parseInt(type) : 0;
	}

	public long getCt() {
		long ctInGot = -1;
		// An empty or null ct yields the current time, while a ct that fails to parse leaves -1;
		// getEt follows the same pattern but defaults to now plus mPeriod.
		String cTime = subTimeStr(ct);
		if(!TextUtils.isEmpty(cTime)) {
			try {
				Date date = DateParser.parse(cTime);
				ctInGot = date.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else{
			ctInGot = System.currentTimeMillis();
		}

		return ctInGot;
	}

	public long getEt() {
		long etInGot = -1;
		String eTime = subTimeStr(et);
		if(!TextUtils.isEmpty(eTime)) {
			try {
				Date date = DateParser.parse(eTime);
				etInGot = date.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else{
			etInGot = System.currentTimeMillis()+mPeriod;
		}
		return etInGot;
	}

	public Map<String, String> getEx() {
		return ex;
	}

	public String getGoV(String key) {
		String val = "";
		// With ex null, every key gives "". Otherwise "custom" reads the custom_go extra, "app"
		// returns the key itself, and any other key is looked up directly.
		if (ex != null) {
			//处理自定义url
			if("custom".equals(key)){
				val = ex.get("custom_go");
				
			} else if("app".equals(key)){
				val = key;
			} else{
				val = ex.get(key);
			}
		}
		return val;
	}

	public int getHomeId() {
		String homeId = ex != null ? ex.get("home_id") : "";
		return !TextUtils.isEmpty(homeId) ? Integer.parseInt(homeId) : -1;
	}

	public String getHomeName() {
		return ex != null ? ex.get("home_name") : null;
	}

	public long getId() {
		return id;
	}

	public String getImgUrl() {
		return ex != null ? ex.get("img_url") : null;
	}

	public String[] getLabel() {
		return label;
	}

	public int getLevel() {
		String level = ex != null ? ex.get("level") : "";
		return !TextUtils.isEmpty(level) ? Integer.parseInt(level) : -1;
	}

	public String getT() {
		return t;
	}

	public int getZoneId() {
		String zoneId = ex != null ? ex.get("zone_id") : "";
		return !TextUtils.isEmpty(zoneId) ? Integer.parseInt(zoneId) : -1;
	}

	public void setEx(Map<String, String> ex) {
		this.ex = ex;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLabel(String[] label) {
		this.label = label;
	}

	public void setT(String t) {
		this.t = t;
	}
}
