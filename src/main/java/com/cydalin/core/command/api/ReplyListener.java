/*
 * Callback contract that receives a command together with its result.
 */
package com.cydalin.core.command.api;

import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;

public interface ReplyListener {
    public void onReply(Command command, CommandResult resp);
}
