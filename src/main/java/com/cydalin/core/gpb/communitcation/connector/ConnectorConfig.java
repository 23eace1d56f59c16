/*
 * One shared, mutable set of connector settings: timeoutMillis is 120000 ms, heartbeatMillis is
 * 5000 ms, and poolSize defaults to the processor count.
 */
package com.cydalin.core.gpb.communitcation.connector;

public class ConnectorConfig {

	public int bufferSize = 1024;
	public int poolSize = Runtime.getRuntime().availableProcessors();

	public long timeoutMillis = 1000 * 60 * 2; // 两分钟

	public long heartbeatMillis = 1000 * 5; // 5秒

	public int retryCount = 2;

	private static ConnectorConfig instance = new ConnectorConfig();

	public static ConnectorConfig getInstance() {
		return instance;
	}
}
