/*
 * Follows the add-device path from AddDeviceView's button through ScanDeviceActivity to its help
 * page. It checks the door lock record search as a static filter and steps through the threat
 * password page. Page changes go through startNext, which takes the intent Robolectric recorded
 * and builds the next activity from it.
 */
package com.cydalin.ui.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.bean.DoorlockRecord;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.device.view.CustomGridPasswordView;
import com.cydalin.ui.device.view.DoorlockInputPwdView;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.view.AddDeviceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a device from the "no device yet" block, and the door lock record search rule.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceAndLockTest {

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Robolectric keeps started intents in a queue; this takes the next one, which is null
        // when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The page is built from the recorded intent so it sees the same extras; the main looper
        // then runs what set-up posted.
        T page = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Job: the add button opens the scan page, which scans at once, stops on demand with the found count and shows the guide pages. */
    @Test
    public void addButtonOpensTheScanPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AddDeviceView addView = new AddDeviceView(home);
        addView.findViewById(R.id.btn_view_add_dev).performClick();
        ScanDeviceActivity scan = startNext(home, ScanDeviceActivity.class);

        TextView operate = (TextView) scan.findViewById(R.id.btOperate);
        // Scanning starts when the page opens, and the button then reads the stop text.
        assertTrue(scan.isScanning());
        assertEquals(scan.getString(R.string.scan_stop), operate.getText().toString());
        // Stopping ends the round: the button reads the start text and the loading text shows a
        // found count of 0.
        operate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scan.isScanning());
        assertEquals(scan.getString(R.string.scan_start), operate.getText().toString());
        // the round's end shows the found count, not a failure
        assertEquals(scan.getString(R.string.scan_found_count, 0),
                ((TextView) scan.findViewById(R.id.tvScanLoading)).getText().toString());

        ((ViewPager) scan.findViewById(R.id.vpDeclare)).setCurrentItem(3);
        // After moving to page 3, that tab has blue_normal and tab 0 has gray_d.
        assertEquals(scan.getResources().getColor(R.color.blue_normal), scan.tabs[3].getCurrentTextColor());
        assertEquals(scan.getResources().getColor(R.color.gray_d), scan.tabs[0].getCurrentTextColor());

        scan.findViewById(R.id.tv_add_dev_help).performClick();
        startNext(scan, AddDeviceHelpActivity.class);
    }

    private static DoorlockRecord record(String user, int lockUserId) {
        DoorlockRecord r = new DoorlockRecord();
        r.username = user;
        r.lock_user_id = lockUserId;
        r.ctime = "2026-12-01 08:00:00";
        return r;
    }

    /** A search matches a user name that holds the keyword, or a lock user number equal to it. */
    @Test
    public void recordSearchMatchesNameOrUserNumber() {
        // The first two records have names holding "nna"; the third has no user name and only lock
        // user 21.
        List<DoorlockRecord> records = Arrays.asList(record("Anna", 3), record("Hanna", 12), record(null, 21));
        // The null name is skipped rather than matched, so "nna" finds 2.
        assertEquals(2, SearchDoorlockRecordActivity.match(records, "nna").size());
        assertEquals(1, SearchDoorlockRecordActivity.match(records, "21").size());
        // "2" occurs in 12 and 21 but equals neither, and no name holds it, so numbers match only
        // when they are equal.
        assertEquals(0, SearchDoorlockRecordActivity.match(records, "2").size());
        // A blank keyword matches nothing.
        assertEquals(0, SearchDoorlockRecordActivity.match(records, "  ").size());
    }

    private static void type(CustomGridPasswordView grid, String digits) {
        // Clears the grid, then appends one digit at a time, as typing would.
        grid.clearPassword();
        for (char c : digits.toCharArray()) {
            grid.setPasswordAppend(String.valueOf(c));
        }
    }

    /** Threat password: six digits are needed to go on, and the repeat must match the first entry. */
    @Test
    public void threatPasswordNeedsSixDigitsEnteredTwice() {
        // The page looks the device up by its deviceId extra, so lock-9 is added to DeviceCenter
        // first.
        DeviceCenter.getInstance().addDevice(DeviceCategory.DoorLock.createDevice("lock-9", 0));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DoorlockThreadPwdActivity.class)
                .putExtra("deviceId", "lock-9");
        DoorlockThreadPwdActivity page = Robolectric.buildActivity(DoorlockThreadPwdActivity.class, intent).setup().get();
        CustomGridPasswordView grid = (CustomGridPasswordView) ((DoorlockInputPwdView) page.findViewById(R.id.pwdview)).getChildAt(0);
        android.view.View next = page.findViewById(R.id.tag_title_right_tv);

        type(grid, "12345");
        next.performClick();
        // Five digits keep the page at step 1.
        assertEquals(1, page.step);

        type(grid, "123456");
        next.performClick();
        // Six digits move it to step 2 and empty the grid for the repeat.
        assertEquals(2, page.step);
        assertEquals("", grid.getPassword());

        type(grid, "654321");
        next.performClick();
        assertEquals(2, page.step);
        // A repeat that differs keeps step 2, stores no second password and clears the grid again.
        assertEquals(null, page.secondPwd);
        assertEquals("", grid.getPassword());
    }
}
