package com.cydalin.spotmauasfsdrsijh.wxapi;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat sign-in answer as WeChat hands it to the app: the stand-in SDK answers "cancelled",
 * so the entry screen closes without asking the cloud for a token.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @Test
    public void cancelledSignInClosesTheEntryScreen() {
        CloudServer.start();
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 1);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertFalse(CloudServer.get().http.calls.stream().anyMatch(p -> p.startsWith("/sns/")));
    }
}
