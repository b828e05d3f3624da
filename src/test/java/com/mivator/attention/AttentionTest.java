/*
 * Sets up the follow through Browse helpers before the main screen opens: register a user, post as
 * them, sign in, follow. The follow page can only pass if it reads this backend state, which is
 * created first.
 */
package com.mivator.attention;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    /** The follow page of the face-value tab shows the posts of the users one follows. */
    @Test
    public void followPageShowsPostsOfFollowedUsers() {
        JsonObject other = Browse.register("阿花");
        Browse.post(other, "今天去了海边");
        JsonObject me = Browse.signIn("我");
        Browse.follow(me, other);
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        // The boolean is not checked here, unlike the assertions on the follow page below.
        Browse.shows(root, "颜值之星");
        // The follow entry is found by its visible text, so a changed label breaks the test.
        Browse.click(root, "关注");
        View page = Browse.page(yanzhi, com.mivator.attention.fragment.AttentionFragment.class);
        assertTrue(Browse.shows(page, "今天去了海边"));
        assertTrue(Browse.shows(page, "阿花"));
    }
}
