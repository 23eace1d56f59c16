package com.cydalin.ui.onekey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.scene.display.SceneTextUtil;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-key editor's choices as a user makes them: an icon from the icon grid, a delay from the
 * wheel, and a camera operation; each lands in the edited scene, the camera's only as ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class OnekeyChoicesTest {

    @Before
    public void setUp() {
        SceneManager.getInstance().clearEditingScene();
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void iconDelayAndCameraOperationAreSaved() {
        Device camera = DeviceCategory.IPC.createDevice("IPC-51", 5301);
        camera.name = "Porch camera";
        DeviceCenter.getInstance().addDevice(camera);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startOnekeyEdit(home);
        OnekeyEditActivity edit = startNext(home, OnekeyEditActivity.class);

        edit.findViewById(R.id.iv_onekey_icon).performClick();
        OneKeyIconSelectActivity icons = startNext(edit, OneKeyIconSelectActivity.class);
        GridView grid = (GridView) icons.findViewById(R.id.grid_changeicon);
        View cell = grid.getAdapter().getView(2, null, grid);
        cell.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        grid.performItemClick(cell, 2, 2);
        icons.findViewById(R.id.tag_title_right_tv).performClick();
        assertEquals(SceneTextUtil.getIconNames().get(2), SceneManager.getInstance().getEditingScene().icon);

        edit.findViewById(R.id.tv_onekeyedit_delay).performClick();
        OnekeyDelayEditActivity delay = startNext(edit, OnekeyDelayEditActivity.class);
        ((WheelView) delay.findViewById(R.id.id_wheelview_text)).setCurrentItem(6);
        delay.findViewById(R.id.tag_title_right_tv).performClick();
        assertEquals(120, SceneManager.getInstance().getEditingScene().delay);

        // The camera's row opens its operations; only the ticked sound alarm is saved.
        ViewGroup rows = (ViewGroup) edit.findViewById(R.id.ll_onekeyedit_operations);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith("Porch camera")) rows.getChildAt(i).performClick();
        }
        OnekeyAddIPCExecuteActivity operations = startNext(edit, OnekeyAddIPCExecuteActivity.class);
        operations.findViewById(R.id.audio_alert_layout).performClick();
        operations.findViewById(R.id.tag_title_right_tv).performClick();
        assertEquals(1, SceneManager.getInstance().getEditingScene().getInstructionsBy("IPC-51").size());
        assertEquals("/ctrl/audio_alert", SceneManager.getInstance().getEditingScene().getInstructionsBy("IPC-51").get(0).action);
    }
}
