/*
 * One Robolectric test builds a small follow graph on the backend and checks, from the me tab's
 * rows, which people each list shows. Then it searches among the followed. Me follows the idol and
 * the friend; the fan and the friend follow me. Following should therefore hold the idol and the
 * friend, fans should hold the fan and the friend, and mutual friends should hold the friend
 * alone. The helpers register named users, make follows with the follower's token, and poll a list
 * until a text appears.
 */
package com.mivator.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.databinding.ActivityHomeMeBinding;
import com.mivator.main.databinding.FansBinding;
import com.mivator.main.databinding.FindFollowBinding;
import com.mivator.main.databinding.FollowBinding;
import com.mivator.main.databinding.FriendBinding;
import com.mivator.main_me.HomeMeAcivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The people I follow, my fans and my mutual friends, and a search among them. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Resets the test user state before each test, so the graph starts empty.
     */
    @Before
    public void freshStart() {
        TestUser.freshStart();
    }

    /**
     * Registers with a fixed password, then sets the nickname with the new user's own token.
     */
    private static TestUser named(String nickname) {
        TestUser u = TestUser.register("secret1");
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"" + nickname + "\"}", u.token());
        return u;
    }

    private static void follow(TestUser who, TestUser whom) {
        TestUser.call("/user/follow.api", "{\"userid\":\"" + whom.userid() + "\"}", who.token());
    }

    /**
     * Polls through Host.waitFor until the list's texts contain the text. The text is also the
     * failure message.
     */
    private static void waitForText(final ListView list, final String text) {
        assertTrue(text, Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Host.texts(list).contains(text);
            }
        }));
    }

    @Test
    public void followingFansMutualFriendsAndSearch() {
        TestUser me = TestUser.register("secret1").signIn();
        TestUser idol = named("关注甲");
        TestUser fan = named("粉丝乙");
        TestUser friend = named("好友丙");
        follow(me, idol);
        follow(fan, me);
        follow(me, friend);
        follow(friend, me);
        // A Bundle with PAGE 3, put under VALUE, opens the main page on the me tab, whose current
        // activity is a HomeMeAcivity.
        Bundle page = new Bundle();
        page.putInt(MainActivity.PAGE, 3);
        MainActivity main = Host.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.VALUE, page));
        ActivityHomeMeBinding meTab = TestUser.binding((HomeMeAcivity) main.getCurrentActivity());

        TestUser.tap(meTab.followRow);
        // Host.follow() is taken as the activity the row tap started.
        FollowActivity follows = (FollowActivity) Host.follow();
        ListView followList = TestUser.<FollowBinding>binding(follows).followList;
        waitForText(followList, "关注甲");
        waitForText(followList, "好友丙");
        assertFalse(Host.texts(followList).contains("粉丝乙"));

        TestUser.tap(meTab.fansRow);
        FansActivity fans = (FansActivity) Host.follow();
        ListView fanList = TestUser.<FansBinding>binding(fans).listView;
        waitForText(fanList, "粉丝乙");
        waitForText(fanList, "好友丙");

        TestUser.tap(meTab.friendsRow);
        DoubleActivity mutual = (DoubleActivity) Host.follow();
        ListView friendList = TestUser.<FriendBinding>binding(mutual).friendList;
        waitForText(friendList, "好友丙");
        // The idol does not follow back, so the idol is not a mutual friend.
        assertFalse(Host.texts(friendList).contains("关注甲"));

        // The search layout is tapped on the following screen, which is still open behind the
        // later screens.
        TestUser.tap(follows.findViewById(com.mivator.main.R.id.rl_each_other_search_layout));
        FindFollowActivity search = (FindFollowActivity) Host.follow();
        FindFollowBinding s = TestUser.binding(search);
        // The query character is in the idol's nickname but not in the friend's, so only the idol
        // must match.
        s.searchTitlebar.getSearchEt().setText("甲");
        s.searchTitlebar.getSearchEt().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(s.listView, "关注甲");
        assertFalse(Host.texts(s.listView).contains("好友丙"));
    }
}
