package com.cydalin.core.command.api;

import com.cydalin.core.command.CommandResult;

/**
 * The receiver receives the response from the Channel {@link CommandChannel}
 * then makes it re-fed to the command manager.
 *
 */
public interface ReplyReceiver {
    /**
     * Called with a reply whose seq identifies the command it answers.
     */
    void receiveReply(CommandResult reply);
}
