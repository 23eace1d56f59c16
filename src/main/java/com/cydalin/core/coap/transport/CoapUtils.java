package com.cydalin.core.coap.transport;

import com.cydalin.business.device.door.bean.UnlockingErrEventPayload;
import com.cydalin.business.device.door.bean.UnlockingEventPayload;
import com.cydalin.business.device.ipc.spotmau.bean.MotionDetectEventPayload;
import com.cydalin.business.device.ipc.spotmau.bean.StoreExceptionEventPayload;
import com.cydalin.business.device.sensor.bean.SensorEventPayload;
import com.cydalin.core.coap.bean.CDevOnlinePayload;
import com.cydalin.core.coap.bean.CEventPayload;
import com.cydalin.core.coap.bean.PayloadAdpater;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.command.Payload;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * URIs and payloads of the hub protocol. A request names its device in the query "did=", the app
 * in "cid=" and, in a reply, a status other than 200 in "st=". The request body is the JSON text
 * with the request's nonce put first as "nonce".
 *
 * The address the code broadcasts to (255.255.255.255 in the field) and the ports are settings:
 * system properties cydalin.coap.broadcast (default 127.0.0.1), cydalin.coap.port (8090, where
 * devices listen) and cydalin.coap.notify_port (9090, where the app listens).
 */
public final class CoapUtils {

    private CoapUtils() {
    }

    public static String broadcastHost() {
        return System.getProperty("cydalin.coap.broadcast", "127.0.0.1");
    }

    public static int devicePort() {
        return Integer.getInteger("cydalin.coap.port", 8090);
    }

    public static int notifyPort() {
        return Integer.getInteger("cydalin.coap.notify_port", 9090);
    }

    private static String strip(String path) {
        return path == null ? "" : (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String buildHostUri(String ip, int port, String path) {
        return "coap://" + ip + ":" + port + "/" + strip(path);
    }

    public static String buildQueryUri(String ip, int port, String path, String version, String clientId) {
        return buildHostUri(ip, port, path) + "?v=" + version + "&cid=" + clientId;
    }

    /** A URI for a packet carried by the cloud: the host is not used. */
    public static String buildDeviceUri(String path, String devId, String clientId) {
        return buildHostUri("127.0.0.1", devicePort(), path) + "?did=" + devId + "&cid=" + clientId;
    }

    private static String queryValue(List<String> query, String name) {
        if (query != null) {
            for (String q : query) {
                if (q != null && q.startsWith(name + "=")) {
                    return q.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    public static String parseDevId(List<String> query) {
        return queryValue(query, "did");
    }

    /** The "st=" value of the query, 200 when there is none, -1 when it is not a number. */
    public static int parseStatus(List<String> query) {
        String st = queryValue(query, "st");
        if (st == null) {
            return 200;
        }
        try {
            return Integer.parseInt(st);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static byte[] encodePayload(String path, String json, int nonce) {
        String body = json == null ? "{}" : json.trim();
        if (body.startsWith("{")) {
            String rest = body.substring(1).trim();
            body = "{\"nonce\":" + nonce + (rest.startsWith("}") ? "" : ",") + rest;
        }
        return body.getBytes(StandardCharsets.UTF_8);
    }

    /** An empty payload of the class that a notification on this path carries; null if unknown. */
    public static Payload createPayload(String uri) {
        if (uri == null) {
            return null;
        }
        String path = strip(uri);
        if (path.equals(CoapNotifyPaths.NOTIFY_DEV_ONLINE.getPath())) {
            return new CDevOnlinePayload();
        }
        if (path.equals(CoapNotifyPaths.NOTIFY_DEV_STATE.getPath())) {
            return new PayloadAdpater();
        }
        if (path.startsWith(CoapNotifyPaths.NOTIFY_EVENT.getPath() + "/")) {
            switch (path.substring(CoapNotifyPaths.NOTIFY_EVENT.getPath().length() + 1)) {
                case "unlocking":
                    return new UnlockingEventPayload();
                case "unlocking_error":
                    return new UnlockingErrEventPayload();
                case "motion_detect":
                    return new MotionDetectEventPayload();
                case "store_exception":
                    return new StoreExceptionEventPayload();
                case "open":
                case "close":
                case "low_battery":
                case "detect_sbd":
                case "detect_nbd":
                    return new SensorEventPayload();
                default:
                    return new CEventPayload();
            }
        }
        if (path.startsWith("ctrl/") || path.startsWith("notify/")) {
            return new PayloadAdpater();
        }
        return null;
    }
}
