package com.cydalin.ui.device.activity;

import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.cloud.CloudServer;
import stubs.hub.HubServer;

import static com.cydalin.business.device.DeviceJobsTest.waitFor;

/**
 * The sensor jobs through the sensor's page, the sensor behind the hub stand-in bound to the home
 * of a signed-in head; the app loads the home as after a restart and reaches the hub only through
 * the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest {

    @After
    public void leaveHub() {
        CloudAccount.leaveBoundHub();
    }

    /** Job: the body sensor's page shows the motion its sensor reports. */
    @Test
    public void bodySensorPageShowsTheMotionDetected() throws Exception {
        HubServer hub = HubServer.start(0);
        System.setProperty("cydalin.coap.port", String.valueOf(hub.getPort()));
        CloudServer.get().addProduct(2200, "SensorInfrared", 220);
        hub.addDevice("BS-0001", 220, 2200, "{\"value\":0,\"signal\":3,\"battery\":2,\"security\":2}");
        new CloudAccount().loadHomeWithBoundHub(hub);

        BodySensorActivity page = Robolectric.buildActivity(BodySensorActivity.class, ActivityNavigator.buildDeviceIntent(
                RuntimeEnvironment.getApplication(), DeviceCenter.getInstance().getDevice("BS-0001"))).setup().get();
        TextView status = page.findViewById(R.id.tv_status);
        waitFor(() -> page.getString(R.string.body_sensor_state_not_detect).equals(status.getText().toString()));
        JsonObject motion = new JsonObject();
        motion.addProperty("security", 2);
        hub.notifySubscribers("BS-0001", "event/detect_sbd", motion);
        waitFor(() -> page.getString(R.string.body_sensor_state_detect).equals(status.getText().toString()));
    }
}
