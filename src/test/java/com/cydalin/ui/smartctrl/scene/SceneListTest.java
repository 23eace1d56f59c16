/*
 * Renders SceneListFragment inside a bare host Activity, with scenes saved to the SceneManager
 * singleton, which setUp clears before each test. The tests then drive rows, the long-press popup
 * and dialogs, and check the intents these start. The shown helper saves the scenes, commits the
 * fragment at once, reports a state change, idles the looper, and forces a 480 by 800 layout so
 * that view holders exist at adapter positions. findList searches a popup's view tree for its
 * ListView, and scene builds a ControlScene with its enable flag set.
 */
package com.cydalin.ui.smartctrl.scene;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.smartctrl.activity.SceneLogActivity;
import com.cydalin.ui.smartctrl.activity.SmartMutexDetailActivity;
import com.cydalin.ui.smartctrl.dialog.SceneDialogs;
import com.cydalin.ui.zone.activiy.SceneZoneSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene list as the home tab shows it: a row's editor and zone setting, its long-press menu,
 * the mutex-scene dialog, and the filter dialog's choice of enabled or disabled scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneListTest {

    @Before
    public void setUp() {
        // SceneManager is a singleton, so without this, scenes saved by an earlier test would
        // appear in this test's list.
        SceneManager.getInstance().clearScenes();
    }

    @Test
    public void enableFilterKeepsOnlyTheChosenStateAndBothStatesKeepAll() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // Scenes 501 and 503 are enabled (1) and 502 is disabled (0), so each filter choice below
        // gives a different count.
        SceneListFragment list = shown(host, scene(501, "Morning", 1), scene(502, "Away", 0), scene(503, "Night", 1));
        RecyclerView shown = (RecyclerView) host.findViewById(R.id.sceneRecyclerView);
        assertEquals(3, shown.getAdapter().getItemCount());

        // The zone list passed is empty, and the counts below depend only on the enable choice.
        List<GroupNode> anyZone = Collections.emptyList();
        // Choice 0 keeps only 502, the one disabled scene. Choice 1 then keeps 501 and 503, so 0
        // means disabled and 1 means enabled.
        list.onConfirm(anyZone, Collections.singletonList(0));
        assertEquals(1, shown.getAdapter().getItemCount());
        list.onConfirm(anyZone, Collections.singletonList(1));
        assertEquals(2, shown.getAdapter().getItemCount());
        list.onConfirm(anyZone, Arrays.asList(0, 1));
        assertEquals(3, shown.getAdapter().getItemCount());
    }

    /** Job: a scene's log, opened from the long-press menu of the scene list. */
    @Test
    public void longPressMenuOpensTheSceneLog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        shown(host, scene(511, "Evening", 1));
        RecyclerView shown = (RecyclerView) host.findViewById(R.id.sceneRecyclerView);
        // The holder exists only because shown() measured and laid out the list; without that
        // layout this lookup would return null.
        shown.findViewHolderForAdapterPosition(0).itemView.performLongClick();

        // The menu is a PopupWindow, not part of the host's view tree, so it is read from the
        // application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(menu.getContentView());
        // Item 0 of the menu is the log entry, and its child view is passed so the click carries
        // the row it came from.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SceneLogActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 distinguishes a missing extra from any real scene id.
        assertEquals(511, next.getIntExtra("sscene_id", -1));
    }

    /** Job: the mutex detail page, opened from the mutex-scene dialog as the home page shows it. */
    @Test
    public void mutexDialogOpensTheMutexDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is null; the dialog shown is read back as the latest one Robolectric
        // recorded.
        SceneDialogs.showSceneActions(host, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_right_button_layout).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SmartMutexDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail page is built from the captured intent, and both of its mutex sections are
        // expected to stay hidden.
        SmartMutexDetailActivity detail = Robolectric.buildActivity(SmartMutexDetailActivity.class, next).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.ll_scene_mutex_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_single_mutex_layout).getVisibility());
    }

    /** Job: the zone text of a scene row opens the scene's zone setting, the row itself its editor on that scene. */
    @Test
    public void zoneTextOpensTheSceneZoneSettingAndTheRowItsEditor() {
        // The account object is not kept; the test uses only the side effects of constructing it.
        new CloudAccount();
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        shown(host, scene(521, "Dinner", 1));
        RecyclerView shown = (RecyclerView) host.findViewById(R.id.sceneRecyclerView);
        View row = shown.findViewHolderForAdapterPosition(0).itemView;
        View zoneText = row.findViewById(R.id.tv_scene_zone);
        // A tap on the zone text lands on the clickable view that holds it.
        View tapped = zoneText;
        // Walks up from the zone text to the first clickable view, the one a real tap would reach;
        // if the text itself is clickable, the loop does not run.
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SceneZoneSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(521, next.getIntExtra("sscene_id", -1));

        // A click on the row itself, rather than on the zone text, starts the editor.
        row.performClick();
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(OnekeyEditActivity.class.getName(), next.getComponent().getClassName());
        OnekeyEditActivity editor = Robolectric.buildActivity(OnekeyEditActivity.class, next).setup().get();
        // The editor's name field shows Dinner, so the scene reached the editor through the
        // intent.
        assertEquals("Dinner", ((TextView) editor.findViewById(R.id.tv_onekeyedit_name)).getText().toString());
    }

    /** The scene list as the home tab shows it, holding these scenes, laid out on a phone's screen. */
    private static SceneListFragment shown(Activity host, ControlScene... scenes) {
        // Scenes are saved before the fragment is created, so its first load sees them.
        for (ControlScene scene : scenes) {
            SceneManager.getInstance().saveScene(scene);
        }
        SceneListFragment list = new SceneListFragment();
        // commitNow adds the fragment synchronously, so its views are in the host before the lines
        // below look them up.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // onStateChanged is called with 200 and false, and the looper is then idled so any work
        // the call posted runs.
        list.onStateChanged(200, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shown = (RecyclerView) host.findViewById(R.id.sceneRecyclerView);
        // An exact 480 by 800 measure followed by a layout makes the RecyclerView bind its rows,
        // which the tests then fetch by adapter position.
        shown.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Depth-first search that returns the first ListView found, checking the view itself first, or
     * null if the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ControlScene scene(int id, String name, int enable) {
        ControlScene scene = new ControlScene(id, name);
        // enable is set after construction; the filter test relies on 1 for enabled and 0 for
        // disabled.
        scene.enable = enable;
        return scene;
    }
}
