/*
 * Static access to device services. getManager creates one shared DeviceCloudService on first use
 * and returns it afterwards, while createDefaultManager returns a new one on every call.
 * createBinder returns a new scanner, and getMainHandler caches a single Handler on the main
 * looper.
 */
package com.cydalin.business.device;

import android.os.Handler;
import android.os.Looper;

import com.cydalin.business.device.api.DeviceApi;
import com.cydalin.business.device.api.ScanTask;
import com.cydalin.business.device.discovery.DeviceCloudService;
import com.cydalin.business.device.discovery.DeviceScanner;

public class DeviceProvider {
	private static DeviceCloudService instance;
	private static Handler mainHandler;

	public static DeviceApi getManager(){
		if(instance == null){
			instance = new DeviceCloudService();
		}
		return instance;
	}
	
	public static ScanTask createBinder(){
		return new DeviceScanner();
	}
	
	public static DeviceApi createDefaultManager(){
		return new DeviceCloudService();
	}
	
	public static Handler getMainHandler(){
		if(mainHandler == null){
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
