package com.cydalin.main;

import com.cydalin.business.product.store.ProductStore;
import com.cydalin.core.device.DeviceCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The files the app ships in assets: at start the product table holds the hub and LED light
 * products of productconfig.txt, and app.properties points every page the app opens at loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledConfigTest {

    @Test
    public void productsAndPagesComeFromTheBundledFiles() {
        assertEquals(DeviceCategory.CentralBox, ProductStore.getInstance().getCategory(1000));
        assertEquals(DeviceCategory.LedLight, ProductStore.getInstance().getCategory(2800));

        AppConfig config = AppContext.getInstance().getAppConfig();
        for (String url : new String[]{config.getShareUrl(), config.getFaqUrl(), config.getMallUrl(), config.getMoreSmartUrl(),
                config.getRepairUrl(), config.getInstallUrl(), config.getHelpUrl()}) {
            assertTrue(url, url.startsWith("http://127.0.0.1:"));
        }
    }
}
