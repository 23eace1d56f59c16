/*
 * Tests the album screens built on AlbumManager. Items set statically on AlbumManager feed the
 * pager activity, so setSourceItems must run before the pager is built. The list activity is
 * checked across recreate() after its storage permissions are granted. AlbumManager.loadPages is
 * checked for grouping items into pages by day. The helpers make picture items stored on the
 * camera at fixed times.
 */
package com.cydalin.ui.ipc.album;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ipc.activity.IPCAlbumListActivity;
import com.cydalin.ui.ipc.activity.IPCAlbumPagerActivity;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera album: the pager over the album's files as the list opens it, and the paging of the
 * list by day.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** Job: open the third-but-one file of the album in the pager and swipe to the next. */
    @Test
    public void pagerShowsTheOpenedFileAndFollowsSwipes() {
        // The pager is given only the device id, so the camera is registered in DeviceCenter
        // first.
        DeviceCenter.getInstance().addDevice(DeviceCategory.IPC.createDevice("IPC-ALBUM", 5301));
        List<AlbumItem> items = new ArrayList<>();
        // The sizes come out as 512 << i, that is 512, 1024 and 2048. The asserts expect index 1
        // to show as 1.00M and index 2 as 2.00M.
        for (int i = 0; i < 3; i++) {
            items.add(item("Snapshot " + i, 0L, 512L << i));
        }
        AlbumManager.setSourceItems(items);

        // Opening at position 1 shows the indicator 2/3, because the indicator counts from one.
        IPCAlbumPagerActivity pager = Robolectric.buildActivity(IPCAlbumPagerActivity.class,
                IPCAlbumPagerActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "IPC-ALBUM"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pager.isFinishing());
        assertEquals("2/3", text(pager, R.id.page_indicator));
        assertEquals("Size: 1.00M", text(pager, R.id.size_text));
        assertEquals("Stored on: SD card", text(pager, R.id.storage_text));

        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idling lets the page-change callback run. Only after it do the indicator and the size
        // text show the third item.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(pager, R.id.page_indicator));
        assertEquals("Size: 2.00M", text(pager, R.id.size_text));
    }

    /** Job: the album list turned (the system makes the page again) keeps one list, still of the camera. */
    @Test
    public void listTurnedKeepsOneListOfTheCamera() {
        DeviceCenter.getInstance().addDevice(DeviceCategory.IPC.createDevice("IPC-TURN", 5301));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // recreate() destroys and rebuilds the page as a rotation would. The page must not end up
        // holding a second list fragment, and it must still find the camera through the id in its
        // intent, which is why no no-camera toast is expected.
        IPCAlbumListActivity page = Robolectric.buildActivity(IPCAlbumListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCAlbumListActivity.class).putExtra("deviceId", "IPC-TURN"))
                .setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, page.getFragmentManager().getFragments().size());
        assertNotEquals(page.getString(R.string.toast_no_camera), ShadowToast.getTextOfLatestToast());
    }

    /** Files are grouped by day, newest day first, and each day is cut into rows of four. */
    @Test
    public void listPagesEachDayInRowsOfFourNewestDayFirst() {
        AlbumManager manager = new AlbumManager(null, RuntimeEnvironment.getApplication());
        // Calendar months count from zero, so the named constant is used. Both times fall at 9:00
        // on consecutive days.
        long monday = time(2026, Calendar.MARCH, 2, 9);
        long tuesday = time(2026, Calendar.MARCH, 3, 9);
        // The data is six Monday items one minute apart plus one Tuesday item. Tuesday comes first
        // as a page of one item. Monday splits into rows of 4 and 2, which gives 3 pages. Only the
        // first row of each day has showHeader set. The second Monday row begins with m4, so items
        // stay in ascending time within a day.
        for (int i = 0; i < 6; i++) {
            manager.loader.getItems().add(item("m" + i, monday + i * 60000L, 1));
        }
        manager.loader.getItems().add(item("t0", tuesday, 1));

        List<AlbumGroup> pages = manager.loadPages();

        assertEquals(3, pages.size());
        assertEquals(tuesday, pages.get(0).time);
        assertEquals(1, pages.get(0).items.size());
        assertTrue(pages.get(0).showHeader);
        assertEquals(4, pages.get(1).items.size());
        assertTrue(pages.get(1).showHeader);
        assertEquals(2, pages.get(2).items.size());
        assertFalse(pages.get(2).showHeader);
        assertEquals("m4", pages.get(2).items.get(0).getTitle());
        // countItems adds up the items over all pages: 1 + 4 + 2 = 7.
        assertEquals(7, manager.countItems(pages));
    }

    /**
     * Every item is a picture stored on the camera, which the pager labels SD card. The time is
     * set directly on the field, and the size goes to setFileSize unchanged.
     */
    private static AlbumItem item(String title, long time, long sizeKb) {
        AlbumItem item = new AlbumItem();
        item.setTitle(title);
        item.setType(IPCAlbumEntry.TYPE_PICTURE);
        item.setUrl("/sdcard/" + title + ".jpg");
        item.setStorageLocationType(IPCAlbumEntry.LOCATION_TYPE_IPC);
        item.setFileSize(sizeKb);
        item.time = time;
        return item;
    }

    /**
     * clear() zeroes every field first, so seconds and milliseconds from the current time never
     * leak in and equal inputs give equal timestamps.
     */
    private static long time(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    /**
     * Reads the text of a view on the pager, which must be a TextView.
     */
    private static String text(IPCAlbumPagerActivity pager, int id) {
        return ((TextView) pager.findViewById(id)).getText().toString();
    }
}
