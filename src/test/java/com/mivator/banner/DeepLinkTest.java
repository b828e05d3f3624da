/*
 * Feeds VIEW intents carrying custom-scheme and web links to IntentAcitivity and follows the
 * screens each link opens. The helper open starts the link screen and returns what Browse.next
 * yields after it, so each assertion sees the first screen the link leads to. The signed-out tests
 * call TestUser.freshStart and expect the launch screen first, then the link screen again, then
 * the target. The signed-in test expects the target directly.
 */
package com.mivator.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.IntentAcitivity;
import com.mivator.main.LaunchActivity;
import com.mivator.main.MainActivity;
import com.mivator.play.activity.XyLivePlayerActivity;
import com.mivator.showdetail.activity.ShowDetailActivity;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The explicit class sends the intent straight to IntentAcitivity; the link itself travels as
     * the intent's data.
     */
    private static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), IntentAcitivity.class);
        Host.start(IntentAcitivity.class, intent);
        return Browse.next();
    }

    /** Signed out: the link goes through the launch screen, which hands it back to reach the post. */
    @Test
    public void signedOutLinkPassesThroughTheLaunchScreen() {
        JsonObject other = Browse.register("阿花");
        JsonObject post = Browse.post(other, "周末去爬山");
        TestUser.freshStart();
        // The post id goes in timlineId and the author in authorId. Both are needed, since the
        // same link without authorId lands on the main page in the signed-in test.
        Activity launch = open("mivator://app.example/openwith?type=3&timlineId=" + post.get("id").getAsInt()
                + "&authorId=" + Browse.id(other));
        assertTrue(launch instanceof LaunchActivity);
        // The launch screen hands the link back, so the link screen appears a second time before
        // the post.
        Activity back = Browse.next();
        assertTrue(back instanceof IntentAcitivity);
        Activity a = Browse.next();
        assertTrue(a instanceof TimelineDetailActivity);
        assertTrue(Browse.shows(a.getWindow().getDecorView(), "周末去爬山"));
    }

    /** Signed out: a link without a type comes back from the launch screen to the link screen. */
    @Test
    public void signedOutLinkWithoutATypeComesBackFromTheLaunchScreen() {
        TestUser.freshStart();
        assertTrue(open("mivator://app.example/openwith?from=x") instanceof LaunchActivity);
        assertTrue(Browse.next() instanceof IntentAcitivity);
    }

    /** Links opened from outside reach a post, a show, a business, or the main page. */
    @Test
    public void deepLinksOpenTheirScreens() {
        JsonObject other = Browse.register("阿花");
        JsonObject post = Browse.post(other, "周末去爬山");
        JsonObject show = TestUser.call("/v3/works/new.api", "{\"title\":\"夏日写真\",\"items\":[{\"type\":1,\"c1\":\"海边的日落\"}]}",
                Browse.token(other)).getAsJsonObject();
        Browse.signIn("我");
        Browse.locate(39.90, 116.41);
        Activity a = open("mivator://app.example/openwith?type=3&timlineId=" + post.get("id").getAsInt() + "&authorId=" + Browse.id(other));
        assertTrue(a instanceof TimelineDetailActivity);
        assertTrue(Browse.shows(a.getWindow().getDecorView(), "周末去爬山"));
        // Type 4 carries the show's id in the same timlineId parameter.
        a = open("mivator://app.example/openwith?type=4&timlineId=" + show.get("id").getAsInt());
        assertTrue(a instanceof ShowDetailActivity);
        assertTrue(Browse.shows(a.getWindow().getDecorView(), "海边的日落"));
        a = open("mivator://app.example/openwith?type=6&bizId=502");
        assertTrue(a instanceof DianPingDetailActivity);
        assertTrue(Browse.shows(a.getWindow().getDecorView(), "胡同酒吧"));
        // Type 5 needs no id. getClass is compared exactly, so a subclass of MainActivity would
        // fail this check.
        a = open("mivator://app.example/openwith?type=5");
        assertEquals(MainActivity.class, a.getClass());
        // a post link without its author, and a link without a type, open the main page
        a = open("mivator://app.example/openwith?type=3&timlineId=" + post.get("id").getAsInt());
        assertEquals(MainActivity.class, a.getClass());
        a = open("mivator://app.example/openwith?from=x");
        assertEquals(MainActivity.class, a.getClass());
        // a web link to a live room opens the room once the default cover the link names is fetched
        JsonObject room = Browse.goLive(other, "晚安电台");
        // A web address rather than the custom scheme; the room id is the last path segment.
        a = open("http://www.app.example/live/x/" + room.get("roomId").getAsInt());
        assertEquals(XyLivePlayerActivity.class, a.getClass());
    }
}
