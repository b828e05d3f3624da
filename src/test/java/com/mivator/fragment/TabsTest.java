/*
 * Robolectric tests of the older main screen's bottom-bar tabs, run against the backend. Each test
 * first makes its data through API calls as one or more test users, then signs a user in, opens a
 * tab by clicking its bar button and waits for that data's text to appear. Where a tab leads
 * further, the test taps a row or entry and checks which activity the next started intent targets.
 * The data is always made before the tab is opened.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.activitys.CityNearbyFragmentActivity;
import com.mivator.activitys.FaceScoreRankActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.Older;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.service.cache.model.DiscoveryInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The older main screen's tabs, each opened by its button in the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Starts a fresh MainActivity and clicks the child at this index of the tab bar. The tests
     * here use 0 for city, 1 home, 2 friends, 3 messages, 4 discovery and 5 me. The index counts
     * every child of the bar, so a change to the bar's layout shifts these numbers.
     */
    private static Activity tab(int index) {
        Activity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.xy_main_tabs)).getChildAt(index).performClick();
        return main;
    }

    /** Older screens: the messages tab lists the recent conversations; a row opens its conversation. */
    @Test
    public void recentConversationOpens() {
        TestUser me = Older.named("收消息");
        TestUser peer = Older.named("发消息");
        // The peer sends me a message with its own token. The message text is what the test later
        // waits for in the conversation list.
        TestUser.call("/msg/send.api", "{\"messageId\":\"old-1\",\"toid\":\"" + me.userid()
                + "\",\"content\":\"周末一起去看展\",\"chatType\":1}", peer.token());
        // The recipient signs in only after the message is sent, so the tab opens as the receiving
        // user.
        Older.signedIn(me);
        Activity main = tab(3);
        Older.waitForText(main, "周末一起去看展");
        ListView list = (ListView) ((MainActivity) main).getCurrentFragment().getView().findViewById(R.id.ptr_listview);
        // Row 0 is taken as the conversation just made; position and id are both passed as 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = Host.nextStarted();
        assertEquals(SingleConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation screen must get the TYPE extra 3. The default 0 would mean the extra
        // was missing.
        assertEquals(3, chat.getIntExtra("TYPE", 0));
    }

    /** Older screens: the me tab shows the signed-in user's counts (a new fan here); its entry opens the app recommendations. */
    @Test
    public void meTabCountsFans() {
        TestUser me = Older.named("有粉丝");
        TestUser fan = Older.named("粉丝");
        // The fan follows me, so my profile has exactly one fan before the tab opens.
        TestUser.call("/user/follow.api", "{\"userid\":\"" + me.userid() + "\"}", fan.token());
        Older.signedIn(me);
        Activity main = tab(5);
        Older.waitForText(main, "有粉丝");
        View page = ((MainActivity) main).getCurrentFragment().getView();
        TextView fans = (TextView) page.findViewById(R.id.fans_count_id);
        // the profile's one fan, plus the new fans on the badge once the core's counters reach the tab (updateCount adds them)
        TextView badge = (TextView) page.findViewById(R.id.fans_badge_id_2);
        // The badge count is added only when the badge shows. For example, a hidden badge gives
        // pushed 0 and an expected "1"; a badge showing "1" gives an expected "2".
        int pushed = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        assertEquals(String.valueOf(1 + pushed), fans.getText().toString());
        page.findViewById(R.id.rl_app_recommend).performClick();
        // Older.follow() is expected to yield the activity that the tap started; the text is
        // waited for there.
        Older.waitForText(Older.follow(), "星运相机");
    }

    /** A post with a picture (the recommended feed is a waterfall of pictures). */
    private static void post(TestUser author, String text) {
        // Every post made here carries one picture, a path under the backend's files.
        TestUser.call("/saying/new.api", "{\"content\":\"" + text + "\",\"pics\":[{\"path\":\""
                + Host.backend() + "/files/a.png\"}]}", author.token());
    }

    /** Older screens: the home tab opens on the recommended feed, which shows a new post and a new show by their authors (below the banner: a tall screen). */
    @Test
    @Config(qualifiers = "h1200dp")
    public void homeTabShowsTheRecommendedFeed() {
        // The author's nickname, not the post text, is what the test waits for on the feed.
        post(Older.named("热门作者"), "推荐给大家的一条动态");
        // and a show, which the feed lists as it lists a post
        TestUser.call("/v3/works/new.api", "{\"title\":\"夏日写真\",\"items\":[]}", Older.named("晒写真的人").token());
        // The viewer is a separate user, so the feed shows other people's content.
        Older.signedIn("看推荐");
        Activity main = tab(1);
        Older.waitForText(main, "热门作者");
        Older.waitForText(main, "晒写真的人");
    }

    /** Older screens: the home tab's first page is the timeline of the people one follows. */
    @Test
    public void homeTabTimelineShowsFollowedPosts() {
        TestUser author = Older.named("被关注者");
        post(author, "关注的人发的动态");
        TestUser me = Older.signedIn("关注者");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + author.userid() + "\"}", me.token());
        Activity main = tab(1);
        ((ViewPager) main.findViewById(R.id.star_friends_viewpager)).setCurrentItem(0);
        Older.waitForText(main, "关注的人发的动态");
    }

    /** Older screens: the discovery tab lists its entries; the face-score one opens the ranking. */
    @Test
    public void discoveryTabOpensTheRanking() {
        Older.signedIn("去发现");
        Activity main = tab(4);
        Older.waitForText(main, "周榜颜值排行榜");
        ListView list = (ListView) main.findViewById(R.id.discovery_ptr_listview);
        // Clicks every discovery entry whose type is 5. The adapter index is also used as the
        // child index, so the entry must be among the rows laid out from the top.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DiscoveryInfoModel) list.getAdapter().getItem(i)).getType() == 5) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The ranking screen must be the next activity started after the clicks.
        assertEquals(FaceScoreRankActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Older screens: the friends tab lists the people one follows. */
    @Test
    public void friendsTabListsTheFollowed() {
        TestUser other = Older.named("好友甲");
        TestUser me = Older.signedIn("好友乙");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + other.userid() + "\"}", me.token());
        // The follow is made before the tab opens, so the followed nickname must be in the first
        // load.
        Older.waitForText(tab(2), "好友甲");
    }

    /** Older screens: with follows the list has a search header; a tap beside its search box opens nothing, a row opens that person's page. */
    @Test
    public void friendsTabHeaderAndRowTaps() {
        TestUser other = Older.named("好友丙");
        TestUser me = Older.named("好友丁");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + other.userid() + "\"}", me.token());
        Older.signedIn(me);
        Activity main = tab(2);
        Older.waitForText(main, "好友丙");
        View row = Browse.find(main.getWindow().getDecorView(), "好友丙");
        // Climbs from the nickname's text view to the view that is a direct child of the list,
        // which is the row itself.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // With at least one follow, the list has exactly one header, the search header.
        assertEquals(1, list.getHeaderViewsCount());
        // Drains the intents started so far, so the next check sees only what the header tap
        // starts.
        while (Host.nextStarted() != null) {
        }
        // Child 0 at position 0 is the header. Tapping it must start no activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(Host.nextStarted());
        // The row's position counts the header, so the first person sits at position 1, not 0.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        assertEquals(PersonalHomePage.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Older screens: the city tab shows the posts near the device's position. */
    @Test
    public void cityTabShowsPostsNearby() {
        // The post is made with coordinates near the position the device will report.
        TestUser.call("/saying/new.api", "{\"content\":\"附近的一条动态\",\"lat\":31.23,\"lon\":121.47,\"pics\":[{\"path\":\""
                + Host.backend() + "/files/a.png\"}]}", Older.named("同城作者").token());
        Older.signedIn("看同城");
        // The device is placed about 0.01 degree from the post in latitude and in longitude.
        Browse.locate(31.22, 121.48);
        Older.waitForText(tab(0), "同城作者");
    }

    /** Older screens: nearby people, with the filter on all, lists a man too. */
    @Test
    public void nearbyPeopleListsAllGenders() {
        TestUser man = Older.named("附近的他");
        // Sets gender value 1 and the same coordinates the device will report below.
        TestUser.call("/my/profile/update.api", "{\"gender\":1,\"lat\":30.59,\"lon\":114.30}", man.token());
        Older.signedIn("看附近的人");
        Browse.locate(30.59, 114.30);
        // Nearby people are opened by starting their activity directly, not through a tab.
        Older.waitForText(Host.start(CityNearbyFragmentActivity.class), "附近的他");
    }
}
