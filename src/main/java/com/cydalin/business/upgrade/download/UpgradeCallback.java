package com.cydalin.business.upgrade.download;

import com.cydalin.business.upgrade.bean.VersionInfo;

/**
 * The cloud's upgrade check status: 1101 a version is offered, 1102 to 1105 errors, 1106 none.
 */
public interface UpgradeCallback {
    void onUpgradeResult(int status, VersionInfo info);
}
