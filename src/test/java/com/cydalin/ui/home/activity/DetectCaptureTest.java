/*
 * Checks that a camera capture message leads to the capture page. The test saves user 8 and an
 * inbox message for that user whose go_v and data point at a picture file. It opens the alarm
 * dialog through ActivityNavigator and builds one row of the dialog's list. The row's
 * captured-image view is clicked, and the capture page is built from the recorded intent and
 * checked for its pager and its one-of-one hint.
 */
package com.cydalin.ui.home.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.IPCDetectCaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a camera's detection capture, opened from its alarm message: the captured picture's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectCaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmCaptureOpensTheCapturedPicture() {
        User user = new User();
        user.user_id = 8;
        UserDbManager.saveUser(user);
        EZMessage capture = new EZMessage();
        capture.setUserId(8);
        capture.setHomeId(3);
        capture.setLevel(4);
        capture.setMsgType(1);
        capture.setSubType(4);
        capture.setTitle("Motion at the porch");
        // The go_v value and the JSON data with its capinfo path are what the row reads to show
        // the captured-image view.
        capture.setGo_v("EVENT_CAPT_IMG");
        capture.setData("{\"type\":\"1\",\"capinfo\":\"file:///sdcard/ipc/capture_1.jpg\"}");
        capture.setCt(System.currentTimeMillis());
        capture.setInbox(true);
        capture.setSeen(0);
        capture.setRead(0);
        MsgManager.getInstance(app).insertMessages(Arrays.asList(capture));

        ActivityNavigator.startAlarmDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        AlarmDialogActivity dialog = Robolectric.buildActivity(AlarmDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs the dialog's posted work so the list has its rows before one is built.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) dialog.findViewById(R.id.message_list)).getRefreshableView();
        // The row is built straight from the adapter, at the first position past the headers, with
        // no view to reuse.
        View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_captured_image).getVisibility());
        item.findViewById(R.id.iv_captured_image).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IPCDetectCaptureActivity.class.getName(), next.getComponent().getClassName());
        IPCDetectCaptureActivity page = Robolectric.buildActivity(IPCDetectCaptureActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewpager_ipcdetect).getVisibility());
        // The hint reads the current and total picture counts: one picture gives "1/1".
        assertEquals("1/1", ((TextView) page.findViewById(R.id.tv_ipcdetect_hint)).getText().toString());
    }
}
