/*
 * Asks a server for a newer app version on a private HandlerThread and keeps the latest newer
 * VersionInfo. start must come before any other call, because it creates the thread and handler
 * that getVersionInfo, checkVersion and stop use, and it posts the first check. Message 1 is the
 * only message handled: it sends a request, and the reply reschedules message 1. checkVersion
 * makes the same request but reports through the caller's callback instead of a broadcast.
 */
package com.cydalin.business.upgrade.updater;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.UpgradeChecker;
import com.cydalin.business.upgrade.callback.VersionCallback;
import com.cydalin.business.upgrade.download.AppDownloader;
import com.cydalin.business.upgrade.download.UpgradeCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.net.http.RequestQueueHolder;
import com.cydalin.main.AppContext;

public class AppUpdater implements UpgradeChecker {

	Context context;
	String appId = "";
	HandlerThread handlerThread = null;
	Handler handler = null;
	String currentVersion = "";
	/**
	 * Written only when a reply names a version newer than currentVersion; it is never reset to
	 * null afterwards.
	 */
	VersionInfo versionInfo = null;
	AppDownloader downloader = null;
	boolean checking = false;

	public AppUpdater(Context context, String currentVersion, String appId) {
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.currentVersion = currentVersion;
	}

	/**
	 * Compares the dot-separated parts in order, numerically where both are numbers (1.10 is newer
	 * than 1.9), as text otherwise; a missing part counts as 0. Null or equal versions are never
	 * newer.
	 */
	static boolean isNewerVersion(String currentVersion, String newVersion) {

		if (currentVersion != null && newVersion != null) {
			if (!currentVersion.equals(newVersion)) {
				int order = compareVersions(newVersion, currentVersion);
				if (order > 0) {

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns a negative, zero or positive result, like compareTo. For example, "2.0.1" against
	 * "2.0" compares the third parts "1" and "0", so the result is positive. "1.a" against "1.b"
	 * falls back to text comparison, so the result is negative.
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			// A part with any non-digit, such as "3-beta", is compared as text against the other
			// part, even if that other part is numeric.
			int order = x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y))
					: x.compareTo(y);
			if (order != 0) {
				return order;
			}
		}
		return 0;
	}

	@Override
	public VersionInfo getVersionInfo() {
		// 消息 1：检查更新
		handler.removeMessages(1);
		// Any pending check is replaced by one 100 ms away, so the value returned is the one
		// cached before that new check runs.
		handler.sendEmptyMessageDelayed(1, 100);
		return versionInfo;
	}

	@Override
	public void checkVersion(final VersionCallback callback) {
		// Cancels the pending timed check; the reply callback below schedules a new one.
		handler.removeMessages(1);
		// Reads the app id from the config on every call, not from the appId field.
		String appId = AppContext.getInstance().getAppConfig().getAppId();
		UpgradeRequester.checkUpgrade(RequestQueueHolder.getInstance(context).getQueue(), currentVersion, "0", //
				appId, 1, new UpgradeCallback() {
					@Override
					public void onUpgradeResult(int status, VersionInfo info) {
						switch (status) {
						// Result 3 is sent only when the first entry's new_version is newer. An
						// equal or older version, or an empty list, reaches no callback at all.
						case 1101:
							if (info != null && info.versions != null && info.versions.size() > 0) {
								VersionInfo.Version ver = info.versions.get(0);
								if (isNewerVersion(currentVersion, ver.new_version)) {
									versionInfo = info;
									if (versionInfo != null) {
										Logger.info("AppUpdaterImp",
												"==== App has new ver : " + versionInfo.versions.get(0).new_version);
										if (callback != null) {
											callback.onVersionResult(3, versionInfo);
										}
									}
								}
							}
							break;
						case 1102:
						// Statuses 1102 to 1105 map to -3 and 1106 maps to 4; any other status
						// calls nothing but still reschedules.
						case 1103:
						case 1104:
						case 1105:
							Logger.info("AppUpdaterImp", "==== App updater request err : " + status);
							if (callback != null) {
								callback.onVersionResult(-3, null);
							}
							break;
						case 1106:
							Logger.info("AppUpdaterImp", "==== App updater no new ver : ");
							if (callback != null) {
								callback.onVersionResult(4, null);
							}
							break;
						default:
							break;
						}
						// 两小时后再次检查
						if (!handler.hasMessages(1)) {
							handler.sendEmptyMessageDelayed(1, 7200000L);
						}
					}
				});

	}

	public void start() {
		handlerThread = new HandlerThread(AppUpdater.class.getSimpleName());
		handlerThread.start();
		// The handler is bound to the worker thread's looper, so message 1 and the request it
		// sends start off the main thread.
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String appId = AppContext.getInstance().getAppConfig().getAppId();

					UpgradeRequester.checkUpgrade(RequestQueueHolder.getInstance(context).getQueue(), currentVersion,
							"0", appId, 1, new UpgradeCallback() {

								@Override
								public void onUpgradeResult(int status, VersionInfo info) {
									switch (status) {
									case 1101:
										if (info != null && info.versions != null && info.versions.size() > 0) {
											VersionInfo.Version ver = info.versions.get(0);
											if (isNewerVersion(currentVersion, ver.new_version)) {
												versionInfo = info;
												if (versionInfo != null) {

													Logger.info("AppUpdaterImp", "==== App has new ver : "
															+ versionInfo.versions.get(0).new_version);
													// Unlike checkVersion, the periodic check announces a
													// new version by broadcast, carrying the info's
													// toString under the progress key.
													Intent intent = new Intent();
													intent.setAction("com.e1719.app.broadcast.appupdate");
													intent.putExtra("progress", versionInfo.toString());
													context.sendBroadcast(intent);
												}
											}
										}
										break;
									case 1102:
									case 1103:
									case 1104:
									case 1105:
									// Here 1106 is logged as an error along with 1102 to 1105, and
									// nothing is broadcast.
									case 1106:
										Logger.info("AppUpdaterImp", "==== App updater request err : " + status);
										break;
									default:
										break;
									}
									if (!handler.hasMessages(1)) {
										handler.sendEmptyMessageDelayed(1, 7200000L);
									}
								}
							});
					break;
				default:
					break;
				}
			}
		};
		// The first check runs immediately; later checks come only from the rescheduling in the
		// reply callback.
		handler.sendEmptyMessage(1);
	}

	public void stop() {
		if (downloader != null) {
			downloader.cancel();
		}
		// Requires start to have run, since handler and handlerThread are created only there;
		// quitting the looper ends the worker thread.
		handler.removeMessages(1);
		handlerThread.getLooper().quit();
	}

}
