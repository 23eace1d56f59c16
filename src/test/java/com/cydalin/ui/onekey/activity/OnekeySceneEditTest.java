/*
 * Exercises the scene editor by chaining pages. A bare Activity calls ActivityNavigator, and each
 * later page is built from the intent that the previous page recorded. All pages share the one
 * editing scene held by the SceneManager singleton, and assertions read that scene after a page's
 * right title button is clicked. Trigger pages are also opened directly with intent extras (device
 * id, add type, and a trigger root or label), some of them after recreate(). The rule checks call
 * OneKeyInfoActivity.checkName and read the record-time page's result intent.
 */
package com.cydalin.ui.onekey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.Instruction;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.scene.bean.SceneBean;
import com.cydalin.business.scene.display.SceneTextUtil;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.onekey.adapter.SceneDeviceAdapter;
import com.cydalin.ui.onekey.adapter.SceneDeviceItem;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-key (scene) editor as the app opens it: naming a new scene, its icon, delay and camera
 * operation, adding a temperature trigger, and the rules those pages rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OnekeySceneEditTest {

    @Before
    public void setUp() {
        // The editing scene lives in a singleton that outlives each test, so it is cleared before
        // every test. Otherwise one test's draft would carry into the next.
        SceneManager.getInstance().clearEditingScene();
    }

    /**
     * Fails with a message if the last click started nothing, and checks that the target class
     * matches. It then builds and sets up that page from the recorded intent and idles the looper
     * so the page's posted work has run.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Opens the trigger page and turns the screen, as the system re-creates a page with its fragments. */
    private static OneKeyTriggerActivity turned(Intent intent) {
        ActivityController<OneKeyTriggerActivity> page = Robolectric.buildActivity(OneKeyTriggerActivity.class, intent).setup();
        // recreate() destroys the activity and rebuilds it as a configuration change would. get()
        // then returns the new instance, so the caller works on the rebuilt page and its restored
        // fragments.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    /**
     * Starts from a bare Activity, so the editor opens through the same navigator call the app
     * uses. The test that uses this expects a fresh editing scene to exist afterwards.
     */
    private static OnekeyEditActivity openNewScene() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startOnekeyEdit(home);
        return startNext(home, OnekeyEditActivity.class);
    }

    /** Job: name a new scene on its info page; the editor refuses to save it without an operation. */
    @Test
    public void newSceneIsNamedOnTheInfoPageAndNotSavedWithoutOperations() {
        OnekeyEditActivity edit = openNewScene();
        // The info page writes into this same scene object, so the name can be read straight off
        // it after the page saves.
        ControlScene scene = SceneManager.getInstance().getEditingScene();
        assertNotNull(scene);

        edit.findViewById(R.id.tv_onekeyedit_name).performClick();
        OneKeyInfoActivity info = startNext(edit, OneKeyInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_onekeyinfo_name)).setText("Evening");
        info.findViewById(R.id.tag_title_right_tv).performClick();
        assertTrue(info.isFinishing());
        assertEquals("Evening", scene.name);

        // With a name but no operation, saving is refused: the editor stays open and shows the
        // no-operation toast.
        edit.findViewById(R.id.tag_title_right_tv).performClick();
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.onekey_no_operation), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job: an icon from the icon grid, a delay from the wheel, and a camera operation each land in
     * the edited scene, the camera's only as ticked.
     */
    @Test
    public void iconDelayAndCameraOperationAreSaved() {
        Device camera = DeviceCategory.IPC.createDevice("IPC-51", 5301);
        camera.name = "Porch camera";
        DeviceCenter.getInstance().addDevice(camera);
        OnekeyEditActivity edit = openNewScene();

        edit.findViewById(R.id.iv_onekey_icon).performClick();
        OneKeyIconSelectActivity icons = startNext(edit, OneKeyIconSelectActivity.class);
        GridView grid = (GridView) icons.findViewById(R.id.grid_changeicon);
        // A view taken from the adapter has not been measured, so it is measured within 480 pixels
        // before being passed to performItemClick with position 2 and id 2.
        View cell = grid.getAdapter().getView(2, null, grid);
        cell.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        grid.performItemClick(cell, 2, 2);
        icons.findViewById(R.id.tag_title_right_tv).performClick();
        // The saved icon is the name at the same index, 2, in SceneTextUtil's icon list.
        assertEquals(SceneTextUtil.getIconNames().get(2), SceneManager.getInstance().getEditingScene().icon);

        edit.findViewById(R.id.tv_onekeyedit_delay).performClick();
        OnekeyDelayEditActivity delay = startNext(edit, OnekeyDelayEditActivity.class);
        ((WheelView) delay.findViewById(R.id.id_wheelview_text)).setCurrentItem(6);
        delay.findViewById(R.id.tag_title_right_tv).performClick();
        // Saving with wheel index 6 must store a delay of 120 in the editing scene.
        assertEquals(120, SceneManager.getInstance().getEditingScene().delay);

        // The camera's row opens its operations; only the ticked sound alarm is saved.
        ViewGroup rows = (ViewGroup) edit.findViewById(R.id.ll_onekeyedit_operations);
        // Each child of the operations list is a TextView that starts with its device's name.
        // Clicking the camera's row opens that camera's operations page.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith("Porch camera")) rows.getChildAt(i).performClick();
        }
        OnekeyAddIPCExecuteActivity operations = startNext(edit, OnekeyAddIPCExecuteActivity.class);
        // Ticks the sound alarm once. Only ticked operations become instructions, so exactly one
        // instruction, /ctrl/audio_alert, is saved for IPC-51.
        operations.findViewById(R.id.audio_alert_layout).performClick();
        operations.findViewById(R.id.tag_title_right_tv).performClick();
        assertEquals(1, SceneManager.getInstance().getEditingScene().getInstructionsBy("IPC-51").size());
        assertEquals("/ctrl/audio_alert", SceneManager.getInstance().getEditingScene().getInstructionsBy("IPC-51").get(0).action);
    }

    /** Job: edit a saved scene and untick the camera's only operation; the camera's operations leave the scene. */
    @Test
    public void cameraOperationsAllUntickedLeaveTheScene() {
        Device camera = DeviceCategory.IPC.createDevice("IPC-52", 5301);
        DeviceCenter.getInstance().addDevice(camera);
        // Builds a saved scene, 52, holding one audio-alert instruction for the camera. Opening it
        // by id loads that scene into the editing slot.
        Instruction alert = new Instruction();
        alert.dev_id = "IPC-52";
        alert.action = "/ctrl/audio_alert";
        ControlScene saved = new ControlScene(52, "Away");
        saved.updateInstructions("IPC-52", Collections.singletonList(alert));
        SceneManager.getInstance().saveScene(saved);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startOnekeySceneEdit(home, 52);
        OnekeyEditActivity edit = startNext(home, OnekeyEditActivity.class);

        // openOperations is called directly with the device instead of through its row.
        edit.openOperations(camera);
        OnekeyAddIPCExecuteActivity operations = startNext(edit, OnekeyAddIPCExecuteActivity.class);
        // Clicking the alarm, which is already ticked, unticks it. With nothing ticked, the
        // camera's instruction list in the scene ends up empty.
        operations.findViewById(R.id.audio_alert_layout).performClick();
        operations.findViewById(R.id.tag_title_right_tv).performClick();
        assertTrue(SceneManager.getInstance().getEditingScene().getInstructionsBy("IPC-52").isEmpty());
    }

    /** Job: add a temperature trigger; it starts as "at most 30 degrees" and lands in the scene. */
    @Test
    public void temperatureTriggerIsAddedWithItsDefaultCondition() {
        Device sensor = DeviceCategory.SensorTemperHumidity.createDevice("th-1", 2601);
        sensor.name = "Hall sensor";
        DeviceCenter.getInstance().addDevice(sensor);

        OnekeyEditActivity edit = openNewScene();
        edit.findViewById(R.id.llTriggerSet).performClick();
        OnekeyAddTriggerActivity add = startNext(edit, OnekeyAddTriggerActivity.class);
        RecyclerView list = (RecyclerView) add.findViewById(R.id.recyclerview);
        List<SceneDeviceItem> items = ((SceneDeviceAdapter) list.getAdapter()).getItems();
        SceneDeviceItem temperature = null;
        for (SceneDeviceItem item : items) {
            // A sensor adds several non-header rows. Only the row with this exact device object
            // and this label is picked.
            if (!item.isHeader && item.device == sensor && "温度".equals(item.label)) {
                temperature = item;
            }
        }
        assertNotNull(temperature);
        // onItemClick is called directly with the item's position in the adapter's list.
        add.onItemClick(items.indexOf(temperature), temperature);

        OneKeyTriggerActivity trigger = startNext(add, OneKeyTriggerActivity.class);
        // Saves without touching the page, so the trigger is stored with the page's default
        // condition.
        trigger.findViewById(R.id.tag_title_right_tv).performClick();

        List<IntelligentBean> triggers = SceneManager.getInstance().getEditingScene().getTrigger();
        assertEquals(1, triggers.size());
        CndBean cnd = triggers.get(0).getCndList().get(0);
        assertEquals("th-1", triggers.get(0).dev_id);
        assertEquals("temp", cnd.key);
        // The default condition is key temp, comparison code 5 and value 30, as the page adds it
        // with no changes.
        assertEquals(5, cnd.cmp);
        assertEquals(30, ((Number) cnd.val).intValue());
    }

    /** Job: edit a humidity trigger whose value is off the wheel's 5 % steps; it opens at the nearest step. */
    @Test
    public void humidityTriggerOffTheWheelOpensAtTheNearestStep() {
        DeviceCenter.getInstance().addDevice(DeviceCategory.SensorTemperHumidity.createDevice("th-2", 2601));
        openNewScene();
        IntelligentBean humidity = new IntelligentBean("th-2");
        // The value 73 lies between the wheel's 70 and 75 steps and is nearer 75 (2 against 3).
        // The page opens at 75, so saving with no change writes 75.
        humidity.getCndList().add(new CndBean("humi", 5, 73));
        // The trigger must already be in the editing scene, because the EDIT page finds it through
        // the humidity.id passed as trigger_root.
        SceneManager.getInstance().getEditingScene().addFirstTrigger(-1, humidity);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyTriggerActivity.class)
                .putExtra("device_id", "th-2").putExtra("trigger_root", humidity.id)
                .putExtra("trigger_add_type", OneKeyTriggerActivity.EDIT);
        OneKeyTriggerActivity trigger = Robolectric.buildActivity(OneKeyTriggerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        trigger.findViewById(R.id.tag_title_right_tv).performClick();

        CndBean cnd = SceneManager.getInstance().getEditingScene().getTrigger().get(0).getCndList().get(0);
        assertEquals("humi", cnd.key);
        assertEquals(75, ((Number) cnd.val).intValue());
    }

    /** Job: the temperature trigger's page, turned while it is open, still adds its condition. */
    @Test
    public void temperatureTriggerPageTurnedStillAddsItsCondition() {
        DeviceCenter.getInstance().addDevice(DeviceCategory.SensorTemperHumidity.createDevice("th-3", 2601));
        openNewScene();
        // extend_name carries the same label that the add-trigger page matches for the temperature
        // row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyTriggerActivity.class)
                .putExtra("device_id", "th-3").putExtra("extend_name", "温度")
                .putExtra("trigger_add_type", OneKeyTriggerActivity.ADD_FIRST);
        OneKeyTriggerActivity trigger = turned(intent);
        trigger.findViewById(R.id.tag_title_right_tv).performClick();

        CndBean cnd = SceneManager.getInstance().getEditingScene().getTrigger().get(0).getCndList().get(0);
        assertEquals("temp", cnd.key);
        // The default value of 30 survives the rebuild of the page.
        assertEquals(30, ((Number) cnd.val).intValue());
    }

    /** Job: a door sensor's trigger page, turned while it is open, adds the state then chosen. */
    @Test
    public void doorSensorTriggerPageTurnedAddsTheChosenState() {
        DeviceCenter.getInstance().addDevice(DeviceCategory.SensorDoorContact.createDevice("dc-1", 0));
        openNewScene();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyTriggerActivity.class)
                .putExtra("device_id", "dc-1").putExtra("trigger_add_type", OneKeyTriggerActivity.ADD_FIRST);
        OneKeyTriggerActivity trigger = turned(intent);
        ((ExpandableListView) trigger.findViewById(R.id.lv_onekey)).performItemClick(null, 1, 0);
        // Saves after the item at flat position 1 was chosen on the rebuilt page. The condition
        // must store value 1 under switch_state.
        trigger.findViewById(R.id.tag_title_right_tv).performClick();

        CndBean cnd = SceneManager.getInstance().getEditingScene().getTrigger().get(0).getCndList().get(0);
        assertEquals("switch_state", cnd.key);
        assertEquals(1, ((Number) cnd.val).intValue());
    }

    /** The curtain trigger slider shows the open share; the condition stores the close share. */
    @Test
    public void curtainTriggerStoresTheClosePercent() {
        Device curtain = DeviceCategory.Curtain.createDevice("curtain-7", 0);
        DeviceCenter.getInstance().addDevice(curtain);
        openNewScene();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyTriggerActivity.class)
                .putExtra("device_id", "curtain-7")
                .putExtra("trigger_add_type", OneKeyTriggerActivity.ADD_FIRST);
        // The slider shows the open share, so setting it to 25 means 25 open. The stored close
        // share is then 100 − 25 = 75.
        OneKeyTriggerActivity trigger = Robolectric.buildActivity(OneKeyTriggerActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) trigger.findViewById(R.id.seek_bar)).setProgress(25);
        trigger.findViewById(R.id.tag_title_right_tv).performClick();

        CndBean cnd = SceneManager.getInstance().getEditingScene().getTrigger().get(0).getCndList().get(0);
        assertEquals("close_per", cnd.key);
        assertEquals(75, ((Number) cnd.val).intValue());
    }

    /** Job: a saved scene's switch trigger from the cloud with a null condition shows the others' states. */
    @Test
    public void switchTriggerWithNullConditionShowsTheOtherStates() {
        DeviceCenter.getInstance().addDevice(DeviceCategory.Switcher.createDevice("sw-9", 2100));
        // Gson reads the cnd array with a null between two conditions. The editor has to skip the
        // null and still build the status text from the other two.
        SceneBean saved = new Gson().fromJson("{id:61,name:'Lamp',mode:3,trigger:[{dev_id:'sw-9',asso:1,"
                + "cnd:[{key:'ch2',cmp:1,val:0},null,{key:'ch1',cmp:1,val:1}]}]}", SceneBean.class);
        SceneManager.getInstance().saveScene(new ControlScene(saved));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.startOnekeySceneEdit(home, 61);
        OnekeyEditActivity edit = startNext(home, OnekeyEditActivity.class);
        // The status shown for the trigger is the text built from the two non-null conditions.
        assertEquals("开/关", ((TextView) edit.findViewById(R.id.tvStatus)).getText().toString());
    }

    /** A device with no trigger condition chosen adds nothing to the scene. */
    @Test
    public void triggerWithoutConditionIsNotAdded() {
        openNewScene();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyTriggerActivity.class)
                .putExtra("device_id", "unknown-device")
                .putExtra("trigger_add_type", OneKeyTriggerActivity.ADD_FIRST);
        // No device is registered under this id, so the page offers no condition, and saving must
        // leave the scene's trigger list null or empty.
        OneKeyTriggerActivity trigger = Robolectric.buildActivity(OneKeyTriggerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        trigger.findViewById(R.id.tag_title_right_tv).performClick();
        List<IntelligentBean> triggers = SceneManager.getInstance().getEditingScene().getTrigger();
        assertTrue(triggers == null || triggers.isEmpty());
    }

    /** Name rules: not empty, at most 16 characters, not another scene's name. */
    @Test
    public void sceneNameRules() {
        ControlScene other = new ControlScene(41, "Morning");
        SceneManager.getInstance().saveScene(other);
        // A result of 0 means the name is accepted. Blank spaces count as empty, and 17 characters
        // is over the 16 limit. Morning is taken by scene 41, so it is refused for scene 7 but
        // accepted for scene 41 itself.
        assertEquals(R.string.onekey_name_empty, checkName("  ", 7));
        assertEquals(R.string.onekey_name_too_long, checkName("abcdefghijklmnopq", 7));
        assertEquals(R.string.onekey_name_used, checkName("Morning", 7));
        assertEquals(0, checkName("Morning", 41));
        assertEquals(0, checkName("Evening", 7));
    }

    /**
     * Calls the static check on OneKeyInfoActivity and returns a string resource id for a refusal,
     * or 0.
     */
    private static int checkName(String name, int sceneId) {
        return OneKeyInfoActivity.checkName(name, sceneId);
    }

    /** The recording length offered back is the smallest choice at or above the current one. */
    @Test
    public void recordTimePickerRange() {
        // The value 25 rounds up to the next choice, 30. The value 100000 lies above every choice,
        // and the asserts expect 300 for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnekeyIPCRecordTimeActivity.class)
                .putExtra("time", 25L);
        OnekeyIPCRecordTimeActivity page = Robolectric.buildActivity(OnekeyIPCRecordTimeActivity.class, intent).setup().get();
        page.findViewById(R.id.tag_title_right_tv).performClick();
        // The result intent is read through the shadow, and the default of -1 would expose a
        // missing time extra.
        assertEquals(30L, shadowOf(page).getResultIntent().getLongExtra("time", -1));

        intent.putExtra("time", 100000L);
        page = Robolectric.buildActivity(OnekeyIPCRecordTimeActivity.class, intent).setup().get();
        page.findViewById(R.id.tag_title_right_tv).performClick();
        assertEquals(300L, shadowOf(page).getResultIntent().getLongExtra("time", -1));
    }
}
