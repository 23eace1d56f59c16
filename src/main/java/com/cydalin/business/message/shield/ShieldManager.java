/*
 * Keeps an in-memory list of shielded device ids, mirrored from the MessageStore. Load, add and
 * remove go through the store asynchronously, and the local list changes only inside their
 * callbacks, after the caller's own callback has run. Add and remove touch the list only on code
 * 200, while a failed load replaces it with an empty list. isShielded and indexOfDevice answer
 * from that list without calling the store.
 */
package com.cydalin.business.message.shield;

import android.text.TextUtils;

import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageStore;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShieldManager {
	private static ShieldManager instance;
	/**
	 * The store is fetched from MessageCenter once, when the single instance is first built.
	 */
	private MessageStore store = MessageCenter.getStore();
	List<String> shieldIds;
	public static boolean loaded = false;
	
	private ShieldManager(){}
	
	public static ShieldManager getInstance(){
		if(instance == null)
			instance = new ShieldManager();
		return instance;
	}
	
	public int indexOfDevice(String deviceId){
		// Creating an empty list here lets the add callback call shieldIds.add even if no load has
		// completed.
		if(shieldIds == null)
			shieldIds = new ArrayList<String>();

		if(shieldIds.isEmpty() || StringUtils.isEmpty(deviceId)){
			return -1;
		}
		
		for(int i = 0; i < shieldIds.size(); i++){
			if(shieldIds.get(i).equals(deviceId)){
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 加载屏蔽的设备id列表
	 */
	public void loadShieldIds(final ResultCallback<List<String>> callback){
		store.loadShieldIds(new ResultCallback<List<String>>() {

			@Override
			public void onResultCallback(int code, List<String> result) {
				if(callback != null)
					callback.onResultCallback(code, result);
				// A code of 200 sets loaded to true even when result is null. Any other code, or a
				// null result, leaves an empty list.
				if(200 == code){
					loaded = true;
					if(result != null){
						shieldIds = result;
						return;
					}
				}
				shieldIds	= new ArrayList<String>();
			}
		});
	}
	
	/**
	 * 添加屏蔽的设备id
	 */
	public void addShieldId(final String deviceId, final ResultCallback<String> callback){
		store.addShieldId(deviceId, new ResultCallback<Boolean>() {

			@Override
			public void onResultCallback(int code, Boolean result) {
				if(callback != null)
					callback.onResultCallback(code, deviceId);
				// The -1 check keeps ids unique, so shielding the same id twice stores it once.
				if(200 == code && -1 == indexOfDevice(deviceId)){
					shieldIds.add(deviceId);
				}
			}
		});
	}
	
	/**
	 * 移除屏蔽的设备id
	 */
	public void removeShieldId(final String deviceId, final ResultCallback<String> callback){
		store.removeShieldId(deviceId, new ResultCallback<Boolean>() {

			@Override
			public void onResultCallback(int code, Boolean result) {
				if(callback != null)
					callback.onResultCallback(code, deviceId);
				// Checking the index first makes removing an unknown id a no-op; remove(Object)
				// then drops the first equal string.
				if(200 == code && -1 != indexOfDevice(deviceId)){
					shieldIds.remove(deviceId);
				}
			}
		});
	}

	public boolean isShielded(String deviceId) {
		boolean shielded = false;
		
		if(shieldIds == null || shieldIds.isEmpty()){
			shielded = false;
		} else {
			for(String item : shieldIds){
				// Null or empty entries never match, so a null deviceId is never reported as
				// shielded.
				if(!TextUtils.isEmpty(item) && item.equals(deviceId)){
					shielded = true;
				}
			}	
		}
		
		return shielded;
	}
}
