package com.cydalin.core.command.client;

import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.CommandChannel;
import com.cydalin.core.command.api.CommandSender;
import com.cydalin.core.command.api.ReplyReceiver;
import com.cydalin.core.connection.command.CommandRouter;

/**
 * The class is just like a queue. Check the command and
 * dispatch it down, up with the help of command channels.
 */
public class CommandQueue implements CommandSender, ReplyReceiver {
    /**
     * Set through setCommandManager; it must be set before any send or reply, since every response
     * path uses it without a null check.
     */
    private CommandManager commandManager;

    public CommandQueue() {
        /**
         * register itself as the command receiver to the command router,
         * after that, you can receive data though it.
         */
        CommandRouter.getInstance().setCommandListener(this);
    }

    /**
     * send command which has response callback
     *
     * @param command Command Object
     * @param sender  Send Channel
     */
    private void sendWithCallback(final Command command, CommandChannel sender) {
        /**the response of the command comes back through this callback*/
        sender.sendWithCallback(command, new ResultCallback<CommandResult>() {
            public void onResult(int code, CommandResult result) {
                /**once response comes here, the payload is parsed
                 * and the result is handed to the response handler.*/
                handleResponse(command, result);

            }

            @Override
            public void onResultCallback(int code, CommandResult result) {
                // Both callback entry points lead to the same response handling.
                onResult(code, result);
            }

        });

    }

    /**
     * handle the response, just give it to the user. the result
     * from the connection only carries the raw data but not a specific
     * {@link ResPayload}, you must make it specified from the raw data
     *
     * @param command command
     * @param result  {@link CommandResult}
     */
    private void handleResponse(Command command, CommandResult result) {
        // Only a successful result carrying raw data gets a typed payload; any other result is
        // dispatched exactly as received.
        if (result.isSuccess() && result.payload != null && result.payload.rawData != null) {
            ResPayload payload = null; /*the payload should be set to the result*/

            /**
             * check if there is a specified paylod in the command,
             * if so, invoke the fromJson method of it to specific
             * the payload.*/
            if (command.getPayload() != null && command.getPayload().newResPayload() != null) {
                // The command's payload supplies an empty response object that parses the raw
                // data, so its type decides the payload class the caller receives.
                payload = (ResPayload) command.getPayload().newResPayload().fromJson(result.payload.rawData);
            }

            // Falls back to a plain ResPayload when there is no typed payload or parsing gives
            // null, so a successful result never reaches the handler without one.
            if (payload == null) {
                Logger.debug("CmdQueue", "cmd#" + command.getSeq() + " no respayload");
                payload = new ResPayload();
            }

            // The raw data is copied onto the typed payload so callers can still read the original
            // reply.
            payload.rawData = result.payload.rawData;
            result.payload = payload;
            result.text = payload.getPayloadString();
        }

        commandManager.getResponseHandler().dispatch(command, result);
    }

    /**
     * Select an appropriate sender for the Command which means
     * the channel that will be used to send the command.
     * The channel is chosen by the channel type of the command.
     *
     * @param cmd Command Object
     * @return {@link CommandChannel CommandChannel}
     */
    private CommandChannel selectSender(Command cmd) {
        CommandChannel sender = null;
        // LocalWifi, Remote and Auto all go through the command router; any other channel type
        // leaves the sender null.
        switch (cmd.getChannelType()) {
            case LocalWifi:
            case Remote:
            case Auto: {
                sender = CommandRouter.getInstance();
            }
            break;
        }

        return sender;
    }

    private void sendWithoutCallback(Command command, CommandChannel sender) {
        sender.send(command);
        // No reply is awaited, so the command is finished as soon as it is handed to the channel.
        command.finish();
    }

    /**
     * send command
     *
     * @param command command object
     * @see Command
     */
    @Override
    public void send(Command command) {
        // An invalid command is never sent; it is answered locally with code 1001 through the
        // normal response path, so its target must still be non-null.
        if (!command.isValid()) {
            handleResponse(command, new CommandResult(1001,
                    command.getSeq(),
                    command.getTarget().id));
            return;
        }

        /**select the sender for the command*/
        CommandChannel sender = selectSender(command);
        if (sender == null) {
            Logger.error("CmdQueue", "no appropriate sender");
            // Without a sender the command is finished with no callback at all.
            command.finish();

        }
        else {
            command.markSent();
            // Only CON commands wait for a reply through the callback; every other type is
            // finished right after sending.
            switch (command.getMessageType()) {

                case CON:
                    sendWithCallback(command, sender);
                    break;

                default:
                    sendWithoutCallback(command, sender);
                    break;
            }

        }
    }

    @Override
    public void setCommandManager(CommandManager manager) {
        commandManager = manager;
    }

    @Override
    public void receiveReply(CommandResult result) {
        // Replies are matched to commands by seq; an unknown seq is logged and dropped.
        Command command = commandManager.findCommand(result.seq);
        if (command == null) {
            Logger.error("CmdQueue", "no cmd#" + result.seq);
            return;
        }

        handleResponse(command, result);
    }
}
