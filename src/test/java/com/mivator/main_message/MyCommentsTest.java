/*
 * Checks that a comment another user leaves on my post appears on the screen
 * MessageNavigator.openMyComment opens. The post and comment are created through the API first,
 * with the post's dyid used as the comment's topicid. MainActivity is then started with the saved
 * user, and the comment screen's text is polled until the comment appears.
 */
package com.mivator.main_message;

import android.app.Activity;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.mycomment.activity.MyCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertTrue;

/** The comments others left on my post, listed by the screen MessageNavigator opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    @Test
    public void commentsIReceivedAreListed() {
        Host.backend();
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        TestUser friend = TestUser.register("secret1");
        // The dyid returned for the new post is what links the comment to it through topicid.
        int post = TestUser.call("/saying/new.api", "{\"content\":\"今天的晚霞\",\"messageId\":\"post-49\"}", me.token())
                .getAsJsonObject().get("dyid").getAsInt();
        TestUser.call("/comment/new.api", "{\"topicid\":" + post + ",\"content\":\"太美了\"}", friend.token());

        Activity main = Host.start(MainActivity.class);
        MessageNavigator.openMyComment(main);
        final Activity comments = Host.follow();
        assertTrue(comments instanceof MyCommentActivity);
        // The comments load asynchronously, so the screen's text is polled until the comment
        // appears.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(comments.getWindow().getDecorView()).contains("太美了");
            }
        }));
    }
}
