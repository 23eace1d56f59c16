/*
 * Walks the home-WiFi choice on TripTrackActivity. The test saves user 7, switches WiFi on and
 * adds one configured network through Robolectric's WifiManager. It then clicks the home row,
 * sends the scan-results broadcast and picks the only row in the dialog's list. The chosen name
 * must show on the screen and be stored for user 7.
 */
package com.cydalin.ui.settings.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Trip track: the home row scans for WiFi networks and keeps the one chosen as the home network.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTrackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chosenNetworkBecomesTheHomeNetwork() {
        User user = new User();
        user.user_id = 7;
        // User 7 is the id the chosen network is later read back under through
        // UserPrefs.getHomeSsid(7).
        UserDbManager.saveUser(user);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiConfiguration home = new WifiConfiguration();
        // Android keeps SSIDs in double quotes; the screen and the stored value both use it
        // without them, as HomeNet.
        home.SSID = "\"HomeNet\"";
        wifi.addNetwork(home);

        TripTrackActivity screen = Robolectric.buildActivity(TripTrackActivity.class).setup().get();
        screen.findViewById(R.id.ll_triptrack_home).performClick();
        // the system's answer to the scan
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The list in the latest dialog must hold one row, the one network the test gave the
        // WifiManager.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_show_wifi);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("HomeNet", ((TextView) screen.findViewById(R.id.tv_triptrack_homewifi)).getText().toString());
        // The choice is stored under the user's id, so another user keeps their own home network.
        assertEquals("HomeNet", UserPrefs.getHomeSsid(7));
    }
}
