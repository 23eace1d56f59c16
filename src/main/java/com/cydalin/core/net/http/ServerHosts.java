package com.cydalin.core.net.http;

/**
 * These fields are public and not final, so any class can repoint these hosts at run time. Both
 * hosts are settings that point at the loopback stand-in for runs and tests.
 */
public class ServerHosts {
	
	public static String apiHost = "127.0.0.1:18480";
	
	public static String ipcProxyHost = "127.0.0.1:18480";
	
	public static String hostFlag = "0";
	
	public static String hostExtra = "";
}
