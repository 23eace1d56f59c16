/*
 * Static helpers that query Android connectivity and Wi-Fi state through the application context's
 * ConnectivityManager and WifiManager. One helper also scans the network interfaces for a usable
 * local address. The Wi-Fi checks combine "some active network is available" with the SSID read
 * from the current connection info.
 */
package com.cydalin.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils2 {
	
	/**
	 * Returns the first non-loopback address accepted by IpAddressUtils.isValidIpAddress, in
	 * interface enumeration order. It returns null when none matches or when listing the
	 * interfaces fails.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && IpAddressUtils.isValidIpAddress(inetAddress.getHostAddress().toString())) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			Logger.error("getLocalIpAddress", e);
		}
		return null;
	}
	
	/**
	 * 判断当前是否有网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
		// Uses isAvailable rather than isConnected, so a network that could connect but isn't
		// connected yet still counts.
		return activeInfo != null && activeInfo.isAvailable();
	}
	
	/**
	 * Whether the active network is a mobile (cellular) one.
	 */
	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	 public static boolean isWifiConnected(Context context) {
	        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
	                Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = cm.getActiveNetworkInfo();
	        // Unlike isNetworkAvailable, this requires an actual connection as well as the Wi-Fi
	        // type.
	        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
	            return true;
	        } else {
	            return false;
	        }
	    }
	    
		 public static String getWifiMacAddress(Context context) {
			 WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(
		                Context.WIFI_SERVICE);
		       return wifi.getConnectionInfo().getMacAddress();
		    }

		 public static String getWifiSsid(Context context) {
			 WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(
		                Context.WIFI_SERVICE);
		       WifiInfo wifiInfo = wifi.getConnectionInfo();
		       if (wifiInfo != null) {
		    	   return wifiInfo.getSSID();
		       }
		         
		       return null;
		    }

		 public static boolean checkWifiAvailable(Context context) {
			 if (context != null) {
				 context = context.getApplicationContext();
				 // Wi-Fi counts as usable only when a network is available and the SSID is
				 // non-empty and doesn't contain the "<unknown ssid>" marker; the SSID is fetched
				 // again for each check and for the log.
				 if (isNetworkAvailable(context) && !StringUtils.isEmpty(getWifiSsid(context)) && getWifiSsid(context).indexOf("<unknown ssid>") < 0) {
					 Logger.debug("NetworkUtils", "wifi available ssid:" + getWifiSsid(context));
					 return true;
				 }
				 // Logs on the failure path too, with the same message text.
				 Logger.debug("NetworkUtils", "wifi available ssid:" + getWifiSsid(context));
			 }
			 return false;
		 }
		 
		 public static String getWifiSsidUnquoted(Context context) {
			 
			 // The guard checks for any available network, not specifically Wi-Fi, before reading
			 // the SSID.
			 if (context != null && NetworkUtils2.isNetworkAvailable(context)) {
				 WifiInfo wifiInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
	             if (wifiInfo != null && !StringUtils.isEmpty(wifiInfo.getSSID())) {
				        // Removes every double quote, so an SSID reported as "\"home\"" becomes
				        // "home".
				        return wifiInfo.getSSID().replace("\"", "");
	             }
			 }
			 return null;
		 }
		 
		 
	}
