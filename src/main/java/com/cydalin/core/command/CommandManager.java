package com.cydalin.core.command;

import com.cydalin.common.util.Logger;
import com.cydalin.core.command.api.CommandSender;
import com.cydalin.core.command.api.ResponseHandler;
import com.cydalin.core.command.client.SequenceCounter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Numbers each submitted command, keeps it pending until it finishes and hands it to the sender
 * (the command queue). Once started, it checks the pending commands twice a second and gives
 * each expired one to the response handler, which reports its timeout.
 */
public class CommandManager {
    private static final String TAG = "CmdMan";
    private static CommandManager instance;

    private CommandSender sender;
    private ResponseHandler responseHandler;
    private SequenceCounter sequence;
    private final Map<Integer, Command> pending = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "CmdExec");
        t.setDaemon(true);
        return t;
    });
    private ScheduledExecutorService timer;
    private ScheduledFuture<?> timeoutTask;

    public static synchronized CommandManager getInstance() {
        if (instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    public void init(CommandSender sender, ResponseHandler handler, SequenceCounter sequence) {
        this.sender = sender;
        this.responseHandler = handler;
        this.sequence = sequence;
        sender.setCommandManager(this);
    }

    public synchronized void start() {
        if (timer == null) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "CmdTimeout");
                t.setDaemon(true);
                return t;
            });
        }
        if (timeoutTask == null) {
            timeoutTask = timer.scheduleWithFixedDelay(this::checkTimeouts, 500, 500, TimeUnit.MILLISECONDS);
        }
    }

    /** Gives each expired pending command to the response handler, which reports the timeout. */
    public void checkTimeouts() {
        for (Command cmd : pending.values()) {
            if ((cmd.isExpired() || cmd.isCanceled()) && !cmd.timeoutReported) {
                cmd.timeoutReported = true;
                Logger.debug(TAG, "timeout cmd#" + cmd.getSeq());
                responseHandler.dispatch(cmd, new CommandResult(408, cmd.getSeq(),
                        cmd.getDevice() == null ? null : cmd.getDevice().id));
            }
        }
    }

    /** Numbers the command and sends it; a CON command stays pending until it is finished. */
    public void submit(Command cmd) {
        if (cmd == null) {
            return;
        }
        cmd.attach(this, sequence.next());
        if (MessageType.CON.equals(cmd.getMessageType())) {
            pending.put(cmd.getSeq(), cmd);
        }
        sender.send(cmd);
    }

    public void send(Command cmd) {
        submit(cmd);
    }

    public Command findCommand(int seq) {
        return pending.get(seq);
    }

    public boolean isPending(int seq) {
        return pending.containsKey(seq);
    }

    void remove(Command cmd) {
        pending.remove(cmd.getSeq(), cmd);
    }

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Cancels the pending commands carrying this trace. */
    public void cancel(Object trace) {
        for (Command cmd : pending.values()) {
            if (trace != null && trace.equals(cmd.getTrace())) {
                cmd.cancel();
            }
        }
    }

    /** Cancels the pending commands that report to this callback. */
    public void cancel(CommandCallback callback) {
        for (Command cmd : pending.values()) {
            if (callback != null && callback == cmd.getReplyListener()) {
                cmd.cancel();
            }
        }
    }

    /** Drops the pending commands without any callback. */
    public void clearPending() {
        pending.clear();
    }

    public void clear() {
        clearPending();
    }

    /** Drops the pending commands and starts the numbering again. */
    public void reset() {
        clearPending();
        if (sequence != null) {
            sequence.reset();
        }
    }
}
