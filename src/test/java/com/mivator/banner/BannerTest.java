/*
 * Drives banner navigation in two tests. The first taps the first picture in the face-value page's
 * dynamic module and expects the post's detail screen. The second calls BannerNavigator.openLink
 * directly for each kind of link and checks which activity class the started intent names. Content
 * is created through backend calls with the other user's token before signing in as a second user,
 * so every screen reads data that already exists.
 */
package com.mivator.banner;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /** A banner of the face-value page (a post's picture) opens the post. */
    @Test
    public void faceValueBannerOpensThePost() {
        JsonObject other = Browse.register("阿花");
        // The picture path is built from the address Host.backend() returns, so the post's picture
        // points at that backend.
        TestUser.call("/saying/new.api", "{\"content\":\"樱花开了\",\"pics\":[{\"path\":\"" + Host.backend()
                + "/files/sakura.jpg\"}]}", Browse.token(other));
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        assertTrue(Browse.shows(root, "精彩动态"));
        // the module's pictures: the first is the post's
        View module = (View) root.findViewById(R.id.yanzhiDynamicHeaderView).getParent();
        android.support.v7.widget.RecyclerView pictures =
                Browse.first(module, android.support.v7.widget.RecyclerView.class);
        // Pictures load asynchronously; tapping before a child exists would pass a null child to
        // the tap.
        assertTrue(Host.waitFor(() -> pictures.getChildCount() > 0));
        TestUser.tap(pictures.getChildAt(0));
        Activity post = Browse.next();
        assertTrue(post instanceof TimelineDetailActivity);
        assertTrue(Browse.shows(post.getWindow().getDecorView(), "樱花开了"));
    }

    /** Each other kind of banner link opens its screen. */
    @Test
    public void bannerLinksOpenTheirScreens() {
        JsonObject other = Browse.register("阿花");
        JsonObject show = TestUser.call("/v3/works/new.api", "{\"title\":\"夏日写真\",\"items\":[]}", Browse.token(other))
                .getAsJsonObject();
        JsonObject room = Browse.goLive(other, "晚安电台");
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        Activity from = Browse.tab(main, R.id.main_yanzhi_RL);
        // Each row is kind, url, id and expected activity class. openLink takes them as url, kind,
        // id, so the columns are passed in a different order than they are stored.
        String[][] links = {
                {"link", Host.backend() + "/h5/event.html", "", "com.mivator.webview.XyBrowserActivity"},
                {"talent", "", Browse.id(other), "com.mivator.userdetail.UserDetailActivity"},
                {"works", "", show.get("id").getAsString(), "com.mivator.showdetail.activity.ShowDetailActivity"},
                {"gift_ranking", "", "", "com.mivator.reward_rank.RewardAndReceiveRankActivity"},
                {"exp", "", "502", "com.mivator.dianping.activity.DianPingDetailActivity"},
                // the live room (the live part's) asks for its permissions first
                {"live", "", room.get("roomId").getAsString(), "com.permission.PermissionActivity"},
        };
        for (String[] link : links) {
            BannerNavigator.openLink(from, link[1], link[0], link[2], null);
            // The null check carries the link kind as its message, so a link that starts nothing
            // reports which kind failed.
            android.content.Intent started = Host.waitForStarted();
            assertTrue(link[0], started != null);
            org.junit.Assert.assertEquals(link[0], link[3], started.getComponent().getClassName());
        }
    }
}
