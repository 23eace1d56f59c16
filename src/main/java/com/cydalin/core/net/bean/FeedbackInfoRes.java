/*
 * Response holder for FeedbackReplyInfo entries; unlike its sibling holders, status here is a
 * String, not an int.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;

import java.util.List;

public class FeedbackInfoRes {

    public String status;

    public String msg;

    public List<FeedbackReplyInfo> result;

    @Override
    public String toString() {

        return "FeedbackInfoRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
    }

}
