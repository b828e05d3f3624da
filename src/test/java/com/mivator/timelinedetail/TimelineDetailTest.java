/*
 * Exercises the post detail screen against the backend. Each test registers an author and a post,
 * sometimes adds another user's comment through the API, and then signs in as the viewer. The
 * viewer opens the post either through the follow tab of the face-value page or directly. On the
 * page the test types into the edit text and taps send, then checks the result both in the view
 * texts and through the backend's show endpoint. Data is set up through the API before the viewer
 * signs in, so the page has it on its first load.
 */
package com.mivator.timelinedetail;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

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
public class TimelineDetailTest {

    /** A followed user's post opens with its comments; I comment, delete it, and like the post. */
    @Test
    public void postCommentsAndLikes() {
        JsonObject other = Browse.register("阿花");
        JsonObject post = Browse.post(other, "周末去爬山");
        JsonObject fan = Browse.register("路人乙");
        // The third user's comment is made before the page opens, so it is part of the first load
        // of comments; topicid is the post's numeric id.
        TestUser.call("/comment/new.api", "{\"topicid\":" + post.get("id").getAsInt() + ",\"content\":\"风景真好\"}", Browse.token(fan));
        JsonObject me = Browse.signIn("我");
        Browse.follow(me, other);
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        Browse.shows(root, "颜值之星");
        Browse.click(root, "关注");
        View page = Browse.page(yanzhi, com.mivator.attention.fragment.AttentionFragment.class);
        assertTrue(Browse.shows(page, "周末去爬山"));
        Browse.click(page, "周末去爬山");
        Activity detail = Browse.next();
        assertTrue(detail instanceof TimelineDetailActivity);
        View d = detail.getWindow().getDecorView();
        // the post and its comment
        assertTrue(Browse.shows(d, "风景真好"));
        assertTrue(Browse.shows(d, "周末去爬山"));
        // a comment of mine, then deleted
        EditText input = (EditText) d.findViewById(R.id.edit_text);
        input.setText("我也想去");
        TestUser.tap(d.findViewById(R.id.btn_send));
        assertTrue(Browse.shows(d, "我也想去"));
        // A tap on a comment row opens a dialog of actions, which for my own comment offers
        // deletion.
        Browse.clickRow(d, "我也想去");
        Browse.click(Browse.dialog(), "删除评论");
        // Host.texts gives the page's texts, so this holds once no view shows the deleted comment
        // any more.
        assertTrue(Host.waitFor(() -> !Host.texts(d).contains("我也想去")));
        // like the post; I am among its likers
        TestUser.tap(d.findViewById(R.id.timeline_detail_zan));
        // The like is confirmed at the backend: the show call with my token must report isLike as
        // 1. It is polled because the tap's request may not have finished yet.
        final String showReq = "{\"id\":" + post.get("id").getAsInt() + "}";
        final String token = Browse.token(me);
        boolean liked = Host.waitFor(() -> TestUser.call("/status/show.api", showReq, token).getAsJsonObject()
                .get("isLike").getAsInt() == 1);
        assertTrue(liked);
        // The counter must read exactly one like, since nobody else liked the post.
        assertTrue(Browse.shows(d, "1赞"));
    }

    /** Another's comment is answered as a reply to it; a comment the backend refuses (the post is gone) shows why. */
    @Test
    public void replyAndRefusedComment() {
        JsonObject other = Browse.register("阿花");
        JsonObject post = Browse.post(other, "周末去爬山");
        JsonObject fan = Browse.register("路人乙");
        // The fan's comment is kept so that its id can be matched as the parent of my reply below.
        JsonObject said = TestUser.call("/comment/new.api", "{\"topicid\":" + post.get("id").getAsInt()
                + ",\"content\":\"风景真好\"}", Browse.token(fan)).getAsJsonObject();
        JsonObject me = Browse.signIn("我");
        Activity detail = Browse.openPost(post, other);
        View d = detail.getWindow().getDecorView();
        assertTrue(Browse.shows(d, "风景真好"));
        Browse.clickRow(d, "风景真好");
        Browse.click(Browse.dialog(), "回复");
        EditText input = (EditText) d.findViewById(R.id.edit_text);
        input.setText("同感");
        TestUser.tap(d.findViewById(R.id.btn_send));
        assertTrue(Browse.shows(d, "同感"));
        String shown = TestUser.call("/status/show.api", "{\"id\":" + post.get("id").getAsInt() + "}", Browse.token(me)).toString();
        // The reply is checked in the raw JSON of the post. My comment must carry upid equal to
        // the fan's comment id, followed directly by topicid, so the check depends on the
        // backend's field order.
        assertTrue(shown.contains("\"upid\":" + said.get("id").getAsInt() + ",\"topicid\""));
        // the author deletes the post meanwhile: my next comment is refused with the backend's reason
        TestUser.call("/status/delete.api", "{\"id\":" + post.get("id").getAsInt() + "}", Browse.token(other));
        input.setText("还在吗");
        TestUser.tap(d.findViewById(R.id.btn_send));
        assertTrue(Browse.toast("内容不存在"));
        // The refused comment must not be added to the list on the page.
        assertTrue(!Host.texts(d).contains("还在吗"));
    }

    /** The input bar's danmu toggle on a post, which has no danmu, leaves the page open. */
    @Test
    public void danmuToggleOnPost() {
        JsonObject other = Browse.register("阿花");
        JsonObject post = Browse.post(other, "周末去爬山");
        Browse.signIn("我");
        Activity detail = Browse.openPost(post, other);
        View d = detail.getWindow().getDecorView();
        assertTrue(Browse.shows(d, "周末去爬山"));
        // The post has no danmu, so the toggle must neither finish the page nor clear the post's
        // text.
        TestUser.tap(d.findViewById(R.id.danmu_checkbox));
        assertTrue(!detail.isFinishing());
        assertTrue(Browse.shows(d, "周末去爬山"));
    }
}
