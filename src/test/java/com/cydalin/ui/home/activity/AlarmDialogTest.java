/*
 * Checks the alarm dialog and the message notifier under Robolectric. The first test saves a user
 * and a level-4 message for that user through MsgManager, then asks ActivityNavigator for the
 * alarm dialog. It builds the dialog from the recorded intent and checks the list, the banner and
 * the single row. The second test checks that the notifier starts the dialog from the
 * application's context once every screen is closed. The third test checks that a warning dialog
 * finishes itself when it starts again after an alarm dialog has come up over it.
 */
package com.cydalin.ui.home.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.usr.activity.WarningMessageDialogActivity;
import com.cydalin.ui.usr.utils.MsgNotifier;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm dialog lists the user's alarm messages under a banner for the highest level present.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dangerMessageIsListedUnderTheBanner() {
        User user = new User();
        user.user_id = 90007;
        // The message's userId matches this saved user.
        UserDbManager.saveUser(user);
        EZMessage danger = new EZMessage();
        danger.setUserId(90007);
        danger.setHomeId(3);
        danger.setLevel(4);
        danger.setMsgType(1);
        danger.setSubType(4);
        danger.setTitle("Smoke in the kitchen");
        danger.setText("The smoke sensor went off");
        danger.setCt(System.currentTimeMillis());
        // The message is in the inbox and is neither seen nor read, so the dialog should list it.
        danger.setInbox(true);
        danger.setSeen(0);
        danger.setRead(0);
        MsgManager.getInstance(app).insertMessages(Arrays.asList(danger));

        // A plain activity set up as host only gives the navigator a context; the dialog itself is
        // built next from the intent it asked for.
        ActivityNavigator.startAlarmDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmDialogActivity.class.getName(), asked.getComponent().getClassName());
        AlarmDialogActivity dialog = Robolectric.buildActivity(AlarmDialogActivity.class, asked).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) dialog.findViewById(R.id.message_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alarm_level_banner).getVisibility());
        // The count comes from the adapter under the list's header, so the one row is the saved
        // message.
        assertEquals(1, ((android.widget.HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void dangerMessageWithNoScreenOpenStartsTheAlarmDialog() {
        // The alarm dialog was seen and closed: no screen of the app is open any more.
        Robolectric.buildActivity(AlarmDialogActivity.class).setup().pause().stop().destroy();
        // Drops the intents recorded so far, so the next one read can only come from the notifier.
        shadowOf(app).clearNextStartedActivities();
        EZMessage danger = new EZMessage();
        danger.setLevel(4);
        danger.setTitle("Smoke in the kitchen");

        // The message manager hands the notifier the application's context.
        new MsgNotifier().onDangerMessage(app, danger);

        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmDialogActivity.class.getName(), asked.getComponent().getClassName());
    }

    @Test
    public void warningShownAgainAsTheAlarmDialogClosesFinishesItself() {
        // The navigator is asked to open the warning dialog with its title, text and level; its
        // recorded intent then builds the warning activity.
        ActivityNavigator.startWarningMessageDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                "Window open", "The window sensor went off", 3);
        ActivityController<WarningMessageDialogActivity> warning = Robolectric.buildActivity(
                WarningMessageDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // An alarm dialog comes up over the warning and is then closed: the warning starts again.
        warning.pause().stop();
        // The alarm dialog is paused but not destroyed, so it is still alive when the warning
        // restarts.
        Robolectric.buildActivity(AlarmDialogActivity.class).setup().pause();
        warning.restart().start();
        // Restarting and starting the warning must make it finish itself.
        assertTrue(warning.get().isFinishing());
    }
}
