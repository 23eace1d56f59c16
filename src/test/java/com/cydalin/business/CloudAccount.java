package com.cydalin.business;

import android.os.Looper;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceJobsTest;
import com.cydalin.business.device.family.FamilyDevicesHelper;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.core.gpb.GpbClient;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;
import stubs.cloud.CloudStore;
import stubs.hub.HubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: an account with a home in the cloud stand-in, signed in on the app the way a login
 * leaves it (user row, token, chosen family), and waiting for the cloud's answers.
 */
public final class CloudAccount {
    public final CloudStore store = CloudServer.get().store;
    public final CloudStore.Account account;
    public final CloudStore.Home home;

    public CloudAccount() {
        account = store.register("acc" + store.nextId() + "@example.com", "secret1");
        home = store.createHome(account, "Home " + account.userId);
        UserPrefs.setToken(account.token);
        User user = new User();
        user.user_id = account.userId;
        user.name = account.name;
        user.email = account.email;
        UserDbManager.saveUser(user);
        FamilyInfo family = new FamilyInfo();
        family.id = home.id;
        family.name = home.name;
        family.role = FamilyInfo.ROLE_FAMILY_HEADER;
        FamilyUtils.saveFamilyInfo(family, account.userId);
    }

    /**
     * The hub stand-in bound to this home, as a bind leaves it, and the app loading the home as after
     * a restart: signed in on the cloud's socket, it reaches the hub only through the cloud, asks for
     * its key and subscribes by itself.
     */
    public void loadHomeWithBoundHub(HubServer hub) throws InterruptedException {
        hub.seedBound(account.username, home.id);
        AtomicReference<Integer> login = new AtomicReference<>();
        GpbClient.getInstance().login(account.username, "secret1", null, 86400, (r, code, msg) -> login.set(code));
        await(() -> login.get() != null);
        FamilyDevicesHelper.requestDeviceList(home.id, null);
        DeviceJobsTest.waitFor(() -> hub.getReceived().contains("serv/subscribe_batch"));
    }

    /** The bound hub left: the app's devices and its cloud socket released, the hub stand-in stopped. */
    public static void leaveBoundHub() {
        DeviceCenter.getInstance().release();
        GpbClient.getInstance().disconnect();
        HubServer.stop();
        System.clearProperty("cydalin.coap.port");
    }

    /** Runs the main looper (where the app's HTTP answers arrive) until done, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
