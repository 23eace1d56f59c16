/*
 * Runs a full cloud login through GpbClient against a local CloudServer and records what the
 * client hands its listeners in one queue, as prefixed strings. Each listener turns its callback
 * into "push:", "offline:", "device:" or "stat:" text, and next() waits for the first entry with a
 * given prefix. The tests check the login codes and that a message pushed before login arrives as
 * the offline list. They then check live pushes, device messages, a heartbeat counted on the
 * server side, and being logged out when the same account logs in from a second socket.
 */
package com.cydalin.core.gpb;

import android.app.Application;

import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The cloud account over GPB, as AppLifecycle joins it: GpbClient logs in through GpbManager and
 * LoginThread (address query, TLS, ServInit, ServLogin) against the stand-in, then receives the
 * offline messages, a push and a device's message through the handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpbLoginTest {

    /**
     * Holds what one login callback reported: the response frame and its code.
     */
    static class Result {
        final GpbMessage response;
        final int code;

        Result(GpbMessage response, int code) {
            this.response = response;
            this.code = code;
        }
    }

    /**
     * Capacity 50: add() throws IllegalStateException once 50 events sit unread, so tests consume
     * them with next() or drain them.
     */
    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(50);
    private CloudServer cloud;

    @Before
    public void setUp() {
        cloud = CloudServer.get();
        // GpbClient is a process-wide singleton, so each test first drops any connection and state
        // left by an earlier test, then adds its listeners.
        GpbClient.getInstance().disconnect();
        GpbClient.getInstance().reset();
        GpbClient.getInstance().addListener(new ProtoSerializable() {
            @Override
            public void onPushMessageReceived(String data, String sn, String zoneHash) {
                events.add("push:" + data);
            }

            @Override
            public void onOfflineMessagesReceived(ArrayList<String> list, int total, boolean isRefresh) {
                events.add("offline:" + list + "/" + total);
            }
        });
        GpbClient.getInstance().addListener((GpbListener) (payload, fromId) -> events.add("device:" + fromId + ":" + new String(payload)));
        GpbClient.getInstance().addStatListener(event -> events.add("stat:" + event.getType() + "/" + event.getStatus()));
    }

    private Result login(String user, String password) throws InterruptedException {
        BlockingQueue<Result> results = new ArrayBlockingQueue<>(1);
        // The callback may come on another thread; the one-slot queue hands the result back, and
        // poll waits up to 30 seconds and returns null on timeout, so the assertion below fails
        // with a message.
        GpbClient.getInstance().login(user, password, null, 86400, (response, code, msg) -> results.add(new Result(response, code)));
        Result r = results.poll(30, TimeUnit.SECONDS);
        assertNotNull("no login result", r);
        return r;
    }

    private String next(String prefix) throws InterruptedException {
        // Waits up to 20 seconds in 200 ms polls; events with other prefixes are consumed and
        // lost, and null comes back on timeout.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Object e = events.poll(200, TimeUnit.MILLISECONDS);
            if (e != null && e.toString().startsWith(prefix)) {
                return e.toString();
            }
        }
        return null;
    }

    @Test
    public void logsInWithTheRightPasswordOnlyAndReceivesMessages() throws Exception {
        cloud.addAccount("13700000001", "right-pass");
        // The wrong password is answered with 505 and leaves the client logged out.
        assertEquals(505, login("13700000001", "wrong-pass").code);
        assertFalse(GpbClient.getInstance().isLoggedIn());

        // Pushed while no session is open, this message is kept by the server and delivered at
        // login as the offline list, read as one message out of a total of 1.
        cloud.push("13700000001", "{\"t\":\"ntc\",\"id\":7}");
        Result ok = login("13700000001", "right-pass");
        assertEquals(200, ok.code);
        EzAppApp.ServLoginReply reply = EzAppApp.ServLoginReply.parseFrom(ok.response.getGpbData());
        // The user id in the login reply is the one the server assigned to the account.
        assertEquals(cloud.store.accounts.get("13700000001").userId, Integer.parseInt(reply.getUserInfo().getUserId()));
        assertTrue(GpbClient.getInstance().isConnected());
        assertEquals("offline:[{\"t\":\"ntc\",\"id\":7}]/1", next("offline:"));

        assertTrue(cloud.push("13700000001", "{\"t\":\"ntc\",\"id\":8}"));
        assertEquals("push:{\"t\":\"ntc\",\"id\":8}", next("push:"));

        int userId = cloud.store.accounts.get("13700000001").userId;
        // deliver() returns true once the server passes the payload to the logged-in user as
        // coming from CBOX-0001; the device listener prints the sender and the bytes as text.
        assertTrue(cloud.gpb.deliver(userId, "CBOX-0001", "hello".getBytes()));
        assertEquals("device:CBOX-0001:hello", next("device:"));
    }

    @Test
    public void keepsTheHeartbeatAndIsKickedOffByALoginElsewhere() throws Exception {
        cloud.addAccount("13700000002", "pass-2");
        assertEquals(200, login("13700000002", "pass-2").code);

        // The heartbeat's own thread sends a beat after its interval; the cloud answers it.
        int beats = count("ezAppApp.HeartBeat");
        // The heartbeat runs on a looper thread named "Heart"; moving that looper's clock 151
        // seconds ahead runs whatever it has posted within that time.
        for (android.os.Looper looper : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
            if ("Heart".equals(looper.getThread().getName())) {
                org.robolectric.Shadows.shadowOf(looper).idleFor(java.time.Duration.ofSeconds(151));
            }
        }
        // The beat is sent and counted on other threads, so the count is polled every 50 ms for up
        // to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (count("ezAppApp.HeartBeat") == beats && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(beats + 1, count("ezAppApp.HeartBeat"));
        assertTrue(GpbClient.getInstance().isConnected());

        // The same account logs in from another connection: this one is told of the conflict.
        List<Object> drained = new ArrayList<>();
        // Drains the earlier events so that a stat event left from the first login cannot satisfy
        // next("stat:11").
        events.drainTo(drained);
        // The second socket stays open inside try-with-resources until the status event arrives;
        // the stat listener reports type 11 with status 1218 for this connection.
        try (java.net.Socket other = otherLogin("13700000002", "pass-2")) {
            assertEquals("stat:11/1218", next("stat:11"));
        }
        assertFalse(GpbClient.getInstance().isLoggedIn());
    }

    /**
     * Counts how many requests with the given type name the server's GPB side has received.
     */
    private int count(String name) {
        int n = 0;
        for (String r : cloud.gpb.received) {
            if (r.equals(name)) {
                n++;
            }
        }
        return n;
    }

    /** A second app logging in to the login server directly, over TLS. */
    private java.net.Socket otherLogin(String user, String password) throws Exception {
        javax.net.ssl.SSLSocket s = (javax.net.ssl.SSLSocket) javax.net.ssl.SSLContext.getDefault().getSocketFactory()
                .createSocket("127.0.0.1", cloud.ports.login);
        GpbMessage m = new GpbMessage("ezAppApp.ServLogin");
        m.setGpbData(EzAppApp.ServLogin.newBuilder().setSessionId(m.getSessionId()).setUserName(user).setUserPwd(password)
                .build().toByteArray());
        s.getOutputStream().write(m.toPlainBytes());
        // Reads the first 22 bytes of the reply, so the server has answered this login before the
        // socket is returned.
        byte[] head = new byte[22];
        new java.io.DataInputStream(s.getInputStream()).readFully(head);
        return s;
    }
}
