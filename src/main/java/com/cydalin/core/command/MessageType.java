package com.cydalin.core.command;

/**
 * CoAP message types of a command: only CON waits for a reply.
 */
public enum MessageType {
    CON, NON, ACK, RST
}
