/*
 * Fills the signed-in account's home with scene-run log entries, saves scene 521 to the
 * SceneManager singleton, and opens SceneLogActivity on that scene id. The assertions then read
 * the day groups and runs back from the expandable list's adapter. Each test starts from a new
 * CloudAccount and a cleared SceneManager. The second test takes the home out of the cloud store
 * to make a refresh fail, puts it back, and taps the error view to reload.
 */
package com.cydalin.ui.smartctrl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.view.CustomTitlebar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * A scene's log as the scene list's long-press menu opens it: the cloud's runs of that scene, by
 * day, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLogTest {

    /** Job: the scene log. */
    @Test
    public void logListsTheScenesRunsByDayNewestFirst() throws Exception {
        // Its home's sceneLogs list is filled before the page starts, so the first load already
        // sees every entry.
        CloudAccount signedIn = new CloudAccount();
        SceneManager.getInstance().clearScenes();
        SceneManager.getInstance().saveScene(new ControlScene(521, "Evening"));
        // Three runs of 521 spread over two days, plus one run of 522 that must not appear. That
        // gives a day with 2 runs and a day with 1.
        signedIn.home.sceneLogs.add(log(521, "2026-03-02 19:00:00"));
        signedIn.home.sceneLogs.add(log(522, "2026-03-02 20:00:00"));
        signedIn.home.sceneLogs.add(log(521, "2026-03-03 19:00:00"));
        signedIn.home.sceneLogs.add(log(521, "2026-03-03 19:30:00"));

        // The extra key is spelled sscene_id, the same key the scene list puts on the intent when
        // it opens this page.
        SceneLogActivity page = Robolectric.buildActivity(SceneLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneLogActivity.class).putExtra("sscene_id", 521))
                .setup().get();
        assertEquals("Evening", ((CustomTitlebar) page.findViewById(R.id.titlebar)).getTitleTxt());
        ExpandableListAdapter days = page.refreshList.getRefreshableView().getExpandableListAdapter();
        // The load completes after setup returns, so the test polls until two day groups appear
        // instead of asserting at once.
        CloudAccount.await(() -> days.getGroupCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.emptyview).getVisibility());
        // Group 0 is the newer day, 03-03, with its two runs. Group 1 is 03-02, with only one run
        // because the 522 run is filtered out.
        assertEquals(2, days.getChildrenCount(0));
        assertEquals(1, days.getChildrenCount(1));
        // The newest day's first child is the 19:30 run, so runs are also newest first within a
        // day.
        assertEquals("2026-03-03 19:30:00", ((com.cydalin.business.scene.bean.SceneLogInfo) days.getChild(0, 0)).ctime);
    }

    /** A later load fails; tapping the error view loads the first page anew, each run shown once. */
    @Test
    public void reloadAfterAFailedLoadShowsEachRunOnce() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        SceneManager.getInstance().clearScenes();
        SceneManager.getInstance().saveScene(new ControlScene(521, "Evening"));
        signedIn.home.sceneLogs.add(log(521, "2026-03-03 19:00:00"));
        SceneLogActivity page = Robolectric.buildActivity(SceneLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneLogActivity.class).putExtra("sscene_id", 521))
                .setup().get();
        ExpandableListAdapter days = page.refreshList.getRefreshableView().getExpandableListAdapter();
        CloudAccount.await(() -> days.getGroupCount() == 1);

        // Only the store's entry is removed; the home object is kept so it can be put back below.
        signedIn.store.homes.remove(signedIn.home.id);
        page.refreshList.setRefreshing();
        View error = page.findViewById(R.id.emptyview);
        // A failed load makes the empty view visible, and it serves as the error view.
        CloudAccount.await(() -> error.getVisibility() == View.VISIBLE);
        signedIn.store.homes.put(signedIn.home.id, signedIn.home);
        error.performClick();
        CloudAccount.await(() -> error.getVisibility() == View.GONE);
        // After the retry there is still one group with one run, so the reload replaced the list
        // rather than adding the run again.
        assertEquals(1, days.getGroupCount());
        assertEquals(1, days.getChildrenCount(0));
    }

    /**
     * Builds one log entry as a map. scene_name follows the id: Evening for 521, Other for any
     * other id.
     */
    private static Map<String, Object> log(int sceneId, String time) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("scene_id", sceneId);
        log.put("scene_name", sceneId == 521 ? "Evening" : "Other");
        log.put("action", "run");
        log.put("username", "owner");
        log.put("ctime", time);
        return log;
    }
}
