/*
 * Receives the server's reply to AppConfig.fetchAppConfig and turns it into local settings. The
 * result map, with the current imei injected when one is set, replaces app.properties and is
 * reapplied to the owning AppConfig. Errors are only logged, and the existing settings stay in
 * place.
 */
package com.cydalin.main;

import com.cydalin.common.util.Logger;
import com.cydalin.core.net.bean.GetAPPConfigRes;
import com.cydalin.core.net.http.ResponseListener;

import java.util.Map;

class AppConfigCallback implements ResponseListener {
    final AppConfig owner;

    AppConfigCallback(AppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        handleConfig((GetAPPConfigRes) data);
    }

    @Override
    public void onError(int errcode, Exception exception) {
        Logger.info("AppConfig", "getAppConfig failed:" + errcode + exception);
    }

    public void handleConfig(GetAPPConfigRes res) {
        Logger.info("AppConfig", "getAppConfig data:" + res);
        Map<String, String> map = res.getResult();

        String metaImei = this.owner.getImei();
        if (map != null && metaImei != null && !metaImei.isEmpty()) {
            // Overwrites any imei from the server, so a locally configured imei survives the file
            // rewrite.
            map.put("imei", metaImei);
        }

        if (map != null) {
            this.owner.saveProperties(map, "app.properties");
            this.owner.applyProperties();
        }
    }
}
