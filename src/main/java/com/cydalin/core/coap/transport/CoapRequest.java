package com.cydalin.core.coap.transport;

import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.exception.NetworkException;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.network.serialization.Serializer;

/**
 * A CoAP request to one device. prepare() draws its nonce from the shared 16-bit sequence; when
 * that sequence is about to wrap, the keys are renewed (CoapManager.onWrap). The key, if set,
 * encrypts the payload when the request is sent (CoapCommandClient).
 */
public class CoapRequest extends Request {
    public static final SequenceCounter sequence = SequenceCounter.forBit16();

    public final String devId;
    private String key;
    private String content;
    private int nonce = -1;
    private long timeToWait = -1L;
    public boolean isLongTimeConsumingRequest;
    public boolean isRetransmissionRequest = true;
    /** False for requests whose payload is sent as it is (no key). */
    public final boolean encrypted;

    private CoapRequest(String path, String ip, int port, String devId, String clientId,
                        boolean encrypted, CoAP.Code code) {
        super(code);
        if (ip == null || port < 0 || devId == null) {
            throw new NetworkException("invalid target " + devId + "@" + ip + ":" + port);
        }
        this.devId = devId;
        this.encrypted = encrypted;
        try {
            setURI(CoapUtils.buildHostUri(ip, port, path) + "?did=" + devId + "&cid=" + clientId);
        } catch (IllegalArgumentException e) {
            throw new NetworkException("invalid uri " + ip + ":" + port + "/" + path);
        }
    }

    public CoapRequest(CoapNotifyPaths path, String ip, int port, String devId, String clientId,
                       boolean encrypted, CoAP.Code code) {
        this(path.getPath(), ip, port, devId, clientId, encrypted, code);
    }

    public static CoapRequest create(String path, String ip, int port, String devId, String clientId) {
        return new CoapRequest(path, ip, port, devId, clientId, true, CoAP.Code.POST);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Draws the nonce of this request. */
    public void prepare() {
        nonce = sequence.next();
    }

    public int getNonce() {
        return nonce;
    }

    public long getTimeToWait() {
        return timeToWait;
    }

    public void setTimeToWait(long timeToWait) {
        this.timeToWait = timeToWait;
    }

    public String getUriString() {
        return getURI();
    }

    /** The request as it goes on the wire (payload as set, not encrypted here). */
    public byte[] toBytes() {
        if (getType() == null) {
            setType(CoAP.Type.CON);
        }
        if (getToken() == null) {
            setToken(new byte[0]);
        }
        return new Serializer().serialize(this).getBytes();
    }
}
