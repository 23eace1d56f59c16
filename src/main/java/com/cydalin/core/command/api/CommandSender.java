package com.cydalin.core.command.api;

import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandManager;

/**
 * This interface target to client command manager
 * to prepare send the command down the Internet connection.
 * To implement this interface, method setting the command manager
 * should be implemented.
 */
public interface CommandSender {

    /**
     * send command down the connection.
     *
     * @param command Command prepare send
     */
    void send(Command command);

    /**
     * Set the command manager that is used to handle the response.
     *
     * @param man The Command Manager to use for attaching to the command
     */
    void setCommandManager(CommandManager man);
}
