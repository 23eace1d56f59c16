/*
 * Checks the family member screen and the member-role list using locally saved data only. signIn
 * saves user 7 and family 3 with the role family_head before each test. open puts a
 * FamilyMemberInfo into the intent and builds FamilyMemInfoActivity. The first test looks at three
 * cases: the son, the viewer himself, and the son again after the stored role drops to
 * family_member. The second test draws MemberRoleAdapter rows directly and checks each role label
 * and contact.
 */
package com.cydalin.ui.settings.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.bean.User;
import com.cydalin.core.db.repository.UserDbManager;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.settings.adapter.MemberRoleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Families: the member screen opened from the family manager offers head grant, blacklist and
 * removal only to the family head looking at someone else, and a head grant needs a member who
 * may become head; the member list names each role.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRolesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        User user = new User();
        // Id 7 is also the user passed to saveFamilyInfo and the id of the self member below; the
        // screen compares these to decide that the viewer is the head looking at himself.
        user.user_id = 7;
        user.name = "Dad";
        UserDbManager.saveUser(user);
        FamilyInfo family = new FamilyInfo();
        family.id = 3;
        family.name = "Home";
        family.role = "family_head";
        FamilyUtils.saveFamilyInfo(family, 7);
    }

    /**
     * Each call builds a new screen, so a role change saved between calls is picked up by the next
     * one.
     */
    private FamilyMemInfoActivity open(FamilyMemberInfo member) {
        Intent intent = new Intent(app, FamilyMemInfoActivity.class).putExtra("member", member);
        return Robolectric.buildActivity(FamilyMemInfoActivity.class, intent).setup().get();
    }

    @Test
    public void onlyTheHeadLookingAtAnotherMemberGetsTheActions() {
        // The fourth argument is left empty, so this member has no phone and only an email.
        FamilyMemberInfo son = new FamilyMemberInfo(8, "Son", "family_member", "", "son@example.com");
        FamilyMemInfoActivity screen = open(son);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.permissions).getVisibility());
        assertEquals("Son", ((TextView) screen.findViewById(R.id.name)).getText().toString());

        // the son has not bound a phone, so he may not become head
        screen.findViewById(R.id.parent_tv_btn).performClick();
        // Only the fixed start of the refusal toast is checked, so the rest of its message may
        // vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("授权失败"));

        FamilyMemberInfo self = new FamilyMemberInfo(7, "Dad", "family_head", "123", "");
        // Id 7 is the signed-in head himself, so the actions are hidden.
        assertEquals(View.GONE, open(self).findViewById(R.id.permissions).getVisibility());

        // Lowering the saved role of user 7 hides the actions even for another member.
        FamilyUtils.saveUserRole("family_member", 7);
        assertEquals(View.GONE, open(son).findViewById(R.id.permissions).getVisibility());
    }

    @Test
    public void memberListNamesHeadsAndMembers() {
        MemberRoleAdapter adapter = new MemberRoleAdapter(app, Arrays.asList(
                new FamilyMemberInfo(7, "Dad", "family_head", "123", ""),
                new FamilyMemberInfo(8, "Son", "family_member", "", "son@example.com")));
        FrameLayout parent = new FrameLayout(app);
        // A null convertView makes the adapter inflate a fresh row for each position.
        View head = adapter.getView(0, null, parent);
        View member = adapter.getView(1, null, parent);
        assertEquals("家长", ((TextView) head.findViewById(R.id.member_role)).getText().toString());
        // The contact is put in brackets and taken from the phone when one is set ("123"),
        // otherwise from the email, as the son's row shows.
        assertEquals("(123)", ((TextView) head.findViewById(R.id.member_contact)).getText().toString());
        assertEquals("成员", ((TextView) member.findViewById(R.id.member_role)).getText().toString());
        assertEquals("(son@example.com)", ((TextView) member.findViewById(R.id.member_contact)).getText().toString());
    }
}
