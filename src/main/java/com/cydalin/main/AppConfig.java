/*
 * Holds app settings that start from defaults built around ServerHosts.apiHost and are then
 * overlaid from app.properties. The file is read from private storage or, when absent there, from
 * the packaged asset of the same name, which is then copied into private storage. init stores the
 * context and applies the file; without it, saveProperties and applyProperties do nothing.
 * fetchAppConfig requests the server's settings, and AppConfigCallback writes them back to
 * app.properties and reapplies them. The directory getters derive their paths from the static
 * appDir that init sets.
 */
package com.cydalin.main;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cydalin.common.util.FileUtils;
import com.cydalin.common.util.IoUtils;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.bean.GetAPPConfigRes;
import com.cydalin.core.net.http.ServerHosts;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 应用配置（读写app.properties中的参数)。
 */
public class AppConfig {

    private final String tag = "AppConfig";
    /**
     * Static and assigned only by init, so before init runs the directory getters return paths
     * starting with "null", such as "null/cache".
     */
    public static String appDir;
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    private String imei;
    private String xmppHost;
    private int xmppPort;
    private int xmppHeartbeat;
    private String upgradeType;
    private boolean enabled = false;
    private String slogan;
    private String screenImage;
    private String addDevImage;
    private String shareUrl = "http://" + ServerHosts.apiHost;
    private String shareContent = "我在使用示例智能硬件产品，棒棒哒。";
    private Context context;
    /**
     * Replaced only by a numeric updateType property.
     */
    private AppUpdateType updateType = AppUpdateType.DefaultAppUpdateType;
    private String downloadDir;
    private String faqUrl = "http://" + ServerHosts.apiHost + "/faq.html";
    private String mallUrl = "http://" + ServerHosts.apiHost + "/mall";
    private String moreSmartUrl = "http://" + ServerHosts.apiHost + "/mall";
    private String repairUrl = "http://" + ServerHosts.apiHost + "/service/repair";
    private String installUrl = "http://" + ServerHosts.apiHost + "/service/install";
    private String helpUrl = "http://" + ServerHosts.apiHost + "/help";

    public AppConfig() {
        // Cuts everything from the first colon, so "host:8080" becomes "host".
        this.xmppHost    = ServerHosts.apiHost.replaceAll(":.*", "");
        this.xmppPort    = 5222;
        // Kept in milliseconds, so 120000 is two minutes; setXmppHeartbeat converts configured
        // seconds into this unit.
        this.xmppHeartbeat = 120000;
        this.upgradeType = "ezu_app_android";
    }

    /**
     * 初始化。
     */
    public void init(Context context) {
        this.context = context;
        applyProperties();
        // Built from the external storage path plus the package name, and assigned only after
        // applyProperties has run.
        appDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                + context.getPackageName();
    }

    /**
     * 从服务器获取APP配置。
     */
    public void fetchAppConfig() {

        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("platform", "ezu_android");

        // Sends request 308 with platform ezu_android. The reply arrives asynchronously in
        // AppConfigCallback, which updates this instance.
        CloudApi.sendWithCallback(null, 308, jsonBody, new GetAPPConfigRes(), new AppConfigCallback(this));
    }

    /**
     * Overwrites app.properties in private storage with exactly the given map. Returns false on a
     * null argument, a missing context or any write failure, and closes the stream in every case.
     */
    final boolean saveProperties(Map<String, String> map, String filename) {
        if (context == null || filename == null || map == null) {
            return false;
        }

        boolean ok = false;
        FileOutputStream stream = null;
        Properties properties = new Properties();
        try {
            properties.putAll(map);
            stream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            properties.store(stream, "");
            stream.flush();
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(stream);
        }
        return ok;
    }

    /**
     * Most setters keep the current value when a key is missing or empty. A missing url key keeps
     * that URL's current value; an empty one is stored as given. A non-numeric port, heartbeat or
     * updateType throws and leaves every later key unapplied.
     */
    final void applyProperties() {
        // Null only when there is no context or neither the private file nor the asset could be
        // read; in that case every field keeps its value.
        Properties properties = loadProperties("app.properties");
        if (properties != null) {
            setXmppHost(properties.getProperty("xmpp_host"));
            setXmppPort(properties.getProperty("xmpp_port"));
            setXmppHeartbeat(properties.getProperty("xmpp_heartbeat"));
            setUpgradeType(properties.getProperty("upgrade_type"));
            setSlogan(properties.getProperty("slogan"));
            setScreenImage(properties.getProperty("screen_image"));
            setShareUrl(properties.getProperty("share_url"));
            setShareContent(properties.getProperty("share_content"));
            setUpdateType(properties.getProperty("updateType"));
            setAddDevImage(properties.getProperty("add_dev_image"));
            setDownloadDir(properties.getProperty("downloadDir"));
            setImei(properties.getProperty("imei"));
            // Passing the current value as the default makes a missing key leave the field
            // unchanged, since these URL setters accept any value.
            setFaqUrl(properties.getProperty("faq_url", faqUrl));
            setMallUrl(properties.getProperty("spotmau_mall", mallUrl));
            setMoreSmartUrl(properties.getProperty("more_smart_url", moreSmartUrl));
            setRepairUrl(properties.getProperty("repair_url", repairUrl));
            setInstallUrl(properties.getProperty("install_url", installUrl));
            setHelpUrl(properties.getProperty("help_url", helpUrl));
        }
    }

    /**
     * The private file takes priority. FileNotFoundException falls back to the asset and copies
     * it, so later loads and saves use the private file. Any other read error returns whatever was
     * parsed so far.
     */
    private Properties loadProperties(String filename) {
        if (context == null || filename == null) {
            return null;
        }

        InputStream stream = null;
        Properties properties = new Properties();
        try {
            stream = context.openFileInput(filename);
            properties.load(stream);
        } catch (FileNotFoundException e1) {
            // 从assets中加载配置文件，然后拷贝到私有存储中去
            try {
                stream = context.getAssets().open(filename);
                properties.load(stream);
                FileUtils.copyAsset(context, filename);
            } catch (IOException e2) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return properties;
        } finally {
            // Closes only the most recently opened stream, which in the fallback path is the asset
            // stream.
            IoUtils.close(stream);
        }
        return properties;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getImei() {
        return imei;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getMoreSmartUrl() {
        return moreSmartUrl;
    }

    public String getRepairUrl() {
        return repairUrl;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    /**
     * Upgrade checks name the app by its upgrade type.
     */
    public String getAppId() {
        return upgradeType;
    }

    public String getRootDir() {
        return appDir;
    }

    public String getCacheDir() {
        return appDir + File.separator + "cache";
    }

    public String getImageDir() {
        return appDir + File.separator + "image";
    }

    public String getAddDevImage() {
        return addDevImage;
    }

    public void setXmppHost(String xmppHost) {
        if (xmppHost != null && xmppHost.length() != 0) {
            this.xmppHost = xmppHost;
        }
    }

    public void setXmppPort(String xmppPort) {
        if (xmppPort != null && xmppPort.length() != 0) {
            this.xmppPort = Integer.parseInt(xmppPort);
        }
    }

    public void setXmppHeartbeat(String xmppHeartbeat) {
        if (xmppHeartbeat != null && xmppHeartbeat.length() != 0) {
            // Configured in seconds, so "90" becomes 90000 ms.
            this.xmppHeartbeat = Integer.parseInt(xmppHeartbeat) * 1000;
        }
    }

    public void setUpgradeType(String upgradeType) {
        if (upgradeType != null && upgradeType.length() != 0) {
            this.upgradeType = upgradeType;
        }
    }

    public void setSlogan(String slogan) {
        if (slogan != null && slogan.length() != 0) {
            this.slogan = slogan;
        }
    }

    public void setShareUrl(String shareUrl) {
        if (shareUrl != null && shareUrl.length() != 0) {
            this.shareUrl = shareUrl;
        }
    }

    public void setShareContent(String shareContent) {
        if (shareContent != null && shareContent.length() != 0) {
            this.shareContent = shareContent;
        }
    }

    public void setScreenImage(String screenImage) {
        if (screenImage != null && screenImage.length() != 0) {
            this.screenImage = screenImage;
        }
    }

    public void setUpdateType(String updateType) {
        if (updateType != null && updateType.length() != 0) {
           // The ids 0 and 1 map to their constants; any other integer, such as 7, falls back to
           // DefaultAppUpdateType.
           this.updateType = AppUpdateType.valueOf(Integer.parseInt(updateType));
        }
    }

    public void setAddDevImage(String addDevImage) {
        if (!TextUtils.isEmpty(addDevImage)) {
            this.addDevImage = addDevImage;
        }
    }

    public void setDownloadDir(String downloadDir) {
        if (downloadDir != null && !downloadDir.isEmpty()) {
            this.downloadDir = downloadDir;
        }
    }

    public void setImei(String imei) {
        if (imei != null && !imei.isEmpty()) {
            this.imei = imei;
        }
    }

    /**
     * There is no empty or null check here, so a direct caller can store null and getFaqUrl will
     * return it; the same holds for the other URL setters below.
     */
    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public void setMoreSmartUrl(String moreSmartUrl) {
        this.moreSmartUrl = moreSmartUrl;
    }

    public void setRepairUrl(String repairUrl) {
        this.repairUrl = repairUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }
}
