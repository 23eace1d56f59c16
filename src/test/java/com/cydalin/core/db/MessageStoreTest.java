/*
 * Stores a message parsed from a push payload for user 7 and reads it back by home. It then checks
 * the fields the parser filled, marks the message read and checks that the count falls from 1 to
 * 0. A feedback reply is inserted and listed again by its feedback id. A second test shows that an
 * empty id array marks nothing read. Each test initialises AppContext before it touches any
 * repository.
 */
package com.cydalin.core.db;

import android.app.Application;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.business.message.PushMessageParser;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.repository.FeedbackReplyRepository;
import com.cydalin.core.db.repository.MessageRepository;
import com.cydalin.main.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app database (greenDAO over "ez-db"): a pushed message is stored and read back with its
 * home, level and event, then marked read; a feedback message is stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageStoreTest {

    @Test
    public void pushedMessagesAndFeedbackAreStoredAndReadBack() {
        AppContext.getInstance().init((Application) RuntimeEnvironment.getApplication());
        EZMessage danger = EZMessage.fromPushMessage(new PushMessageParser(
                "{\"t\":\"ntc\",\"id\":41,\"ct\":\"2026-01-02 10:00:00\",\"ex\":{\"go\":\"custom\",\"custom_go\":\"EVENT_CAPT_IMG\","
                        + "\"home_id\":\"501\",\"level\":\"4\",\"type\":\"1\",\"capinfo\":\"snap-1.jpg\",\"title\":\"Motion\"},"
                        + "\"bd\":{\"sid\":3,\"box\":true,\"remind\":true}}").parse());
        // The user id is set after parsing and is the first key of the listing and the counts
        // below; the home id 501 comes from the payload's home_id.
        danger.setUserId(7);
        MessageRepository repo = MessageRepository.getInstance();
        repo.insertMessages(Arrays.asList(danger));

        // With null as the device argument, the single row stored for user 7 and home 501 comes
        // back.
        List<EZMessage> back = repo.listByHomeAndDevices(7, 501, null);
        assertEquals(1, back.size());
        EZMessage m = back.get(0);
        assertEquals(41, m.getMsgId());
        assertEquals("EVENT_CAPT_IMG", m.getGo_v());
        assertTrue(m.isDanger() && m.isCaptureImgMsg() && m.isImgCapType());
        assertEquals("snap-1.jpg", m.getImgCapInfo());
        assertTrue(m.getInbox());
        // The count falls from 1 to 0 once the message is marked read, so with these arguments it
        // counts unread messages only.
        assertEquals(1, repo.countByConditions(7, 501, null, false));

        repo.markReadByIds(new long[]{m.get_ID()});
        assertEquals(0, repo.countByConditions(7, 501, null, false));

        FeedbackReplyInfo sent = new FeedbackReplyInfo();
        sent.setFeedback_id("fb-7");
        sent.setMessage_id(1);
        sent.setContent_type("text");
        sent.setContent("the door lock beeps");
        sent.setCtime("2026-01-02 10:01:00");
        // The reply goes in through the static repository method and is found again by its
        // feedback id "fb-7".
        FeedbackReplyRepository.insertReply(sent);
        List<FeedbackReplyInfo> replies = FeedbackReplyRepository.listByFeedbackId("fb-7");
        assertEquals(1, replies.size());
        assertEquals("the door lock beeps", replies.get(0).getContent());
    }

    @Test
    public void emptyIdListMarksNoMessageRead() {
        AppContext.getInstance().init((Application) RuntimeEnvironment.getApplication());
        // A bare message with only user, home and read flag 0 set is counted; user 8 and home 502
        // keep it apart from the first test's row.
        EZMessage unread = new EZMessage();
        unread.setUserId(8);
        unread.setHomeId(502);
        unread.setRead(0);
        MessageRepository repo = MessageRepository.getInstance();
        repo.insertMessages(Arrays.asList(unread));

        // An empty id array must leave the row unread, so the count stays at 1.
        repo.markReadByIds(new long[0]);
        assertEquals(1, repo.countByConditions(8, 502, null, false));
    }
}
