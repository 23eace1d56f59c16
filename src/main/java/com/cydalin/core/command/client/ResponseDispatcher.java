/*
 * Delivers each command's result to that command's own callback, at most once per acceptance.
 * dispatch drops null input, repeats, commands their manager no longer lists as pending, and
 * canceled commands. Expired commands get onTimeout and all others get onResult. The callback runs
 * on the constructor's Handler when the command asks for the main thread, and on the manager's
 * executor otherwise. An identity set shared by dispatch and the queued tasks holds each command
 * from acceptance until its callback and finish have run.
 */
package com.cydalin.core.command.client;

import android.os.Handler;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.api.ResponseHandler;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.RemoteConnection;

/**
 * The response handler, wakes up the command defined callback
 * with the response, on the main thread or on the executor.
 * But remember,this class is not {@link com.cydalin.core.command.CommandManager}
 *
 */
public class ResponseDispatcher implements ResponseHandler {
    /**
     * Set once in the constructor; it runs the callbacks of commands that ask for the main thread.
     */
    private Handler handler;

    /**
     * Commands whose reply is being dispatched and that have not finished yet.
     */
    private final Set<Command> dispatching =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Command, Boolean>()));

    public ResponseDispatcher(Handler handler) {
        this.handler = handler;
    }

    /**
     * When expired is true, resp is ignored and onTimeout is called instead. Both branches do the
     * same steps and differ only in the thread they run on.
     */
    private void dispatchAsync(final Command cmd, final CommandResult resp, final boolean expired) {
        if (cmd.isCallbackOnMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (expired) {
                        cmd.onTimeout();
                    } else {
                        cmd.onResult(resp);
                    }
                    // finish runs before the removal, so a duplicate reply that arrives meanwhile
                    // still fails the add check in dispatch and is dropped.
                    cmd.finish();
                    dispatching.remove(cmd);
                }
            });
        } else {
            cmd.getManager().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (expired) {
                        cmd.onTimeout();
                    } else {
                        cmd.onResult(resp);
                    }
                    cmd.finish();
                    dispatching.remove(cmd);
                }
            });
        }
    }

    /**
     * Applies device side effects for two result codes: 413 refreshes the device's key through
     * CoapManager, and 604 marks its remote channel Disconnected. Other codes change nothing.
     * Nothing happens when DeviceCenter has no device for the target id.
     */
    final void handleResponseCode(Command command, CommandResult response) {
        String id = command.getTarget().id;
        Device device = DeviceCenter.getInstance().getDevice(id);
        if (device == null) {
            Logger.error("DispatchResponse", "should not been seen!");
            return;
        }
        switch (response.code) {
            case 413: {
                Logger.debug("DispatchResponse", "id#" + id + " key res expired!");
                CoapManager.getInstance().refreshKey(device);
                break;
            }
            case 604: {
                RemoteConnection channel = device.getRemoteChannel();
                if (channel != null) {
                    channel.setState(DeviceConnectState.Disconnected);
                }
                break;
            }

        }
    }


    @Override
    public void dispatch(final Command cmd, final CommandResult resp) {
        if (cmd == null || resp == null) {
            return;
        }
        Logger.debug("DispatchResponse", "dispatch commond--" + cmd);

        // Commands already being dispatched or no longer pending are dropped, so a repeated or
        // late reply fires no callback.
        if (!dispatching.add(cmd)) {
            return;
        } else if (!cmd.getManager().isPending(cmd.getSeq())) {
            // Releases the entry that add just claimed; without this, every later reply for this
            // command would be dropped.
            dispatching.remove(cmd);
            return;

        } else if (cmd.isCanceled()) {
            Logger.debug("DispatchResponse", "canceled commond--" + cmd);
            // Canceled commands finish with no callback, and the entry is released at once because
            // no task is queued.
            cmd.finish();
            dispatching.remove(cmd);
        } else if (cmd.isExpired()) {
            Logger.debug("DispatchResponse", "expired commond--" + cmd);
            // A timed-out command gets onTimeout and its response is discarded.
            dispatchAsync(cmd, null, true);
        } else {
            // Code handling runs as a separate executor task from the callback, and nothing here
            // orders the two.
            cmd.getManager().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    handleResponseCode(cmd, resp);

                }
            });
            dispatchAsync(cmd, resp, false);
        }
    }
}
