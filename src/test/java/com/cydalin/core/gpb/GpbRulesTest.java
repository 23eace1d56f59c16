/*
 * Checks GpbCodec on its own and the codes GpbManager requests end with. Encoding a heartbeat
 * gives a frame that starts with byte 170, with its whole length as a big-endian int at offset 1
 * and its session id as a long at offset 7. Decoding takes one whole frame at a time from a buffer
 * and refuses a changed first or last byte. With a session key and encryption on, the type name
 * cannot be found in the frame, yet the frame decodes back to the same message. Request outcomes
 * are read from the codes their callbacks receive.
 */
package com.cydalin.core.gpb;

import android.app.Application;
import android.os.Looper;

import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.proto.EzAppApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the cloud connection rests on: the frame (head sign, whole length, session id,
 * checksum) as GpbCodec reads it from a stream, the XXTEA body once a session key is set, and the
 * error codes a request ends with when it cannot be sent, when no server answers a login, and when
 * no reply comes in time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpbRulesTest {

    /**
     * One codec serves all tests; how it encodes follows GpbManager's shared session key and
     * encryption flag.
     */
    private final GpbCodec codec = new GpbCodec();

    @After
    public void clearKey() {
        // The key and the flag live on the GpbManager singleton, so they are cleared after each
        // test and later frames go in clear.
        GpbManager.getInstance().setEncrypted(false);
        GpbManager.getInstance().setSessionKey(null);
    }

    private static GpbMessage heartbeat(String user) {
        GpbMessage m = new GpbMessage("ezAppApp.HeartBeat");
        // The body repeats the message's own session id and carries the given user name.
        m.setGpbData(EzAppApp.HeartBeat.newBuilder().setSessionId(m.getSessionId()).setUserId(user).build().toByteArray());
        return m;
    }

    @Test
    public void framesAreReadWholeFromAStream() throws Exception {
        GpbMessage a = heartbeat("u1");
        GpbMessage b = heartbeat("u2");
        byte[] fa = codec.encode(a);
        byte[] fb = codec.encode(b);
        assertEquals(170, fa[0] & 0xFF);
        // ByteBuffer reads big-endian, so bytes 1 to 4 hold the full frame length, header
        // included.
        assertEquals(fa.length, ByteBuffer.wrap(fa, 1, 4).getInt());
        assertEquals(a.getSessionId(), ByteBuffer.wrap(fa, 7, 8).getLong());

        // A frame and a half: the first is read, the rest waits untouched for more bytes.
        ByteBuffer in = ByteBuffer.allocate(fa.length + fb.length);
        // The buffer holds all of frame a and all but the last 3 bytes of frame b; flip() then
        // makes it readable from the start.
        in.put(fa).put(fb, 0, fb.length - 3).flip();
        GpbMessage first = (GpbMessage) codec.decode(in);
        assertEquals("ezAppApp.HeartBeat", first.getGpbTypeName());
        assertEquals("u1", EzAppApp.HeartBeat.parseFrom(first.getGpbData()).getUserId());
        int before = in.position();
        // For an incomplete frame decode returns null and leaves the position where it was, so
        // more bytes can be appended and the read retried.
        assertNull(codec.decode(in));
        assertEquals(before, in.position());

        byte[] bad = fa.clone();
        // 0x55 replaces the expected 170 in the first byte.
        bad[0] = 0x55;
        try {
            codec.decode(ByteBuffer.wrap(bad));
            fail("a wrong head sign is refused");
        } catch (Exception expected) {
        }
        byte[] damaged = fa.clone();
        // Flips the lowest bit of the final byte; the length still matches, yet decode must throw.
        damaged[damaged.length - 1] ^= 1;
        try {
            codec.decode(ByteBuffer.wrap(damaged));
            fail("a damaged body is refused");
        } catch (Exception expected) {
        }
    }

    @Test
    public void withASessionKeyTheBodyIsEncrypted() throws Exception {
        GpbMessage m = heartbeat("u3");
        // The key is set before encryption is switched on, and clearKey resets both after the
        // test.
        GpbManager.getInstance().setSessionKey("0123456789abcdef".getBytes(StandardCharsets.US_ASCII));
        GpbManager.getInstance().setEncrypted(true);
        byte[] frame = codec.encode(m);
        // ISO-8859-1 maps each byte to one char, so this searches the raw frame bytes for the type
        // name.
        assertFalse(new String(frame, StandardCharsets.ISO_8859_1).contains("ezAppApp.HeartBeat"));
        GpbMessage back = (GpbMessage) codec.decode(ByteBuffer.wrap(frame));
        assertEquals("ezAppApp.HeartBeat", back.getGpbTypeName());
        assertArrayEquals(m.getGpbData(), back.getGpbData());

        // With the flag off, the same bytes are read as clear and decode throws.
        GpbManager.getInstance().setEncrypted(false);
        try {
            codec.decode(ByteBuffer.wrap(frame));
            fail("an encrypted frame is not read as clear");
        } catch (Exception expected) {
        }
    }

    @Test
    public void requestsEndWithTheirErrorCodes() throws Exception {
        GpbClient.getInstance().disconnect();
        // Capacity 4 fits the four codes this test collects: 1211, 1226, 200 and 1000.
        BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(4);
        // With the connection dropped above, this send ends with 1211.
        GpbManager.getInstance().send(heartbeat("u4"), null, (r, code, msg) -> codes.add(code));
        assertEquals(Integer.valueOf(1211), codes.poll(5, TimeUnit.SECONDS));

        // No address query answers: the login ends with 1226.
        CloudServer cloud = CloudServer.get();
        int port = ServerConfig.getInstance().port;
        // Binding to port 0 lets the system pick a free loopback port; the socket closes at the
        // end of the try, so the address query goes to a port with no listener.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            ServerConfig.getInstance().port = closed.getLocalPort();
        }
        try {
            GpbClient.getInstance().login("13700000009", "pw", null, 86400, (r, code, msg) -> codes.add(code));
            assertEquals(Integer.valueOf(1226), codes.poll(30, TimeUnit.SECONDS));
        } finally {
            // Restored in finally so that the login below and other tests reach the server again.
            ServerConfig.getInstance().port = port;
        }

        // A request the cloud never answers ends with 1000 after its wait.
        cloud.addAccount("13700000009", "pw");
        GpbClient.getInstance().login("13700000009", "pw", null, 86400, (r, code, msg) -> codes.add(code));
        assertEquals(Integer.valueOf(200), codes.poll(30, TimeUnit.SECONDS));
        GpbMessage toDevice = new GpbMessage("ezAppApp.DeliverMessage");
        toDevice.setGpbData(EzAppApp.DeliverMessage.newBuilder().setSessionId(toDevice.getSessionId()).setUserId("x")
                .setDeviceId("CBOX-0001").setIsOffline(false).setMessage(com.google.protobuf.ByteString.copyFromUtf8("ping"))
                .build().toByteArray());
        GpbManager.getInstance().send(toDevice, null, (r, code, msg) -> codes.add(code));
        // Moves the main looper's clock 31 seconds ahead, so the request's timed wait runs out on
        // that looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(Integer.valueOf(1000), codes.poll(5, TimeUnit.SECONDS));
        // Closes the session so that later tests start disconnected.
        GpbClient.getInstance().disconnect();
    }
}
