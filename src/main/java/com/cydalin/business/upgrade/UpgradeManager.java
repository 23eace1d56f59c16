/*
 * Starts and binds an UpdateService subclass through the application context, then exposes its
 * updater through a static UpgradeChecker. All state is static and shared across callers. init
 * must run before getListener returns a checker and before unbind, which uses the stored
 * appContext. The bound service arrives later, through the connection callback.
 */
package com.cydalin.business.upgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.UpgradeChecker;
import com.cydalin.business.upgrade.callback.VersionCallback;
import com.cydalin.common.util.Logger;

public class UpgradeManager {
	/**
	 * Set only in onServiceConnected and cleared only by unbind; onServiceDisconnected leaves it
	 * unchanged.
	 */
	static UpdateService service = null;
	static Context appContext = null;
	static UpgradeChecker listener = null;

	private static ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				// If the binder is not a ServiceBinder, the cast throws and the exception is
				// swallowed, which leaves service null.
				UpgradeManager.service = ((ServiceBinder) service).getService();
			} catch (Exception e) {
			}
		}
	};

	public static void unbind() {

		// Clearing service also affects any checker retrieved earlier: it now returns null and
		// ignores checkVersion.
		listener = null;
		service = null;
		appContext.unbindService(connection);
	}

	/**
	 * serviceClass must be an UpdateService subclass. The service is both started and bound, so it keeps
	 * running after unbind until stopped.
	 */
	public static void init(Context context, Class<?> serviceClass) {
		Logger.debug("ttlu", "init...");
		appContext = context.getApplicationContext();
		Intent intent = new Intent(appContext, serviceClass);
		appContext.startService(intent);
		appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		listener = new UpgradeChecker() {

			// Returns null until the bind callback has arrived; checkVersion is ignored in that
			// window.
			@Override
			public VersionInfo getVersionInfo() {
				return service == null ? null : service.getUpdater().getVersionInfo();
			}

			@Override
			public void checkVersion(VersionCallback callback) {
				if (service != null) {
					service.getUpdater().checkVersion(callback);
				}
			}
		};

	}

	public static UpgradeChecker getListener() {

		return listener;
	}

}
