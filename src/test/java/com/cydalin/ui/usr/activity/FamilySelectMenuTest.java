/*
 * Uses a CloudAccount whose home exists in the cloud store to drive family select and the head
 * grant page. The first test adds a second home, long-presses it through the list's own listener,
 * checks the two-row popup, and follows delete into the grant page. The second test checks that
 * the empty text hides once homes load. The third makes the first member load fail by removing the
 * home from the store, then restores the home and refreshes.
 */
package com.cydalin.ui.usr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydalin.business.CloudAccount;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.usr.adapter.FamilySelectListItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.cydalin.ui.usr.activity.ScreenWaits.await;
import static com.cydalin.ui.usr.activity.ScreenWaits.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family select: a long press on another home opens its menu, whose rows read as words; the head's
 * delete goes through the head-grant choice, which opens the head grant.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilySelectMenuTest {

    @Test
    public void longPressMenuLeadsToHeadGrant() throws Exception {
        CloudAccount me = new CloudAccount();
        // A second home owned by the same account, so the list holds one home that is not the
        // current one.
        me.store.createHome(me.account, "Lake house");
        FamilySelectActivity families = Robolectric.buildActivity(FamilySelectActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) families.findViewById(R.id.familys_listview)).getRefreshableView();
        // Waits for the load to bring in at least both homes.
        await(() -> list.getAdapter().getCount() >= 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds each row fresh from the adapter rather than reading on-screen
            // children.
            View row = list.getAdapter().getView(i, null, list);
            // Only family rows whose id differs from the account's own home get a long press;
            // other row types and the current home are skipped.
            if (row instanceof FamilySelectListItem && ((FamilySelectListItem) row).getFamilyInfo() != null
                    && ((FamilySelectListItem) row).getFamilyInfo().id != me.home.id) {
                // The listener is called directly, with the row's position passed as both position
                // and id.
                list.getOnItemLongClickListener().onItemLongClick(list, row, i, i);
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView().findViewById(R.id.view_select_item_list);
        // Two rows: enter family first, delete family second.
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals(families.getString(R.string.enter_family_dialog_title),
                ((TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.view_select_item_text)).getText().toString());
        View delete = menu.getAdapter().getView(1, null, menu);
        assertEquals(families.getString(R.string.delete_family_dialog_title),
                ((TextView) delete.findViewById(R.id.view_select_item_text)).getText().toString());
        // Clicking delete shows the choice dialog whose button leads to the head grant.
        menu.performItemClick(delete, 1, 1);

        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(2131363431).performClick();
        // nextStarted checks that the grant page was the next activity started.
        nextStarted(FamilyHeaderGrantActivity.class);
    }

    @Test
    public void homesListedHideTheEmptyText() throws Exception {
        new CloudAccount();
        FamilySelectActivity families = Robolectric.buildActivity(FamilySelectActivity.class).setup().get();
        // One loaded home is enough to hide the empty container.
        await(() -> families.familyAdapter.getCount() >= 1);
        assertEquals(View.GONE, families.findViewById(R.id.ll_empty_container).getVisibility());
    }

    @Test
    public void headGrantRefreshAfterAFailedLoadLoadsTheMembers() throws Exception {
        CloudAccount me = new CloudAccount();
        // A second registered user, added as a plain member, gives the grant list the one entry
        // counted after the refresh.
        CloudStore.Account friend = me.store.register("friend" + me.store.nextId() + "@example.com", "secret2");
        me.home.members.put(friend.userId, "family_member");
        // The cloud does not know the home for the first load, so that load fails.
        me.store.homes.remove(me.home.id);
        FamilyHeaderGrantActivity grant = Robolectric.buildActivity(FamilyHeaderGrantActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyHeaderGrantActivity.class)
                        .putExtra("family_id", me.home.id)).setup().get();
        // tv_universal_empty also serves as the status line that shows the load error text.
        TextView status = (TextView) grant.findViewById(R.id.tv_universal_empty);
        await(() -> grant.getString(R.string.j_s_get_member_available_error).equals(status.getText().toString()));

        me.store.homes.put(me.home.id, me.home);
        // With the home back in the store, the refresh lists the one member and shows the list.
        grant.findViewById(R.id.refresh_button).performClick();
        await(() -> grant.adapter.getCount() == 1 && grant.listView.getVisibility() == View.VISIBLE);
        // A successful refresh leaves the page open.
        assertFalse(grant.isFinishing());
    }
}
