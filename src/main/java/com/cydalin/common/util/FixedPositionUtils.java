/*
 * Obtains a one-shot Baidu location fix for a Wi-Fi box id and uploads it to the cloud when the id
 * matches the first CBoxDevice and the fix is new or more than 250 m from the last uploaded
 * position. requestPosition stores the id, replaces any previous LocationClient, configures it and
 * starts it. The listener passes GPS, network or offline fixes to handleLocation and then stops
 * the client. handleLocation compares against coordinates kept in a per-user, per-home AppConfig,
 * which only the upload's success callback rewrites.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.core.device.Device;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.ResponseListener;

import java.util.HashMap;
import java.util.List;

public class FixedPositionUtils {

	/**
	 * Eagerly created shared instance, so devId and locationClient are shared by every caller.
	 */
	private static FixedPositionUtils instance = new FixedPositionUtils();
	/**
	 * Written by requestPosition before the client starts and read when the fix arrives, so a
	 * newer request replaces the id the pending fix is checked against.
	 */
	String devId;// 用户所绑定-wifi盒子的id

	public static FixedPositionUtils getInstance() {
		return instance;
	}

	LocationClient locationClient;

	/**
	 * 监听类
	 */
	private BDLocationListener locationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			Logger.log("FixedPositionUtils",
					"onReceiveLocation:location=" + location.getLocType());
			// Other location types are treated as failures: nothing is uploaded, but the client is
			// still stopped below.
			if (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation
					|| location.getLocType() == BDLocation.TypeOffLineLocation) {
				// Exceptions from handleLocation are caught here, so the stop below still runs.
				try {
					handleLocation(location.getLatitude(), location.getLongitude(), devId);
				} catch (Exception e) {
				}
			}
			// Stops after the first callback of any type, which makes each request deliver one
			// fix.
			locationClient.stop();
		}

	};

	/**
	 * 处理定位信息
	 * 
	 * @param latitude
	 * @param longitude
	 * @param boxId
	 *            wifi-box id
	 */
	final void handleLocation(final double latitude, final double longitude,
			final String boxId) {
		Log.d("FixedPositionUtils", "获取位子信息成功!lat:" + latitude + ";lon:"
				+ longitude);
		List<Device> deviceList = DeviceCenter.getInstance().getDevicesByClass(
				CBoxDevice.class);
		if (deviceList != null && !deviceList.isEmpty()) {
			// Only the first CBoxDevice is compared. If the id differs or no box exists, the fix
			// is dropped. boxId is non-null because requestPosition returns early on null.
			if (boxId.equals(deviceList.get(0).id)) {
				// 获取当前登录人的家庭id
				int homeId = FamilyUtils.getHomeId();
				// 读取上一次成功上传的位置信息lat,lon
				AppConfig instance = AppConfig.getInstance("gps_" + UserManager.getInstance().getCurrentUser().user_id + "_"
						+ homeId);
				// The config name has the form gps_<user_id>_<homeId>, so each user and home pair
				// keeps its own last position. Both keys are null until the first successful
				// upload.
				String oldLat = instance.getString("oldlat");
				String oldLon = instance.getString("oldlon");

				//过去保存的位子信息,空为没有保存
				if (oldLat != null && oldLon != null) {
				    double lastLatitude = Double.valueOf(oldLat);
				    double lastLongitude = Double.valueOf(oldLon);
					// distanceBetween writes metres into results[0]. For example, a 300 m move
					// uploads and a 200 m move does not.
					float[] results = new float[1];
					//计算本次位子和上次成功上传的位子的距离
					Location.distanceBetween(latitude, longitude, lastLatitude, lastLongitude, results);
					//挺远的话..
					if (results[0] > 250) {
						//同步服务器上的位子信息
						uploadPosition(latitude, longitude, homeId, instance);
					}
				}else{
					//同步服务器上的位子信息
					uploadPosition(latitude, longitude, homeId, instance);
				}
				

			}
		}
	}

	/**
	 * 定位地图设置
	 */
	private void setLocationOption() {

		// Requests high-accuracy mode with bd09ll coordinates and GPS enabled.
		LocationClientOption option = new LocationClientOption();
		//高精度的定位模式
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		option.setIgnoreKillProcess(true);//当所有Activity都退出时是否杀死进程
		// requestPosition applies these options before start.
		locationClient.setLocOption(option);
	}

	/**
	 * 同步服务器上的位子信息
	 * @param latitude 定位位子的lat
	 * @param longitude 定位位子的lon
	 * @param homeId  家庭id
	 * @param instance 保存上次上传位置的配置
	 */
	public void uploadPosition(final double latitude, final double longitude,
			int homeId, AppConfig instance) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("user_token", UserPrefs.getToken());
		map.put("home_id", homeId);
		map.put("lat", latitude);
		map.put("lng", longitude);
		HashMap<String, Object> extMap = new HashMap<>();
		// Request type 314 is sent with an empty extra map.
		CloudApi.sendWithCallback("FixedPositionUtils", 314, map, extMap,
				new ResponseListener() {

					@Override
					public void onSuccess(Object object) {
						// saveLocation ignores the response map and stores the coordinates that
						// were sent.
						saveLocation((HashMap) object);

					}

					public void saveLocation(HashMap map) {
						instance.putString("oldlat", String.valueOf(latitude));
						instance.putString("oldlon", String.valueOf(longitude));
						// Only a successful upload moves the stored baseline.
						instance.save();
						Log.d("FixedPositionUtils", "同步位子信息成功!lat:" + latitude + ";lon:"
								+ longitude);
					}

					@Override
					public void onError(int code, Exception e) {
						// The stored position stays unchanged, so the next fix is again measured
						// against the last successful upload.
						Log.d("FixedPositionUtils", "同步位子信息失败_" + code + ";lat:" + latitude
								+ ";lon:" + longitude + e.toString());

					}

				});
	}
	
	/**
	 * 请求定位信息
	 * @param context
	 * @param id <code>String</code> WiFi-Box id
	 */
	public void requestPosition(Context context, String id) {
		Logger.log("FixedPositionUtils", "requestGPSPosition:devId=" + id);
		// This early return guarantees handleLocation a non-null boxId.
		if (id == null || context == null) {
			return;
		}
		devId = id;
		// The previous client is detached and stopped, so only the new client reports to the
		// shared listener.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		//1.创建定位客户端
		locationClient = new LocationClient(context.getApplicationContext());
		//2.定位参数设置
		setLocationOption();
		//3.百度地图的监听
		locationClient.registerLocationListener(locationListener);
		//4.开始定位
		locationClient.start();
	}
}
