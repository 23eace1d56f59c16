package com.cydalin.business.upgrade.callback;

import com.cydalin.business.upgrade.bean.VersionInfo;

/**
 * Result of an app upgrade check: 3 with the info for a newer version, -3 on error, 4 for none.
 */
public interface VersionCallback {
    void onVersionResult(int result, VersionInfo info);
}
