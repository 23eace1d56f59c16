/*
 * Sends real requests through CloudApi, picked by request type numbers, to the local CloudServer
 * and checks what reaches the listener. Reply records either the parsed bean or the error status,
 * and await() keeps running the main looper until one arrives. One test chains registration,
 * sign-in, home creation and listing, passing the sign-in token along; the other checks two error
 * statuses.
 */
package com.cydalin.core.net;

import android.app.Application;
import android.os.Looper;

import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.core.net.bean.FamilyInfoRes;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.main.AppContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud's HTTP API through CloudApi, RequestBuilder and the app's Volley queue, against the
 * stand-in: a new account signs in, creates a home and finds it listed; a reply with an error
 * status reaches onError with that status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudApiTest {

    /** What a listener got: the value or the error status. */
    static class Reply<T> implements ResponseListener<T> {
        /**
         * error stays 0 after onSuccess, which the registration check relies on.
         */
        T value;
        int error;
        boolean done;

        @Override
        public void onSuccess(T bean) {
            value = bean;
            done = true;
        }

        @Override
        public void onError(int errcode, Exception ex) {
            error = errcode;
            done = true;
        }

        /**
         * Responses are posted to the main looper, which Robolectric runs only when idled, so each
         * 20 ms round idles it; after 20 seconds with no answer the assertion fails.
         */
        Reply<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("no reply", true, done);
            return this;
        }
    }

    @Before
    public void setUp() {
        // Each test starts with an initialised context and a running server.
        AppContext.getInstance().init((Application) RuntimeEnvironment.getApplication());
        CloudServer.start();
    }

    @Test
    public void registerSignInCreateAndListAHome() throws Exception {
        JSONObject reg = new JSONObject().put("username", "13900000001").put("password", "pw-1");
        Reply<HashMap> registered = new Reply<>();
        // The fourth argument decides what the reply is read into: a HashMap here, and FamilyInfo
        // and FamilyInfoRes below.
        CloudApi.sendRequest("t", 8, reg, new HashMap(), registered);
        assertEquals(0, registered.await().error);

        Reply<HashMap> signedIn = new Reply<>();
        CloudApi.sendRequest("t", 4, new JSONObject().put("username", "13900000001").put("password", "pw-1"), new HashMap(), signedIn);
        // The sign-in reply carries user_token, which each later request in this test sends.
        String token = (String) signedIn.await().value.get("user_token");
        assertNotNull(token);

        Reply<FamilyInfo> created = new Reply<>();
        CloudApi.sendRequest("t", 59, new JSONObject().put("user_token", token).put("name", "Home A"), new FamilyInfo(), created);
        assertEquals("Home A", created.await().value.name);

        Reply<FamilyInfoRes> listed = new Reply<>();
        CloudApi.sendWithCallback("t", 51, new JSONObject().put("user_token", token), new FamilyInfoRes(), listed);
        assertEquals(1, listed.await().value.result.size());
        // The listed home has the id of the home just created.
        assertEquals(created.value.id, listed.value.result.get(0).id);
    }

    @Test
    public void anErrorStatusReachesOnError() throws Exception {
        Reply<HashMap> wrong = new Reply<>();
        // An unknown user name is answered with status 505 through onError.
        CloudApi.sendRequest("t", 4, new JSONObject().put("username", "nobody@example.com").put("password", "x"), new HashMap(), wrong);
        assertEquals(505, wrong.await().error);

        Reply<Boolean> noToken = new Reply<>();
        // A token the server never issued gives 401; no bean is passed for this request.
        CloudApi.sendRequest("t", 45, new JSONObject().put("user_token", "stale").put("home_id", 1), null, noToken);
        assertEquals(401, noToken.await().error);
    }
}
