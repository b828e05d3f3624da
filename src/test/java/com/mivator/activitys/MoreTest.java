/*
 * Exercises the user search, privacy, settings and chat-settings screens under Robolectric. Each
 * test signs in a fresh user and starts a screen through Host, passing any extras it needs through
 * the intent helper. It then clicks views, and checks either the backend state read back through
 * TestUser.call or the intent the click started.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Builds an explicit intent on the Robolectric application context, so a test can attach the
     * extras a screen reads before handing it to Host.start.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Older screens: people are found by their nickname. */
    @Test
    public void findsPeopleByName() {
        Older.named("寻人启事");
        Older.signedIn("找人的");
        SearchContactActivity page = Host.start(SearchContactActivity.class);
        ((EditText) page.findViewById(R.id.et_search_user)).setText("寻人启事");
        page.findViewById(R.id.bt_search_user).performClick();
        Older.waitForText(page, "寻人启事\n");
    }

    /** Older screens: a user is blocked from his privacy page. */
    @Test
    public void blocksAUser() {
        final TestUser other = Older.named("不想见");
        final TestUser user = Older.signedIn("屏蔽者");
        // The privacy page receives the other user as a UserModel in the VALUE extra; only the id
        // and nickname are filled in here.
        UserModel model = new UserModel();
        model.userid = other.userid();
        model.nickname = "不想见";
        PrivateSettingActivity page = Host.start(PrivateSettingActivity.class,
                intent(PrivateSettingActivity.class).putExtra("VALUE", model));
        page.findViewById(R.id.tb_add_black_list).performClick();
        // Confirming the dialog sends the block request, and its effect is then polled on the
        // server's blacklist because it does not land at once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/bl/list.api", "{}", user.token()).toString().contains(other.userid());
            }
        }));
    }

    /** Older screens: "more" leads to the contact-us page, which opens the about page. */
    @Test
    public void settingsLeadToContactAndAbout() {
        Older.signedIn("看设置");
        MoreActivity more = Host.start(MoreActivity.class);
        more.findViewById(R.id.more_item_contactus).performClick();
        // Host.follow gives the screen the click started; the cast fails the test if that screen
        // is not MyselfHelpActivity.
        MyselfHelpActivity help = (MyselfHelpActivity) Host.follow();
        help.findViewById(R.id.item_about_id).performClick();
        Intent about = Host.nextStarted();
        // The extras' string form serves as both the failure message and the checked text, so a
        // failure shows what the about intent carried.
        assertTrue(about.getExtras().toString(), about.getExtras().toString().contains("aboutapp.html"));
    }

    /** Older screens: the chat settings show the other user and open his home page. */
    @Test
    public void chatSettingsShowTheOtherUser() {
        TestUser other = Older.named("聊天对象");
        Older.signedIn("设置聊天");
        SingleConversationInfoActivity page = Host.start(SingleConversationInfoActivity.class,
                intent(SingleConversationInfoActivity.class).putExtra("NAME", "聊天对象").putExtra("ID", other.userid()));
        Older.waitForText(page, "聊天对象");
        page.findViewById(R.id.iv_avatar).performClick();
        assertEquals(PersonalHomePage.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
