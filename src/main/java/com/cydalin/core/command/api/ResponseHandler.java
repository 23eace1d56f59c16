/*
 * Contract for passing a command's result on to whoever awaits it.
 */
package com.cydalin.core.command.api;

import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;

public interface ResponseHandler {
    void dispatch(Command command , CommandResult resp);
}
