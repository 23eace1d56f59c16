package com.cydalin.core.net.http;

/**
 * These fields are public and not final, so any class can repoint these hosts at run time.
 */
public class ServerHosts {
	
	public static String apiHost = "api.smarthome.example";
	
	public static String ipcProxyHost = "ipc-proxy1.smarthome.example";
	
	public static String hostFlag = "0";
	
	public static String hostExtra = "";
}
