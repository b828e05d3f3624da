/*
 * Robolectric tests of a post's detail menu: sharing, reporting, blocking, deleting and tagging a
 * business. Posts and users are seeded through the backend with Browse, and every action goes
 * through `menu`, which opens the title bar's menu and picks an entry by its text. Results are
 * checked on the backend with TestUser.call and on screen through toasts or the view text. When
 * another screen hands a result back, `backToPost` passes the started intent to the still-open
 * detail screen by hand.
 */
package com.mivator.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Opens the post's menu (the title bar's right button) and picks an entry of it. */
    private static void menu(Activity detail, String entry) {
        // R.id.right is the title bar's right button; the assertion fails fast if the entry is
        // missing from the dialog.
        TestUser.tap(detail.findViewById(R.id.right));
        View dialog = Browse.dialog();
        assertTrue(Browse.shows(dialog, entry));
        Browse.click(dialog, entry);
    }

    /** Share a post to WeChat (not installed, then installed) and to Weibo (the backend's share text, then its share screen). */
    @Test
    public void sharePost() throws Exception {
        JsonObject other = Browse.register("阿花");
        JsonObject post = Browse.post(other, "周末去爬山");
        Browse.signIn("我");
        Activity detail = Browse.openPost(post, other);
        menu(detail, "微信");
        // Without WeChat the share stops at a toast and starts nothing.
        assertTrue(Browse.toast("您还未安装微信客户端"));
        // with WeChat on the phone the share goes to WeChat once its picture (the app's default: the post has none) loads
        Host.installWeChat();
        menu(detail, "微信");
        assertEquals("com.tencent.mm", Host.waitForStarted().getComponent().getPackageName());
        // Weibo sharing stays inside the app: the started intent must name its WBShareActivity.
        menu(detail, "微博");
        Intent weibo = Host.waitForStarted();
        assertTrue(weibo != null);
        assertEquals("com.mivator.main.WBShareActivity", weibo.getComponent().getClassName());
    }

    /** Report one user's post, block another's (then unblock him), delete my own. */
    @Test
    public void reportBlockDelete() {
        JsonObject rude = Browse.register("乱发广告");
        JsonObject rudePost = Browse.post(rude, "加我微信领红包");
        JsonObject noisy = Browse.register("吵闹的人");
        JsonObject noisyPost = Browse.post(noisy, "今天好无聊");
        JsonObject me = Browse.signIn("我");
        JsonObject mine = Browse.post(me, "我的旧动态");
        final String token = Browse.token(me);

        Activity detail = Browse.openPost(rudePost, rude);
        // Reporting with the advertising reason must also put the author on the /bl/list.api list,
        // as the assertion that follows requires.
        menu(detail, "举报");
        Browse.click(Browse.dialog(), "广告骚扰");
        assertTrue(Browse.toast("举报成功"));
        assertTrue(TestUser.call("/bl/list.api", "{}", token).toString().contains("乱发广告"));

        detail = Browse.openPost(noisyPost, noisy);
        menu(detail, "拉黑");
        Browse.click(Browse.dialog(), "确定");
        // Blocking goes through a confirm dialog, so the list is polled and not read once.
        assertTrue(Host.waitFor(() -> TestUser.call("/bl/list.api", "{}", token).toString().contains("吵闹的人")));
        // the blocked author's post offers unblocking instead
        detail = Browse.openPost(noisyPost, noisy);
        menu(detail, "解除拉黑");
        assertTrue(Browse.toast("解除成功"));
        // Unblocking needs no confirmation: the toast comes first and the list is read right after
        // it.
        assertTrue(!TestUser.call("/bl/list.api", "{}", token).toString().contains("吵闹的人"));

        detail = Browse.openPost(mine, me);
        menu(detail, "删除");
        Browse.click(Browse.dialog(), "确定");
        final Activity mineDetail = detail;
        // The detail screen closes itself once the delete is confirmed.
        assertTrue(Host.waitFor(mineDetail::isFinishing));
        // the post is gone from the backend
        boolean gone = false;
        try {
            // TestUser.call throws AssertionError when the backend refuses, so a missing post is
            // shown by this call failing.
            TestUser.call("/status/show.api", "{\"id\":" + mine.get("id").getAsInt() + "}", token);
        } catch (AssertionError e) {
            gone = true;
        }
        assertTrue(gone);
    }

    /** The post's screen, still open on top, gets the intent the app starts for it (a single-top screen). */
    private static Intent backToPost(Activity detail) throws Exception {
        // Takes the intent the app started to return to the post, which must name the detail
        // screen.
        Intent back = Host.waitForStarted();
        assertEquals(TimelineDetailActivity.class.getName(), back.getComponent().getClassName());
        // The launch mode comes from the package manager, so single-top is checked as declared in
        // the manifest.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP,
                detail.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Robolectric does not route the intent to the running activity, so it is handed to the
        // open detail screen through onNewIntent here.
        new android.app.Instrumentation().callActivityOnNewIntent(detail, back);
        return back;
    }

    /** Tag my post with a nearby business, from the post's menu. */
    @Test
    public void tagPostWithBusiness() throws Exception {
        JsonObject me = Browse.signIn("我");
        // The device location is set to the same coordinates the post is created with, so the
        // business screen has the same place to search near.
        Browse.locate(39.90, 116.41);
        JsonObject mine = TestUser.call("/saying/new.api", "{\"content\":\"今晚吃烤鸭\",\"lat\":39.90,\"lon\":116.41}",
                Browse.token(me)).getAsJsonObject();
        Activity detail = Browse.openPost(mine, me);
        menu(detail, "添加点评");
        Activity add = Browse.next();
        View root = add.getWindow().getDecorView();
        assertTrue(Browse.shows(root, "老街烤鸭"));
        Browse.clickRow(root, "老街烤鸭");
        // the picked business goes back to the post's screen
        assertTrue((backToPost(detail).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        final String showReq = "{\"id\":" + mine.get("id").getAsInt() + "}";
        final String token = Browse.token(me);
        // The tag must reach both the backend's copy of the post and the open detail screen.
        assertTrue(Host.waitFor(() -> TestUser.call("/status/show.api", showReq, token).toString().contains("老街烤鸭")));
        assertTrue(Browse.shows(detail.getWindow().getDecorView(), "老街烤鸭"));
    }

    /** A tagged post's menu offers to change its business or take it off; taken off, the business goes. */
    @Test
    public void untagPost() throws Exception {
        JsonObject me = Browse.signIn("我");
        final String token = Browse.token(me);
        JsonObject mine = Browse.post(me, "今晚吃烤鸭");
        final String showReq = "{\"id\":" + mine.get("id").getAsInt() + "}";
        // Tags the post straight through the API, so the screen opens already showing the business
        // name.
        TestUser.call("/status/addExper.api", "{\"id\":" + mine.get("id").getAsInt() + ",\"bizid\":501}", token);
        Activity detail = Browse.openPost(mine, me);
        assertTrue(Browse.shows(detail.getWindow().getDecorView(), "老街烤鸭"));
        menu(detail, "修改点评");
        Browse.click(Browse.dialog(), "删除点评");
        // Removing the tag also goes back to the post, which must accept the intent before it
        // refreshes.
        backToPost(detail);
        assertTrue(Host.waitFor(() -> !TestUser.call("/status/show.api", showReq, token).toString().contains("老街烤鸭")));
        // The screen is polled as well, since it updates after the intent arrives.
        assertTrue(Host.waitFor(() -> !Host.texts(detail.getWindow().getDecorView()).contains("老街烤鸭")));
    }
}
