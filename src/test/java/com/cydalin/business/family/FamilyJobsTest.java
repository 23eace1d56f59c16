/*
 * Creates a family through the family service and checks the store's record of the home and that
 * the creator heads it. It then saves that family as the current one and invites a newly
 * registered user into it. The invite takes its home id from FamilyUtils, so saving the family
 * first is what points the invite at the new home.
 */
package com.cydalin.business.family;

import com.cydalin.business.CloudAccount;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Families against the cloud stand-in: a family the user creates becomes the current one with its
 * creator as the head, and a user invited into it is a member there.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    @Test
    public void createdFamilyBecomesCurrentAndInvitedUserJoinsIt() throws Exception {
        CloudAccount signedIn = new CloudAccount();
        AtomicReference<FamilyInfo> created = new AtomicReference<>();
        FamilyServiceLocator.getService().createFamily("createHome", "Lake House", null, "by the lake",
                (code, family) -> created.set(family));
        CloudAccount.await(() -> created.get() != null);
        CloudStore.Home home = signedIn.store.homes.get(created.get().id);
        assertEquals("Lake House", home.name);
        assertEquals("by the lake", home.desc);
        assertTrue(created.get().isFamilyHeader());

        FamilyUtils.saveFamilyInfo(created.get(), UserManager.getInstance().getCurrentUserId());
        assertEquals(created.get().id, FamilyUtils.getHomeId());
        assertEquals("Lake House", FamilyUtils.getHomeName());

        // The address takes the store's next id, so each run registers a fresh account.
        CloudStore.Account friend = signedIn.store.register("friend" + signedIn.store.nextId() + "@example.com", "secret2");
        AtomicReference<Integer> invited = new AtomicReference<>();
        FamilyServiceLocator.getService().inviteMember("inviteUser", FamilyUtils.getHomeId(), friend.userId,
                (code, ok) -> invited.set(code));
        CloudAccount.await(() -> invited.get() != null);
        // The invite must answer 200 and leave the friend's user id among the home's members.
        assertEquals(200, (int) invited.get());
        assertTrue(home.members.containsKey(friend.userId));
    }
}
