/*
 * Creates a live room, credits a fan through a test endpoint and sends gifts, so the gift rankings
 * have a receiver and a giver before the viewer signs in. The test then checks the home tab's
 * ranking page for a business and opens both gift ranking screens from the face-value tab's
 * header.
 */
package com.mivator.dianping;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import com.mivator.home.Browse;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /** The home tab's ranking page ranks the businesses of a category. */
    @Test
    public void rankingPageRanksBusinessesByCategory() {
        JsonObject host = Browse.register("收礼的主播");
        JsonObject fan = Browse.register("送礼的粉丝");
        JsonObject room = Browse.goLive(host, "谢谢大家");
        // The credit call passes null as its token, unlike the user calls around it.
        TestUser.call("/__test/credit", "{\"userid\":\"" + Browse.id(fan) + "\",\"amount\":1000}", null);
        // Three of gift 1 are sent in the room created above, using the fan's token.
        TestUser.call("/vb/live/reward.api", "{\"roomId\":" + room.get("roomId").getAsInt() + ",\"giftNo\":1,\"rewardNum\":3}",
                Browse.token(fan));
        Browse.signIn("我");
        Browse.locate(39.90, 116.41);
        MainActivity main = Browse.openMain();
        Activity home = Browse.tab(main, R.id.main_meiyan_RL);
        View root = home.getWindow().getDecorView();
        Browse.shows(root, "点评");
        Browse.city(home, "北京");
        Browse.click(root, "排行");
        View page = Browse.page(home, com.mivator.dianping.fragment.RankingPageFragment.class);
        assertTrue(Browse.shows(page, "老街烤鸭"));
        // the gift rankings, from the face-value tab's header
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View header = yanzhi.getWindow().getDecorView();
        Browse.shows(header, "颜值之星");
        Browse.click(header, "收礼榜");
        Activity receive = Browse.next();
        assertTrue(Browse.showsInList(receive.getWindow().getDecorView(), "收礼的主播"));
        // The second click uses the same header view held from the face-value tab, not the ranking
        // screen opened just before.
        Browse.click(header, "送礼榜");
        Activity give = Browse.next();
        assertTrue(Browse.showsInList(give.getWindow().getDecorView(), "送礼的粉丝"));
    }
}
