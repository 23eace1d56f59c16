/*
 * Checks the home tab fragment for a family head with an empty home. The test saves user 7 and
 * family 3 with the family_head role, adds HomeTabFragment for that family to a plain host
 * activity and runs the looper. It then reads the title bar's text and the tile grid of the tab's
 * child fragment. The first tile is bound by hand and clicked, and the recorded intent must open
 * the device scan.
 */
package com.cydalin.ui.home.scenedev;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.activity.ScanDeviceActivity;
import com.cydalin.ui.view.CustomTitlebar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's home tab: the family's name heads it, and for the family head an empty home's
 * grid offers adding a device and creating a scene; the first opens the device scan.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void emptyHomeOffersTheHeadToAddADevice() {
        User user = new User();
        user.user_id = 7;
        UserDbManager.saveUser(user);
        FamilyInfo family = new FamilyInfo();
        family.id = 3;
        family.name = "Sunny Home";
        family.role = "family_head";
        // The family is saved under the same user id 7, and the role makes this user its head.
        FamilyUtils.saveFamilyInfo(family, 7);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // newInstance takes the same family id 3 that was saved.
        HomeTabFragment home = HomeTabFragment.newInstance(3);
        // commitNow adds the fragment at once; the idle that follows runs the work it posts.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        CustomTitlebar title = (CustomTitlebar) home.getView().findViewById(R.id.titleBar);
        assertEquals("Sunny Home", title.getTitleTxt());

        RecyclerView grid = (RecyclerView) home.devSceneFragment.getView().findViewById(R.id.recycler_item);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // An empty home gives exactly two tiles, one to add a device and one to create a scene.
        assertEquals(2, adapter.getItemCount());
        // A view holder is created and bound by hand with a throwaway parent, so no layout pass of
        // the grid is needed.
        RecyclerView.ViewHolder tile = adapter.createViewHolder(new FrameLayout(host), adapter.getItemViewType(0));
        adapter.bindViewHolder(tile, 0);
        // The first tile's name must equal this string resource.
        assertEquals(host.getString(R.string.s_7f0605f8),
                ((TextView) tile.itemView.findViewById(R.id.tv_onekeylist_name)).getText().toString());
        tile.itemView.findViewById(R.id.rl_onekeyctrl_item_bg).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanDeviceActivity.class.getName(), next.getComponent().getClassName());
    }
}
