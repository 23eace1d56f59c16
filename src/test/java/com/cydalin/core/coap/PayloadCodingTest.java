/*
 * Checks how payloads become wire text and back. Requests are written as their fields, and replies
 * keep the bytes they were read from. The body carries a nonce in front. A notification path
 * chooses its payload class, and the query parameters give the device id and status.
 */
package com.cydalin.core.coap;

import com.cydalin.business.device.door.bean.UnlockingEventPayload;
import com.cydalin.business.device.sensor.bean.SensorEventPayload;
import com.cydalin.core.coap.bean.CBindDevReqPayload;
import com.cydalin.core.coap.bean.CDevOnlinePayload;
import com.cydalin.core.coap.bean.CEventPayload;
import com.cydalin.core.coap.bean.CKeyResPayload;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How payloads are written to and read from the wire. */
public class PayloadCodingTest {

    @Test
    public void requestIsItsFieldsAndReplyKeepsItsBytes() {
        // rawData is not written out; only the declared request fields appear, in this order.
        CBindDevReqPayload bind = new CBindDevReqPayload();
        bind.user_nme = "ann";
        bind.home_id = 7;
        bind.rawData = new byte[]{1};
        assertEquals("{\"user_nme\":\"ann\",\"home_id\":7}", bind.toJson());

        byte[] reply = "{\"token\":\"AB\",\"validity\":7200}".getBytes(StandardCharsets.UTF_8);
        // fromJson returns the filled payload, with rawData holding the exact reply bytes. Text
        // that is not JSON gives null.
        CKeyResPayload key = (CKeyResPayload) new CKeyResPayload().fromJson(reply);
        assertEquals("AB", key.token);
        assertEquals(7200, key.validity);
        assertArrayEquals(reply, key.rawData);
        assertNull(new CKeyResPayload().fromJson("not json"));
    }

    @Test
    public void anonymousRequestIsAnEmptyObject() {
        // A request with no fields is written as an empty object.
        ReqPayload none = new ReqPayload() {
            @Override public int valid() { return 0; }
            @Override public ResPayload newResPayload() { return new ResPayload(); }
        };
        assertEquals("{}", none.toJson());
    }

    @Test
    public void bodyCarriesTheNonceFirst() {
        // The nonce is written first and the body's own fields follow it. An empty body leaves
        // only the nonce.
        assertEquals("{\"nonce\":7,\"a\":1}", new String(CoapUtils.encodePayload("ctrl/x", "{\"a\":1}", 7), StandardCharsets.UTF_8));
        assertEquals("{\"nonce\":8}", new String(CoapUtils.encodePayload("ctrl/x", "{}", 8), StandardCharsets.UTF_8));
    }

    @Test
    public void notificationPathChoosesItsPayloadClass() {
        // Known event paths get their own classes, with or without a leading slash. Other event
        // paths fall back to CEventPayload, and a path it does not know gives null.
        assertTrue(CoapUtils.createPayload("event/unlocking") instanceof UnlockingEventPayload);
        assertTrue(CoapUtils.createPayload("/event/open") instanceof SensorEventPayload);
        assertEquals(CEventPayload.class, CoapUtils.createPayload("event/new_kind").getClass());
        assertTrue(CoapUtils.createPayload("notify/online") instanceof CDevOnlinePayload);
        assertNull(CoapUtils.createPayload("unknown"));
    }

    @Test
    public void queryNamesDeviceAndStatus() {
        // st gives the status, with 200 when it is absent. did is found among the other
        // parameters.
        assertEquals(413, CoapUtils.parseStatus(Arrays.asList("did=SW-1", "st=413")));
        assertEquals(200, CoapUtils.parseStatus(Arrays.asList("did=SW-1")));
        assertEquals("SW-1", CoapUtils.parseDevId(Arrays.asList("cid=app", "did=SW-1")));
    }
}
