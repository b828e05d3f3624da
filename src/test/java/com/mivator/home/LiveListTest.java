/*
 * Checks that a room put on air by another account is listed in two places: the live page of one
 * main tab, and the live list that a footer on another tab opens. The room goes on air before the
 * viewer signs in, and each screen is reached by tapping, as a user would.
 */
package com.mivator.home;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    /** The home tab's live page lists the rooms on air, and so does the live list the face tab opens. */
    @Test
    public void livePageListsRoomsOnAir() {
        JsonObject host = Browse.register("主播小七");
        Browse.goLive(host, "周末夜聊");
        // The room is already live when the viewer signs in and opens the main page, so the lists'
        // first load is what gets checked.
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        Activity home = Browse.tab(main, R.id.main_meiyan_RL);
        View root = home.getWindow().getDecorView();
        Browse.shows(root, "点评");
        // The live page is reached through its label. The page is then taken as the
        // LiveMainFragment's view, so the list checks below only look inside that page.
        Browse.click(root, "直播");
        View page = Browse.page(home, com.mivator.home.fragment.LiveMainFragment.class);
        assertTrue(Browse.showsInList(page, "周末夜聊"));
        assertTrue(Browse.showsInList(page, "主播小七"));

        // the face tab's hot-live footer opens the live list
        final View face = Browse.tab(main, R.id.main_yanzhi_RL).getWindow().getDecorView();
        assertTrue(Browse.shows(face, "热门直播"));
        // the header's category row names it at once; the module itself comes with the configuration
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Browse.first(face, com.mivator.attention.widget.HotLiveModuleView.class) != null;
            }
        }));
        // The footer tap starts the live list, and Browse.next() is read as that new screen.
        TestUser.tap(Browse.first(face, com.mivator.attention.widget.HotLiveModuleView.class).getFooterView());
        assertTrue(Browse.showsInList(Browse.next().getWindow().getDecorView(), "周末夜聊"));
    }
}
