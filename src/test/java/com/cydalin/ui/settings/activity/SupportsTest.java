/*
 * Checks that the install entry and the questions entry of SupportsActivity each start a web
 * screen that loads its page address from the app config. Each test clicks the entry, takes the
 * intent Robolectric recorded, builds the target screen from it and compares the WebView's last
 * loaded URL with the config getter. Because the expected value comes from the same config getter,
 * the test holds whatever address the config gives.
 */
package com.cydalin.ui.settings.activity;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.cydalin.main.AppContext;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Supports and FAQ: the entries of the supports screen open the service portal's pages from the app
 * config.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installEntryOpensThePortalPage() {
        SupportsActivity supports = Robolectric.buildActivity(SupportsActivity.class).setup().get();
        supports.findViewById(R.id.rl_supports_install).performClick();
        // No screen is really launched; the intent is taken off Robolectric's queue of started
        // activities.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductsInstallActivity.class.getName(), next.getComponent().getClassName());

        ProductsInstallActivity page = Robolectric.buildActivity(ProductsInstallActivity.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_productsinstall);
        // The shadow records the URL passed to the WebView's last load call, so no page has to
        // load.
        assertEquals(AppContext.getInstance().getAppConfig().getInstallUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void questionsEntryOpensTheFaqPage() {
        SupportsActivity supports = Robolectric.buildActivity(SupportsActivity.class).setup().get();
        supports.findViewById(R.id.ll_supports_qa).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), next.getComponent().getClassName());

        FAQActivity page = Robolectric.buildActivity(FAQActivity.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.family_faq_content);
        // Same check for the FAQ page, against the FAQ address from the config.
        assertEquals(AppContext.getInstance().getAppConfig().getFaqUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
