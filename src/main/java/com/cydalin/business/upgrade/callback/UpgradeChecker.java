/*
 * Runs an app upgrade check through VersionCallback and exposes the version info through
 * getVersionInfo.
 */
package com.cydalin.business.upgrade.callback;

import com.cydalin.business.upgrade.bean.VersionInfo;

public interface UpgradeChecker {
    VersionInfo getVersionInfo();

    void checkVersion(VersionCallback callback);
}
