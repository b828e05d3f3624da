/*
 * Robolectric tests that edit the signed-in user's profile through the app's screens and check
 * each change on the backend's /user/my.api. The user is registered and seeded through the API and
 * copied into `me.json` before sign-in, so the app starts with the same avatars and profile the
 * server holds. Each edit is a tap on a real view followed by `Host.waitFor` polling the server.
 * The steps in the avatar test are ordered: the reorder changes which avatar sits at grid position
 * 0 before the delete.
 */
package com.mivator.person_setup;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityPersonalNicknameBinding;
import com.mivator.main.databinding.PersonalProfileBinding;
import com.mivator.main.databinding.PersonalSetupBinding;
import com.mivator.main_me.HomeMeAcivity;
import com.mivator.userdetail.UserDetailNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing my profile: the nickname, the default avatar, and deleting one of my avatars. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Before
    public void freshStart() {
        // Runs before every test so each one starts from TestUser's fresh state and not from the
        // previous test's users.
        TestUser.freshStart();
    }

    @Test
    public void editNicknameAndAvatars() {
        final TestUser me = TestUser.register("secret1");
        // Two avatars are uploaded so that one can be promoted to first place and one deleted
        // later on.
        me.avatar();
        me.avatar();
        // Copies the server's avatar list into the local user JSON before sign-in, so the app
        // shows both avatars; the id at position 1 is read from this copy later on.
        me.json.add("logos", TestUser.call("/user/my.api", "{}", me.token()).getAsJsonObject().get("logos"));
        me.signIn();
        HomeMeAcivity meTab = Host.start(HomeMeAcivity.class);
        UserDetailNavigator.openProfile(meTab, me.userid());
        PersonalSetupActivity setup = (PersonalSetupActivity) Host.follow();
        PersonalSetupBinding b = TestUser.binding(setup);

        // The logo row opens the nickname editor, which the cast on the next line expects.
        TestUser.tap(b.logoRow);
        PersonalNicknameActivity nickname = (PersonalNicknameActivity) Host.follow();
        ActivityPersonalNicknameBinding n = TestUser.binding(nickname);
        n.nicknameEdit.setText("新的名字");
        // The title bar's right image saves the name; the server is then polled until it returns
        // the new nickname.
        TestUser.tap(n.titleLayout.getRightImageView());
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestUser.call("/user/my.api", "{}", me.token()).getAsJsonObject().get("nickname").getAsString().equals("新的名字");
            }
        }));

        // The id of the second avatar, the one made default next, read before the grid order
        // changes.
        final int second = me.json.getAsJsonArray("logos").get(1).getAsJsonObject().get("id").getAsInt();
        // Clicking grid position 1 opens an item menu; its profile_pop_id_5 entry must leave the
        // list at two entries with this id first, so nothing is duplicated or lost.
        b.interestsGrid.performItemClick(b.interestsGrid.getChildAt(1), 1, 0);
        TestUser.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.profile_pop_id_5));
        assertTrue("the chosen avatar comes first, each once", Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonArray logos = TestUser.call("/user/my.api", "{}", me.token()).getAsJsonObject().getAsJsonArray("logos");
                return logos.size() == 2 && logos.get(0).getAsJsonObject().get("id").getAsInt() == second;
            }
        }));

        // Position 0 now holds the promoted avatar; its menu's profile_pop_id_4 entry deletes it,
        // and success is the server's list dropping from 2 entries to 1.
        b.interestsGrid.performItemClick(b.interestsGrid.getChildAt(0), 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        View delete = menu.findViewById(R.id.profile_pop_id_4);
        TestUser.tap(delete);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestUser.call("/user/my.api", "{}", me.token()).getAsJsonObject().getAsJsonArray("logos").size() == 1;
            }
        }));
    }

    /** The weight editor opened from my profile starts at my weight, so saving it unchanged keeps it. */
    @Test
    public void savingTheWeightUnchangedKeepsIt() {
        final TestUser me = TestUser.register("secret1");
        // Height 175 and weight 60 are set through the API, and the profile is copied into the
        // local JSON, so the editor opens on 60.
        TestUser.call("/my/profile/update.api", "{\"updateProfile\":{\"height\":\"175\",\"weight\":\"60\"}}", me.token());
        me.json.add("profile", TestUser.call("/user/my.api", "{}", me.token()).getAsJsonObject().get("profile"));
        me.signIn();
        PersonalProfileActivity profile = Host.start(PersonalProfileActivity.class);
        TestUser.tap(profile.findViewById(R.id.profile_weight_id));
        final PersonalProfileItemSliderActivity weight = (PersonalProfileItemSliderActivity) Host.follow();
        // Saves straight away without moving the slider, so whatever value the editor started from
        // is what gets sent.
        TestUser.tap(TestUser.<PersonalProfileBinding>binding(weight).headerTitle.getRightImageView());
        // The editor finishing marks the save as done before the server is read; the weight must
        // still be "60".
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return weight.isFinishing();
            }
        }));
        assertEquals("60", TestUser.call("/user/my.api", "{}", me.token()).getAsJsonObject().getAsJsonObject("profile").get("weight").getAsString());
    }
}
