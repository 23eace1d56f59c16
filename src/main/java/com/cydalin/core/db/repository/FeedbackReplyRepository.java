/*
 * Stores and looks up feedback messages in one greenDAO table, keyed by feedback id and by local
 * or server message id. Incoming batches go through saveReplies, which asks hasSentReply whether a
 * row with the same message id already has status 1, then either rewrites that row's content or
 * inserts a new row. Locally sent messages are matched later by local message id, so the server
 * message id, status, content or local file path can be copied back onto them. Every method is
 * static and shares one DAO fetched from EzDatabaseManager when the class loads.
 */
package com.cydalin.core.db.repository;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.EzDatabaseManager;
import com.cydalin.core.db.dao.FeedbackReplyInfoDao;

import java.util.List;

public class FeedbackReplyRepository {

    /**
     * This value is concatenated into CREATE_TRIGGER_SQL when the class initializes. With 12, a
     * feedback id that reaches 15 rows has its rows sorted by ctime descending, skips the newest
     * 12 and deletes the 3 oldest.
     */
    private static int MAX_FEEDBACK_COUNT = 12;

    private static FeedbackReplyInfoDao feedbackDao = EzDatabaseManager.getInstance().getFeedbackReplyInfoDao();

    /**
     * 触发器：同一feedback_id的记录多于MAX_FEEDBACK_COUNT条时，按ctime删除较旧的记录
     */
    private static final String CREATE_TRIGGER_SQL = "CREATE TRIGGER delete_feedback_if_more_than_12  " +
            "AFTER INSERT ON feedback BEGIN  DELETE FROM feedback WHERE (SELECT count(_id) from feedback " +
            "where feedback.feedback_id=new.feedback_id) >"+MAX_FEEDBACK_COUNT+" and feedback._id in " +
            "(SELECT feedback._id FROM feedback where feedback.feedback_id=new.feedback_id " +
            "order by ctime DESC limit (select count(_id) from feedback where " +
            "feedback.feedback_id=new.feedback_id) offset "+MAX_FEEDBACK_COUNT+"); END;";

    /**
     * Returns the newest row by ctime whose message type is "reply" for this feedback, or null
     * when there is none.
     */
    public static FeedbackReplyInfo getLatestReply(String feedbackId) {
        List<FeedbackReplyInfo> list = feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId), FeedbackReplyInfoDao.Properties.msgType.eq("reply"))
                .orderDesc(FeedbackReplyInfoDao.Properties.ctime).list();
        if (null == list || 0 >= list.size()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Returns the first row with this local message id in the feedback, or null when none matches.
     */
    public static FeedbackReplyInfo getByLocalMessageId(String feedbackId, int localMessageId) {
        List<FeedbackReplyInfo> list = feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId),FeedbackReplyInfoDao.Properties.localMessageid.eq(localMessageId)).list();
        if (null == list || 0 >= list.size()) {
            return null;
        }
        return list.get(0);
    }
    /**
     * Returns true once the DAO insert returns.
     */
    public static Boolean insertReply(FeedbackReplyInfo replyInfo){
        feedbackDao.insert(replyInfo);
        return true;
    }

    /**
     * pageNumber counts from zero. With 20 per page, page 2 uses offset 40 and yields rows 41 to
     * 60, newest first. Rows whose content type is "log" never appear in a page.
     */
    public static List<FeedbackReplyInfo> queryReplyPage(String feedbackId, int limitPerPage, int pageNumber){
        return feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId)
                ,FeedbackReplyInfoDao.Properties.contentType.notEq("log")).orderDesc(FeedbackReplyInfoDao.Properties.ctime)
                .limit(limitPerPage).offset(limitPerPage*pageNumber).list();
    }

    /**
     * Inserts the whole list in one transaction.
     */
    public static void insertReplies(List<FeedbackReplyInfo> replyInfos){
        feedbackDao.insertInTx(replyInfos,true);
    }

    /**
     * Same lookup as getByLocalMessageId, but by server message id.
     */
    public static FeedbackReplyInfo getByMessageId(String feedbackId, int messageId) {
        List<FeedbackReplyInfo> list = feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId),FeedbackReplyInfoDao.Properties.messageId.eq(messageId)).list();
        if (null == list || 0 >= list.size()) {
            return null;
        }
        return list.get(0);
    }

    public static List<FeedbackReplyInfo> listByFeedbackId(String feedbackId) {
        // Oldest first by ctime; hasSentReply scans this list.
        return feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId)).orderAsc(FeedbackReplyInfoDao.Properties.ctime).list();
    }


    public static void saveReplies(List<FeedbackReplyInfo> infoList) {
        //将消息保存到数据库中 首先先判断数据库中是否保存过对应的 message_id，
        //如果保存则将内容update到数据库中，负责insert
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Null entries are skipped. A reply is updated only when a stored row with the same
        // message id has status 1; otherwise a new row is inserted, even if an existing row with
        // another status shares that message id.
        for (FeedbackReplyInfo reply : infoList) {
            if (reply == null) continue;
            if (hasSentReply(reply)) {
                Logger.info("FeedbackController", "update:" + reply);
                FeedbackReplyRepository.updateContentByMessageId(reply);
            } else {
                Logger.info("FeedbackController", "insert:" + reply);
                insertReply(reply);
            }
        }
    }

    /**
     * Copies the server message id, status and content onto the row found by local message id.
     * Returns false and writes nothing when no row matches.
     */
    public static boolean updateByLocalMessageId(FeedbackReplyInfo replyInfo) {
        boolean update = false;
        FeedbackReplyInfo info = getByLocalMessageId(replyInfo.feedback_id, replyInfo.localMessageid);
        if (null != info) {
            info.message_id = replyInfo.message_id;
            info.status = replyInfo.status;
            info.content = replyInfo.content;
            feedbackDao.update(info);
            update = true;
        }
        return update;
    }

    public static int countByFeedbackId(String feedbackId){
        // Loads every row of the feedback just to return the list size, or 0 when there are none.
        List<FeedbackReplyInfo> list = feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId)).list();
        if (null == list || 0 >= list.size()) {
            return 0;
        }
        return list.size();
    }

    /**
     * Overwrites only the content of the row found by server message id, and returns false when no
     * such row exists.
     */
    public static boolean updateContentByMessageId(FeedbackReplyInfo replyInfo) {
        boolean update = false;
        FeedbackReplyInfo info = getByMessageId(replyInfo.feedback_id, replyInfo.message_id);
        if (null != info) {
            info.content = replyInfo.content;
            feedbackDao.update(info);
            update = true;
        }
        return update;
    }

    /**
     * Walks the rows newest first and returns the first one with status 1, or null when none has
     * it.
     */
    public static FeedbackReplyInfo findSucceededReply(String feedbackId) {
        FeedbackReplyInfo replyInfo = null;
        List<FeedbackReplyInfo> list = feedbackDao.queryBuilder().where(FeedbackReplyInfoDao.Properties.feedbackId.eq(feedbackId))
                .orderDesc(FeedbackReplyInfoDao.Properties.ctime).list();
        if (null == list || 0 >= list.size()) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).status == 1) {
                replyInfo = list.get(i);
                break;
            }
        }
        return replyInfo;
    }

    /**
     * Copies only localPath onto the row found by local message id, and returns false when no row
     * matches.
     */
    public static boolean updateLocalPath(FeedbackReplyInfo replyInfo) {
        boolean update = false;
        FeedbackReplyInfo info = getByLocalMessageId(replyInfo.feedback_id, replyInfo.localMessageid);
        if (null != info) {
            info.localPath = replyInfo.localPath;
            feedbackDao.update(info);
            update = true;
        }
        return update;
    }

    /**
     * Loads every row for the reply's feedback id and returns true only when one of them has the
     * same message id and status 1.
     */
    private static Boolean hasSentReply(FeedbackReplyInfo replyInfo) {
        List<FeedbackReplyInfo> replyInfos = listByFeedbackId(replyInfo.feedback_id);

        if (replyInfos == null || replyInfos.isEmpty()) return false;
        for (FeedbackReplyInfo info : replyInfos) {
            if (info == null) continue;
            if (replyInfo.message_id == info.message_id) {
                if (info.status == 1) return true;
            }
        }
        return false;
    }

}
