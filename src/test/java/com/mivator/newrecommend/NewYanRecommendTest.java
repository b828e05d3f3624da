/*
 * Robolectric test that makes one freshly registered user the most followed account on the
 * backend, then signs in as another user, opens the face-value tab and follows its new members'
 * "view all" link. The test passes only if the new-faces screen opens and lists that newcomer. The
 * follower count it needs is read from the backend's recommendation list before any following is
 * done.
 */
package com.mivator.newrecommend;

import android.app.Activity;
import android.view.View;

import com.mivator.home.Browse;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewYanRecommendTest {

    /** The new members' module of the face-value page opens the new-faces list, the most followed first. */
    @Test
    public void newFacesListShowsNewcomers() {
        // a newcomer more people follow than anyone else the backend holds: the recommendation ranks by followers
        com.google.gson.JsonObject newcomer = Browse.register("新来的小美");
        com.google.gson.JsonArray others = TestUser.call("/discovery/recomm.api", "{\"page\":1}", Browse.token(newcomer))
                .getAsJsonObject().getAsJsonArray("users");
        // The first user on page 1 is taken as the highest follower count; an empty page counts as
        // 0.
        int most = others.size() == 0 ? 0
                : others.get(0).getAsJsonObject().getAsJsonObject("counter").get("fanscount").getAsInt();
        // Gives the newcomer more followers than that top count, but never fewer than 3: with 5 at
        // the top it registers 6 followers, with an empty page 3.
        for (int i = 0; i < Math.max(3, most + 1); i++) {
            Browse.follow(Browse.register("粉丝" + i), newcomer);
        }
        // Sign-in comes after all the backend seeding, so the app starts with the followers
        // already in place.
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        assertTrue(Browse.shows(root, "新人推荐"));
        Browse.click(root, "查看全部");
        Activity faces = Browse.next();
        assertTrue(faces instanceof NewYanRecommendActivity);
        assertTrue(Browse.shows(faces.getWindow().getDecorView(), "新来的小美"));
    }
}
