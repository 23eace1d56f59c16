/*
 * Plain TCP session that writes codec-encoded messages straight to the socket stream and can do a
 * blocking request-reply exchange. connect must run before send or sendAndReceive, because the
 * streams are assigned only there. The connected flag rejects a second connect and makes close do
 * nothing when no socket is open.
 */
package com.cydalin.core.gpb.communitcation.session;

import com.cydalin.core.gpb.communitcation.codec.MessageCodec;
import com.cydalin.core.gpb.communitcation.connector.ConnectorConfig;
import com.cydalin.core.gpb.communitcation.exception.ProtocolException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class SocketSession implements MessageSender {

    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    public AtomicBoolean connected = new AtomicBoolean(false);
    public int sessionNo = 0;
    private MessageCodec codec;

    public SocketSession(MessageCodec codec, int sessionNo) {
        this.codec = codec;
        this.sessionNo = sessionNo;
    }

    public void close() throws IOException {
        if (this.connected.get() && socket != null) {
            socket.close();
            this.connected.set(false);
        }
    }

    @Override
    public void send(Object message) throws Exception {
        outputStream.write(codec.encode(message));
    }

    public void connect(SocketAddress remoteAddress) throws ProtocolException, IOException {
        if (isConnected()) {
            throw new ProtocolException("session异常");
        }
        socket = new Socket();
        // Both the read timeout and the connect timeout are twice the configured heartbeat: a
        // heartbeatMillis of 15000 gives 30000 ms, so a silent peer makes a read fail after two
        // heartbeat periods.
        socket.setSoTimeout((int) ConnectorConfig.getInstance().heartbeatMillis * 2);
        socket.connect(remoteAddress, (int) ConnectorConfig.getInstance().heartbeatMillis * 2);
        outputStream = socket.getOutputStream();
        inputStream = socket.getInputStream();
        this.connected.set(true);
    }


    /**
     * Writes the request, then does a single blocking read of at most 1024 bytes; end of stream
     * raises IOException instead of decoding.
     */
    public Object sendAndReceive(Object message) throws Exception {
        byte[] buf = new byte[1024];
        send(message);
        int len = inputStream.read(buf);
        if (len < 0) {
            throw new IOException();
        }
        return this.codec.decode(ByteBuffer.wrap(buf));
    }

    public boolean isConnected() {
        return this.connected.get();
    }

}
