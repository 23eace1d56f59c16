/*
 * Holds one reply in a feedback conversation as a mutable bean whose fields are public and also
 * reachable through getters and setters. The full constructor takes boxed Integer values for
 * message_id, status and localMessageid and unboxes them into int fields. The other two
 * constructors leave every field at its Java default except status, which starts at 1. toString
 * prints every field in one bracketed line.
 */
package com.cydalin.business.feedback.bean;

public class FeedbackReplyInfo {

    public Long id;
    /*反馈id*/
    public String feedback_id;
    /*消息id*/
    public int message_id;
    /*内容类型*/
    public String content_type;
    /*内容*/
    public String content;
    /*时间*/
    public String ctime;
    /*回复者*/
    public String reply_user;
    /*回复消息类型*/
    public String type;
    /*本地路径*/
    public String localPath;
    /*本地消息ID*/
    public int localMessageid;

    /**
     * Starts at 1 for the no-argument and id-only constructors; the full constructor and setStatus
     * overwrite it.
     */
    public int status = 1;



    public FeedbackReplyInfo() {

    }

    public FeedbackReplyInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order is not field order: type comes before ctime, and status comes before
     * localMessageid, so positional callers must follow this signature.
     */
    public FeedbackReplyInfo(Long id, String feedback_id, Integer message_id,
                             String content_type, String content, String type,
                             String ctime, String reply_user, String localPath, Integer status, Integer localMessageid) {
        this.id = id;
        this.feedback_id = feedback_id;
        // Auto-unboxing happens here and again for status and localMessageid, so a null Integer
        // for any of the three throws NullPointerException.
        this.message_id = message_id;
        this.content_type = content_type;
        this.content = content;
        this.ctime = ctime;
        this.reply_user = reply_user;
        this.type = type;
        this.localPath = localPath;
        this.status = status;
        this.localMessageid = localMessageid;
    }

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getFeedback_id() {
        return feedback_id;
    }

    public Long getId() {
        return id;
    }

    public int getLocalMessageid() {
        return localMessageid;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getMessage_id() {
        return message_id;
    }

    public String getReply_user() {
        return reply_user;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalMessageid(int localMessageid) {
        this.localMessageid = localMessageid;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // The id is labelled "_id" in the output, unlike the field name.
        return "FeedbackReplyInfo [_id=" + id + ", feedback_id="
                + feedback_id + ", message_id=" + message_id
                + ", content_type=" + content_type + ", content=" + content
                + ", type=" + type + ", ctime=" + ctime
                + ", reply_user=" + reply_user + ", localPath=" + localPath
                + ", status=" + status + ", localMessageid="
                + localMessageid + "]";
    }
}
