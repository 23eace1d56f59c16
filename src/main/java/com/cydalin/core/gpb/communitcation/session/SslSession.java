/*
 * TLS client session driven by a ProcessorManager. connect opens the socket and sets the connected
 * flag, and register hands the session to the manager and starts it; the manager's reader and
 * writer then use the buffers and queue exposed by the getters. send only encodes and queues
 * bytes, while receive, write and dispatchMessages move bytes between the socket, the buffers and
 * the codec. close notifies the manager and clears the flag, which also gates send,
 * dispatchMessages and connect.
 */
package com.cydalin.core.gpb.communitcation.session;

import com.cydalin.common.util.IoUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.communitcation.codec.MessageCodec;
import com.cydalin.core.gpb.communitcation.connector.ConnectorConfig;
import com.cydalin.core.gpb.communitcation.exception.ProtocolException;
import com.cydalin.core.gpb.communitcation.processor.ProcessorManager;
import com.cydalin.core.gpb.communitcation.ssl.SpotmauX509TrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslSession implements MessageSender {

    public static final String tag = "gpb$" + SslSession.class.getSimpleName();
    private SSLSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    public AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * Read once per instance, so both buffers get the size configured when the session was built.
     */
    private int bufferSize = ConnectorConfig.getInstance().bufferSize;
    private ByteBuffer readBuffer = ByteBuffer.allocate(bufferSize);
    private ByteBuffer pendingBuffer = null;
    private ByteBuffer writeBuffer = ByteBuffer.allocate(bufferSize);
    private byte[] sentBytes = null;
    private ProcessorManager handler;
    private MessageCodec codec;
    /**
     * Unbounded, so offer in send never fails for lack of room.
     */
    private LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<byte[]>();
    public long sessionNo = 0;

    public SslSession(ProcessorManager handler, MessageCodec codec, int sessionNo) {
        this.handler = handler;
        this.codec = codec;
        this.sessionNo = sessionNo;
    }

    /**
     * Builds an unconnected TLS socket whose server check goes through the custom trust manager;
     * the null key managers mean no client certificate is offered.
     */
    private SSLSocket createSslSocket() throws IOException,
            KeyManagementException, NoSuchAlgorithmException {
        SSLContext ctx = null;
        ctx = SSLContext.getInstance("TLS");
        X509TrustManager spotmauTrustManager = new SpotmauX509TrustManager(null);
        TrustManager[] trustManagers = new TrustManager[]{spotmauTrustManager};
        ctx.init(null, trustManagers, null);
        SocketFactory factory = ctx.getSocketFactory();
        return (SSLSocket) factory.createSocket();
    }

    @Override
    public void send(Object message) throws Exception {
        // Messages are dropped without error when the session is not connected, has no codec, or
        // the codec yields null.
        if (isConnected() && this.codec != null) {
            byte[] bytes = this.codec.encode(message);
            if (bytes != null) {
                // The writer thread takes the array from the queue, so no side may change it.
                sendQueue.offer(bytes);
            }
        }
    }

    public void connect(SocketAddress remoteAddress) throws Exception {
        try {
            if (this.isConnected())
                throw new ProtocolException("session异常");
            socket = createSslSocket();
            socket.setSoTimeout((int) ConnectorConfig.getInstance().heartbeatMillis * 2);
            socket.setSendBufferSize(1024);
            socket.setTcpNoDelay(true);
            socket.connect(remoteAddress, (int) ConnectorConfig.getInstance().heartbeatMillis * 2);
            // The handshake runs on the first read or write rather than during connect, so a
            // listener added after connect still sees it complete.
            socket.addHandshakeCompletedListener(new HandshakeListener(this));
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            setConnected(true);
        } catch (Throwable e) {
            // When the already-connected check fails, the flag is true and the live socket is left
            // open; any later failure happens before setConnected, so the half-built socket is
            // closed.
            if (!this.isConnected()) {
                IoUtils.closeQuietly(socket);
            }
            // Checked exceptions are rethrown as they are.
            throw sneakyThrow(e);
        }
    }

    public void setPendingBuffer(ByteBuffer byteBuffer) {
        this.pendingBuffer = byteBuffer;
    }

    public void setConnected(boolean connected) {
        this.connected.set(connected);
    }

    public void setSentBytes(byte[] sentBytes) {
        this.sentBytes = sentBytes;
    }

    public byte[] getSentBytes() {
        return this.sentBytes;
    }

    /**
     * Writes directly to the stream, bypassing the send queue, then makes one blocking read of at
     * most 1024 bytes.
     */
    public Object sendAndReceive(Object message) throws Exception {
        try {
            byte[] buf = new byte[1024];
            outputStream.write(this.codec.encode(message));
            int len = inputStream.read(buf);
            if (len < 0) {
                throw new IOException();
            }
            return this.codec.decode(ByteBuffer.wrap(buf));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public ByteBuffer getReadBuffer() {
        return readBuffer;
    }

    /**
     * Makes one blocking read of up to buffer.capacity() bytes and appends exactly the bytes read
     * at the buffer's position. If less room remains than was read, put throws
     * BufferOverflowException: for example, capacity 4096 with position 1000 and a 4000-byte read.
     */
    public void receive(ByteBuffer buffer) throws IOException {
        InputStream iStream = socket.getInputStream();
        byte[] buf = new byte[buffer.capacity()];
        int len = iStream.read(buf);
        if (len == -1) {
            throw new SocketException("inputstream read return -1 ! session.hashcode="
                    + this.hashCode());
        }
        byte[] received = new byte[len];
        System.arraycopy(buf, 0, received, 0, len);
        buffer.put(received);
    }

    public ByteBuffer getPendingBuffer() {
        return pendingBuffer;
    }

    /**
     * Sends buffer.limit() bytes starting at the current position, so the buffer must be flipped
     * first: after 10 bytes are put and the buffer is flipped, limit 10 and position 0 send all
     * 10.
     */
    public void write(ByteBuffer buffer) throws IOException {
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        outputStream.write(bytes);
    }

    public ByteBuffer getWriteBuffer() {
        return writeBuffer;
    }

    /**
     * Decodes and dispatches messages in order on the calling thread until the buffer is empty or
     * the codec returns null.
     */
    public void dispatchMessages(ByteBuffer readBuffer) throws Exception {
        if (isConnected() && this.codec != null) {
            do {
                if (!readBuffer.hasRemaining()) {
                    break;
                }
                Object msg = this.codec.decode(readBuffer);
                if (msg == null) {
                    break;
                }
                handler.dispatch(this, msg);
            } while (true);
        }
    }

    /**
     * The handler must hold this session before it starts its reader and writer for it.
     */
    public void register() throws Exception {
        handler.setSession(this);
        handler.start();
    }

    public LinkedBlockingQueue<byte[]> getSendQueue() {
        return this.sendQueue;
    }

    /**
     * Synchronized so that only the first of several concurrent callers sees the flag set, and
     * handleError(null) runs once per open connection; errors are printed, not thrown.
     */
    public synchronized void close() {
        try {
            handler.bindSession(this);
            if (this.connected.get() && socket != null) {
                Logger.info(tag, "Close session:" + this);
                this.handler.handleError(null);
                socket.close();
            }
            if (this.isConnected()) {
                this.setConnected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Socket getSocket() {
        return socket;
    }

    public boolean isConnected() {
        return this.connected.get();
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked at runtime and the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e) so
        // the compiler sees the path end.
        throw (T) thrown;
    }

}
