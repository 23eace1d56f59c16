/*
 * Checks the main screen's Devices and Zones tabs under Robolectric, starting from a home built in
 * a CloudAccount as maps of zones and devices. After a GpbClient login the MainActivity is set up
 * and driven by clicks. The tests poll with CloudAccount.await until the views reflect the data.
 * texts gathers every TextView's text under a view, and rows counts the list rows that are
 * DeviceListItem views. tearDown destroys the activity and resets the GpbClient and GroupNode
 * singletons so the next test starts without them.
 */
package com.cydalin.ui.entrance.activity;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.adapter.DeviceListItem;
import com.cydalin.ui.device.view.BaseFilterView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's Devices tab lists the home's devices, each with its zone, under their coloured
 * counts, and its filter narrows the list; the left menu's rows read as words; the Zones tab shows
 * each zone once, with its device count.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Held in a field so tearDown can destroy the activity. It stays null if a test fails before
     * building it.
     */
    private ActivityController<MainActivity> mainScreen;

    @After
    public void tearDown() {
        // the main screen goes, as when the user leaves it: a later test's devices reach no stale listener
        if (mainScreen != null) {
            mainScreen.destroy();
        }
        // Both singletons outlive a test, so they are disconnected and reset here after each one.
        GpbClient.getInstance().disconnect();
        GroupNode.reset();
    }

    @Test
    public void devicesTabListsAndFiltersAndZonesTabCounts() throws Exception {
        CloudAccount me = new CloudAccount();
        // Two devices are placed in the hall, and lamp-32 gets zone 0, which is in no zone.
        int zone = addHall(me);
        me.home.devices.add(device("lamp-31", DeviceCategory.LedLight, zone));
        me.home.devices.add(device("lamp-32", DeviceCategory.LedLight, 0));
        me.home.devices.add(device("lock-33", DeviceCategory.DoorLock, zone));
        signIn(me);

        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // three_tab_rl is clicked to show the Devices tab.
        main.findViewById(R.id.three_tab_rl).performClick();
        // The list view may not exist right after the click, so the test waits for it before the
        // cast below.
        CloudAccount.await(() -> main.findViewById(R.id.device_listview) != null);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.device_listview)).getRefreshableView();
        CloudAccount.await(() -> rows(list) == 3);
        // The lamp in no zone reads so, not as in the home's zone.
        CharSequence lampZone = null;
        // Finds lamp-32's row by its text, since device() uses the id as the name, and reads that
        // row's zone label.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).toString().contains("lamp-32")) lampZone = ((TextView) row.findViewById(R.id.txtGroup)).getText();
        }
        // String.valueOf turns a missing row's null into "null", so the assertion fails with a
        // readable value instead of throwing.
        assertEquals(main.getString(R.string.device_set_name), String.valueOf(lampZone));
        // A pull shows the counts, the numbers coloured: "3 devices, online/offline 0/3, 0 low battery".
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.device_listview);
        refresh.setRefreshing();
        // After setRefreshing the header's first child carries the hint text; the cast assumes
        // that child is a TextView.
        CharSequence hint = ((TextView) refresh.getChildAt(0)).getText();
        assertTrue(hint.toString(), hint.toString().contains("3 devices, online/offline 0/3, 0 low battery"));
        // The spans are counted over the whole hint, so the check needs exactly three coloured
        // spans wherever they lie.
        assertEquals(3, ((Spanned) hint).getSpans(0, hint.length(), ForegroundColorSpan.class).length);

        // The filter: door locks only.
        main.findViewById(R.id.device_titlebar).findViewById(R.id.tag_title_right_btn).performClick();
        // Runs the pending fragment transaction now, so the filter dialog can be found by its tag
        // at once.
        main.getFragmentManager().executePendingTransactions();
        DialogFragment filter = (DialogFragment) main.getFragmentManager().findFragmentByTag("devFilter");
        BaseFilterView<?> kinds = (BaseFilterView<?>) filter.getView().findViewById(2131363143);
        // Tags are tried from 0 up to the checked list's size plus 10, so with 5 items checked,
        // tags 0 to 14. Missing boxes are skipped, and only the DoorLock box is clicked, which
        // unchecks it if it was checked.
        for (int i = 0; i < kinds.getCheckedItemList().size() + 10; i++) {
            View box = kinds.findViewWithTag(i);
            if (box != null && kinds.getItem(i) == DeviceCategory.DoorLock) ((CheckBox) box).performClick();
        }
        filter.getView().findViewById(2131363146).performClick();
        // The count is read straight after the confirm click with no wait; only lock-33 is
        // expected to remain.
        assertEquals(1, rows(list));

        // The left menu, from the title's left button: each row reads as a word.
        main.findViewById(R.id.device_titlebar).findViewById(R.id.tag_title_btn_left_root).performClick();
        main.getFragmentManager().executePendingTransactions();
        View menu = main.getFragmentManager().findFragmentByTag("leftmenu").getView();
        for (int row : new int[]{R.id.family_layout, R.id.zone_layout, R.id.message_report_layout, R.id.msg_box_layout,
                R.id.supports_layout, R.id.about_layout}) {
            // get(0) throws if a row holds no TextView, so each listed row must contain at least
            // one.
            assertTrue(texts(menu.findViewById(row)).get(0).length() > 0);
        }

        main.findViewById(R.id.two_tab_rl).performClick();
        // "2 devices" is the hall's count: lamp-31 and lock-33. lamp-32 is in no zone.
        CloudAccount.await(() -> texts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.toString().equals("2 devices")));
        // Each zone shows once.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.zone_list)).getAdapter().getItemCount());
    }

    @Test
    public void zonesTabShowsTheAddDeviceViewOnceItsLastZoneIsDeleted() throws Exception {
        CloudAccount me = new CloudAccount();
        int zone = addHall(me);
        me.home.devices.add(device("lamp-41", DeviceCategory.LedLight, zone));
        signIn(me);

        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.two_tab_rl).performClick();
        CloudAccount.await(() -> main.findViewById(R.id.zone_list) != null
                && ((RecyclerView) main.findViewById(R.id.zone_list)).getAdapter().getItemCount() == 1);
        // A reference is kept before the deletion, so its visibility and its parent's add-device
        // view can be read afterwards.
        View zones = main.findViewById(R.id.zone_list);

        // The head deletes the home's only zone.
        AtomicReference<Integer> deleted = new AtomicReference<>();
        // The callback stores the result code, and the test waits until it is set.
        ZoneManager.getInstance().deleteZone(GroupNode.getById(zone), (code, ok) -> deleted.set(code));
        CloudAccount.await(() -> deleted.get() != null);
        assertEquals(200, (int) deleted.get());
        // Read right after the callback with no further wait, so the tab must already have
        // switched views.
        assertEquals(View.GONE, zones.getVisibility());
        assertEquals(View.VISIBLE, ((View) zones.getParent()).findViewById(R.id.adddevice_view).getVisibility());
    }

    /** A zone "Hall" in the home; its id. */
    private static int addHall(CloudAccount me) {
        // Offsets the store's next id by 100 to get the zone id used both here and in device().
        int zone = me.store.nextId() + 100;
        Map<String, Object> hall = new LinkedHashMap<>();
        hall.put("zone_id", zone);
        hall.put("zone_name", "Hall");
        hall.put("parent_id", 0);
        hall.put("is_default", false);
        me.home.zones.add(hall);
        return zone;
    }

    /** Signed in on the cloud's socket too, as the login leaves the app. */
    private static void signIn(CloudAccount me) throws Exception {
        AtomicReference<Integer> login = new AtomicReference<>();
        // The result code arrives in the callback, and the caller waits until it is set before
        // building the main screen.
        GpbClient.getInstance().login(me.account.username, "secret1", null, 86400, (r, code, msg) -> login.set(code));
        CloudAccount.await(() -> login.get() != null);
    }

    private static Map<String, Object> device(String id, DeviceCategory kind, int zone) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("name", id);
        // Each device map gets the category's id, a fixed product id of 1 and an empty center
        // device id.
        d.put("category_id", kind.id);
        d.put("product_id", 1);
        d.put("product_name", kind.name());
        d.put("center_device_id", "");
        d.put("zone_id", zone);
        return d;
    }

    private static int rows(ListView list) {
        int n = 0;
        // A null adapter counts as 0 rows, so rows can be polled before the list gets its adapter.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Only DeviceListItem views count, so any other kind of row the adapter returns is
            // left out.
            if (list.getAdapter().getView(i, null, list) instanceof DeviceListItem) n++;
        }
        return n;
    }

    /**
     * Collects texts depth-first: a view's own text first, then its children's in child order.
     */
    private static List<CharSequence> texts(View view) {
        List<CharSequence> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
