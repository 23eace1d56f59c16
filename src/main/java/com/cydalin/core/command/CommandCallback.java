package com.cydalin.core.command;

import com.cydalin.core.command.api.ReplyListener;

/**
 * A reply listener that can be cancelled as a whole: CommandManager.cancel(callback) cancels
 * every pending command that reports to it.
 */
public interface CommandCallback extends ReplyListener {
}
