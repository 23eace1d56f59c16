/*
 * Carries one device request from creation to its end. CommandManager.submit calls attach to give
 * it a sequence number and its manager, and finish takes it out of the manager's pending map. The
 * timeout clock starts only when markSent records sentTime, so an unsent command never expires
 * however old it is. CommandManager's periodic check treats an expired command and a cancelled one
 * alike: it reports 408 once through the response handler, guarded by timeoutReported. A reply or
 * timeout result reaches the caller through onResult, which passes it to the reply listener when
 * one is set.
 */
package com.cydalin.core.command;

import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;

/**
 * One request to a device: a path (such as "ctrl/query"), an optional JSON payload, the
 * connection mode to use and the listener that gets the reply. CommandManager gives it a
 * sequence number (the CoAP message id) when it is submitted; a CON command is pending until its
 * reply or its timeout.
 */
public class Command {
    /**
     * Milliseconds a sent command may wait for its reply before isExpired turns true; 15000 means
     * 15 seconds after markSent.
     */
    public static final long DEFAULT_TIMEOUT = 15000L;

    private final Device device;
    private final ConnectionMode connectionMode;
    private final MessageType messageType;
    private final String path;
    private ReqPayload payload;
    private ReplyListener replyListener;
    private long timeout = DEFAULT_TIMEOUT;
    private long ackTimeout;
    private long retryTimeout;
    private Object trace;
    private boolean query;
    private boolean encrypt = true;
    private boolean callbackOnMainThread = true;

    /**
     * Stays -1 until attach stores the number from the manager's sequence counter; all five
     * sequence getters return this value, and it is also the command's key in the pending map.
     */
    private int seq = -1;
    private CommandManager manager;
    /**
     * Volatile because CommandManager's timeout thread reads these flags while other threads send,
     * cancel or finish the command.
     */
    private volatile long sentTime;
    private volatile boolean canceled;
    private volatile boolean finished;
    /**
     * Set by CommandManager.checkTimeouts so that a command's timeout or cancellation is
     * dispatched only once, although the check runs every 500 ms.
     */
    volatile boolean timeoutReported;

    public Command(Device device, ConnectionMode mode, MessageType type, String path, ReqPayload payload) {
        this.device = device;
        // A null mode falls back to Auto and a null type to CON, so a command built with nulls
        // still waits for a reply.
        this.connectionMode = mode == null ? ConnectionMode.Auto : mode;
        this.messageType = type == null ? MessageType.CON : type;
        this.path = path;
        this.payload = payload;
    }

    public static Command create(Device device, MessageType type, String path) {
        return new Command(device, ConnectionMode.Auto, type, path, null);
    }

    public static Command create(Device device, String path) {
        return create(device, MessageType.CON, path);
    }

    public static Command createWithType(Device device, MessageType type, String path) {
        return create(device, type, path);
    }

    public static Command createWithResponse(Device device, MessageType type, String path) {
        return create(device, type, path);
    }

    public static Command newRequest(Device device, MessageType type, String path) {
        return create(device, type, path);
    }

    public static Command newRequestRemote(Device device, MessageType type, String path) {
        // Unlike the other factories, this one forces the Remote connection mode instead of Auto.
        return new Command(device, ConnectionMode.Remote, type, path, null);
    }

    public Device getDevice() {
        return device;
    }

    public Device getTarget() {
        return device;
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public ConnectionMode getChannelType() {
        return connectionMode;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getPath() {
        return path;
    }

    public ReqPayload getPayload() {
        return payload;
    }

    public void setPayload(ReqPayload payload) {
        this.payload = payload;
    }

    /** The JSON text sent as the request body ("{}" without a payload). */
    public String getContent() {
        return payload == null ? "{}" : payload.toJson();
    }

    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    public void setListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    public ReplyListener getReplyListener() {
        return replyListener;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAckTimeout(long ackTimeout) {
        this.ackTimeout = ackTimeout;
    }

    public void setRetryTimeout(long retryTimeout) {
        this.retryTimeout = retryTimeout;
    }

    public Object getTrace() {
        return trace;
    }

    public void setTrace(Object trace) {
        this.trace = trace;
    }

    public boolean isQuery() {
        return query;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isCallbackOnMainThread() {
        return callbackOnMainThread;
    }

    public void setCallbackOnMainThread(boolean onMain) {
        this.callbackOnMainThread = onMain;
    }

    public int getSeq() {
        return seq;
    }

    public int getSequence() {
        return seq;
    }

    public int getMessageId() {
        return seq;
    }

    public int getCommandId() {
        return seq;
    }

    public int getCmdId() {
        return seq;
    }

    /**
     * Package-private so that only CommandManager gives out numbers; submit calls this before it
     * puts the command into the pending map under the new seq.
     */
    void attach(CommandManager manager, int seq) {
        this.manager = manager;
        this.seq = seq;
    }

    public CommandManager getManager() {
        return manager;
    }

    /** A command needs a device with an id, a path and, if it has one, a payload that is valid. */
    public boolean isValid() {
        // The payload's valid() must return exactly 0; any other value makes the command invalid.
        return device != null && device.id != null && path != null
                && (payload == null || payload.valid() == 0);
    }

    public void markSent() {
        sentTime = System.currentTimeMillis();
    }

    public long getSentTime() {
        return sentTime;
    }

    /** Sent, waiting for a reply, and the timeout has passed. */
    public boolean isExpired() {
        // Both sentTime and timeout must be positive, so an unsent command (sentTime 0) or one
        // with timeout 0 never expires. Example: sent at t=1000 ms with the default timeout, the
        // command counts as expired from t=16001 on.
        return sentTime > 0 && timeout > 0 && System.currentTimeMillis() - sentTime > timeout;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Only raises the flag; the command stays pending until CommandManager.checkTimeouts finds it
     * and dispatches a 408 result, as it does for an expired command.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void onResult(CommandResult result) {
        if (replyListener != null) {
            replyListener.onReply(this, result);
        }
    }

    /** Reports 408 with no payload. */
    public void onTimeout() {
        // Uses the current seq, so a command that was never attached reports -1.
        onResult(new CommandResult(408, seq, device == null ? null : device.id));
    }

    /** Leaves the manager's pending list. */
    public void finish() {
        // The flag is set before removal; remove is keyed by seq and drops the entry only while
        // that key still maps to this command.
        finished = true;
        if (manager != null) {
            manager.remove(this);
        }
    }

    @Override
    public String toString() {
        return "Cmd{#" + seq + " " + path + " dev=" + (device == null ? null : device.id)
                + " mode=" + connectionMode + " type=" + messageType
                + (payload == null ? "" : " pay=" + payload.toJson()) + "}";
    }
}
