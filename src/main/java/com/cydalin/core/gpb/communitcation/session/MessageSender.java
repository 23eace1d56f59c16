/*
 * Send contract shared by SocketSession and SslSession; each encodes the message first.
 */
package com.cydalin.core.gpb.communitcation.session;

public interface MessageSender {

    void send(Object message) throws Exception;

}
