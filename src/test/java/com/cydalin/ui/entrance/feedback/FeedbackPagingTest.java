/*
 * Tests how the feedback screen's presenter pages replies into the pull-to-refresh list. The tests
 * build the activity, take its presenter and feed it reply lists made by replies. They then read
 * the rows back from the adapter wrapped under the list's header. The first test checks how the
 * presenter trims and orders pages; the second checks which texts a deleted reply leaves on
 * screen.
 */
package com.cydalin.ui.entrance.feedback;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.entrance.activity.FeedBackActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paging of the feedback conversation: a first load shows only its last ten replies, a
 * load-more page (newest first) goes before them in time order, and an empty page changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPagingTest {

    @Test
    public void firstLoadKeepsTheLastTenAndOlderPagesGoFirst() {
        CloudServer.start();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        FeedbackPresenter presenter = (FeedbackPresenter) activity.getPresenter();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_feedback_list)).getRefreshableView();

        // replies(0, 25) gives r0 to r24; keeping the last ten leaves r15 at row 0 and r24 at row
        // 9.
        presenter.showReplies(replies(0, 25), 3, false);
        assertEquals(10, rows(list).getCount());
        assertEquals("r15", content(list, 0));
        assertEquals("r24", content(list, 9));

        // replies(10, 15) gives r10 to r14, and reversing them makes the newest-first order a
        // load-more page arrives in.
        List<FeedbackReplyInfo> older = replies(10, 15);
        Collections.reverse(older);
        presenter.showReplies(older, 1, false);
        // The five older replies go before the ten shown, in time order, so row 0 is r10 and row 5
        // is the earlier first row r15, for 15 rows in all.
        assertEquals(15, rows(list).getCount());
        assertEquals("r10", content(list, 0));
        assertEquals("r15", content(list, 5));

        // An empty page must leave all 15 rows as they were.
        presenter.showReplies(new ArrayList<FeedbackReplyInfo>(), 1, false);
        assertEquals(15, rows(list).getCount());
    }

    /** Job: a reply deleted on the server (status 3) in the conversation gets no row; the others show. */
    @Test
    public void deletedReplyGetsNoRowAndTheOthersShow() {
        CloudServer.start();
        // visible() attaches the window so the list lays out its child views, which the text scan
        // below reads.
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().visible().get();
        FeedbackPresenter presenter = (FeedbackPresenter) activity.getPresenter();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_feedback_list)).getRefreshableView();

        List<FeedbackReplyInfo> replies = replies(0, 3);
        replies.get(1).status = 3;
        presenter.showReplies(replies, 3, false);
        // Runs the work the presenter posted to the main looper, so the rows are laid out before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The deleted reply still counts as a row in the adapter; only its text must be missing
        // from the shown views.
        assertEquals(3, rows(list).getCount());
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collectTexts(list.getChildAt(i), shown);
        }
        assertTrue(shown.toString(), shown.contains("r0") && shown.contains("r2") && !shown.contains("r1"));
    }

    /**
     * Walks the view tree depth first and adds the text of each TextView it finds to out.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The app's rows, under the pull-to-refresh list's header. */
    private static android.widget.ListAdapter rows(ListView list) {
        // The header the pull-to-refresh list adds is not in the wrapped adapter, so position 0
        // there is the first reply.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String content(ListView list, int position) {
        return ((FeedbackReplyInfo) rows(list).getItem(position)).content;
    }

    /**
     * From is inclusive and to is exclusive. Every reply gets the same time, so only list order
     * tells them apart.
     */
    private static List<FeedbackReplyInfo> replies(int from, int to) {
        List<FeedbackReplyInfo> list = new ArrayList<FeedbackReplyInfo>();
        for (int i = from; i < to; i++) {
            FeedbackReplyInfo reply = new FeedbackReplyInfo();
            reply.content = "r" + i;
            reply.content_type = "text";
            reply.type = "feedback";
            reply.ctime = "2026-01-01 10:00:00";
            list.add(reply);
        }
        return list;
    }
}
