/*
 * Checks the nearby features reached from the main page's yanzhi tab: posts around the user on
 * HomeNearbyActivity, people around on the NearbyFragment page, and the gender filter in the tab's
 * title bar. Each test registers the other users through Browse and gives them posts with
 * coordinates close to where Browse.locate puts the signed-in user. It then opens MainActivity and
 * switches to the tab. Results are read from the view tree with Browse.shows and Host.texts.
 */
package com.mivator.main_nearby;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    /** The nearby page lists the users around, the nearby screen their posts. */
    @Test
    public void nearbyPeopleAndPosts() {
        JsonObject other = Browse.register("隔壁小王");
        // The post sits 0.01 degree from the located position in both latitude and longitude,
        // close enough to count as nearby.
        TestUser.call("/saying/new.api", "{\"content\":\"楼下新开了咖啡店\",\"lat\":22.55,\"lon\":114.06}", Browse.token(other));
        Browse.signIn("我");
        Browse.locate(22.54, 114.05);
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        Browse.shows(root, "颜值之星");
        Browse.click(root, "附近高颜");
        Activity nearby = Browse.next();
        // Clicking the entry must open HomeNearbyActivity, whose view tree is then searched for
        // the neighbour's post.
        assertTrue(nearby instanceof HomeNearbyActivity);
        View nearbyRoot = nearby.getWindow().getDecorView();
        assertTrue(Browse.shows(nearbyRoot, "楼下新开了咖啡店"));
        Browse.click(root, "附近");
        // The people list lives in the NearbyFragment page of the tab, so the search runs in that
        // page's view and not in the whole window.
        assertTrue(Browse.shows(Browse.page(yanzhi, com.mivator.attention.fragment.NearbyFragment.class), "隔壁小王"));
    }

    /** The nearby page's filter, "women only", lists the women around and not the men. */
    @Test
    public void nearbyFilterByGender() {
        JsonObject woman = Browse.register("山上的小红");
        // Each user's gender is set before their post, so the filter has one of each to tell
        // apart.
        TestUser.call("/my/profile/update.api", "{\"gender\":0}", Browse.token(woman));
        TestUser.call("/saying/new.api", "{\"content\":\"山顶见\",\"lat\":30.01,\"lon\":100.01}", Browse.token(woman));
        JsonObject man = Browse.register("山上的小明");
        TestUser.call("/my/profile/update.api", "{\"gender\":1}", Browse.token(man));
        TestUser.call("/saying/new.api", "{\"content\":\"山脚见\",\"lat\":30.01,\"lon\":100.02}", Browse.token(man));
        Browse.signIn("我");
        // Both posts lie within 0.02 degree of this position, so both users appear before
        // filtering.
        Browse.locate(30.00, 100.00);
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        Browse.shows(root, "颜值之星");
        Browse.click(root, "附近");
        View page = Browse.page(yanzhi, com.mivator.attention.fragment.NearbyFragment.class);
        assertTrue(Browse.shows(page, "山上的小明"));
        assertTrue(Browse.shows(page, "山上的小红"));
        // The filter is reached through the second right icon of the first ActionTitlebar in the
        // tab, and the choice is made in the dialog it opens.
        TestUser.tap(Browse.first(root, com.mivator.widget.base.ActionTitlebar.class).getRightIvLayout2());
        Browse.click(Browse.dialog(), "只看女生");
        // The list reloads after the choice, so it is polled until the man is gone and the woman
        // is still listed.
        assertTrue(Host.waitFor(() -> !Host.texts(page).contains("山上的小明") && Host.texts(page).contains("山上的小红")));
    }
}
