package com.cydalin.core.net.bean;

import com.cydalin.business.message.bean.UserMessage;

import java.util.List;

/**
 * Response envelope with status and msg, and the user's messages in result.
 */
public class MessageListResult {
    public int status;
    public String msg;
    public List<UserMessage> result;

    public List<UserMessage> getResult() {
        return result;
    }
}
