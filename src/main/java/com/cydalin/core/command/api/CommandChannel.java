package com.cydalin.core.command.api;

import com.cydalin.common.ResultCallback;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;

/**
 * The command channel is the specific connection to dispatch
 * the command sent by user.The implementations of this maybe
 * the {@link com.cydalin.core.connection.command.CommandRouter}
 */
public interface CommandChannel {

    /**
     * Fire-and-forget; the caller finishes the command itself.
     */
    void send(Command command);

    /**
     * The channel reports the command's response to the callback.
     */
    void sendWithCallback(Command command, ResultCallback<CommandResult> callback);
}
