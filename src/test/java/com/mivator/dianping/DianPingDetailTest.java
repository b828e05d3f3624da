/*
 * Covers a business's detail screen and the favourites flow under Robolectric. Browse handles
 * sign-in, tabs and clicking by text, and Host handles launching and polling. Each test checks the
 * server through TestUser calls as well as the screen, and polls with Host.waitFor because replies
 * arrive asynchronously.
 */
package com.mivator.dianping;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.dianping.activity.MyFavoriteActivity;
import com.mivator.widget.refresh.XyRefresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DianPingDetailTest {

    /** A business's detail from the review list; kept as a favourite, it is among my favourites until taken out. */
    @Test
    public void businessDetailAndFavourites() {
        JsonObject me = Browse.signIn("我");
        Browse.locate(39.90, 116.41);
        MainActivity main = Browse.openMain();
        Activity home = Browse.tab(main, R.id.main_meiyan_RL);
        View list = home.getWindow().getDecorView();
        assertTrue(Browse.shows(list, "老街烤鸭"));
        Browse.click(list, "老街烤鸭");
        Activity detail = Browse.next();
        assertTrue(detail instanceof DianPingDetailActivity);
        View d = detail.getWindow().getDecorView();
        // The phone number and address on the detail screen confirm that the clicked business's
        // detail loaded.
        assertTrue(Browse.shows(d, "010-10000001"));
        assertTrue(Browse.shows(d, "东城区前门大街1号"));
        TestUser.tap(d.findViewById(R.id.dianping_favorite));
        final String token = Browse.token(me);
        // Keeping is checked on the server's favourite list, which is polled because the tap's
        // request completes later.
        boolean kept = Host.waitFor(() -> TestUser.call("/dianping/favorite.api", "{}", token).toString().contains("老街烤鸭"));
        assertTrue(kept);
        // the me tab's favourites
        Activity mine = Browse.tab(main, R.id.main_my_RL);
        // The favourites screen is reached by its item text on the me tab, and it must list the
        // business kept on the detail screen.
        Browse.click(mine.getWindow().getDecorView(), "我的收藏");
        Activity favourites = Browse.next();
        assertTrue(favourites instanceof MyFavoriteActivity);
        assertTrue(Browse.shows(favourites.getWindow().getDecorView(), "老街烤鸭"));
        // a second tap on the detail's favourite, confirmed, takes it out of the list again
        TestUser.tap(d.findViewById(R.id.dianping_favorite));
        // Removing asks for confirmation, so the confirm button is clicked by its text on the
        // dialog that Browse.dialog returns.
        Browse.click(Browse.dialog(), "确定");
        assertTrue(Host.waitFor(() -> !TestUser.call("/dianping/favorite.api", "{}", token).toString().contains("老街烤鸭")));
        // The favourites screen that is already open must drop the business as well, without being
        // reopened.
        assertTrue(Host.waitFor(() -> !Host.texts(favourites.getWindow().getDecorView()).contains("老街烤鸭")));
    }

    /** A business's experts list, pulled down after its only review was taken back, ends its refresh. */
    @Test
    public void expertsListRefreshEndsWhenNoneAreLeft() {
        JsonObject writer = Browse.register("夜宵达人");
        // Starts a JSON body from the post's id and leaves it unclosed, so the two calls below
        // append either the bizid or only the closing brace.
        String post = "{\"id\":" + Browse.post(writer, "夜宵真香").get("id").getAsInt();
        TestUser.call("/status/addexper.api", post + ",\"bizid\":506}", Browse.token(writer));
        Browse.signIn("我");
        // Launches the detail for business 506 directly, with the intent built by newIntent.
        Activity detail = Host.start(DianPingDetailActivity.class, DianPingDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 506));
        View d = detail.getWindow().getDecorView();
        assertTrue(Browse.shows(d, "点评达人(1)"));
        Browse.click(d, "点评达人(1)");
        Activity experts = Browse.next();
        assertTrue(Browse.shows(experts.getWindow().getDecorView(), "夜宵达人"));
        // The review is withdrawn while the experts screen is still open, so its next refresh
        // finds none.
        TestUser.call("/status/cancelexper.api", post + "}", Browse.token(writer));
        final XyRefresh list = Browse.first(experts.getWindow().getDecorView(), XyRefresh.class);
        // autoRefresh starts the pull-down from code. The test passes only if refreshing ends
        // within ten seconds even though the list comes back empty.
        list.autoRefresh();
        assertTrue(Host.waitFor(() -> !list.isRefreshing()));
    }

    /** My favourites, pulled down on the list twice as a user does, shows a favourite kept between the pulls. */
    @Test
    public void favouritesPulledDownTwiceShowTheNewOne() {
        String token = Browse.token(Browse.signIn("收藏家"));
        // One favourite exists before the screen opens, so the first load shows it.
        TestUser.call("/dianping/add_favorite.api", "{\"bizid\":502}", token);
        Activity favourites = Host.start(MyFavoriteActivity.class);
        View window = favourites.getWindow().getDecorView();
        assertTrue(Browse.shows(window, "胡同酒吧"));
        final XyRefresh layout = Browse.first(window, XyRefresh.class);
        // A 200 px downward drag from near the top of the content view is a user's pull-down.
        // Waiting for refreshing to end keeps the second pull from overlapping the first.
        Host.drag(window.findViewById(R.id.can_content_view), 200);
        assertTrue(Host.waitFor(() -> !layout.isRefreshing()));
        // Business 503 is kept only now, so only the second pull can bring it onto the screen.
        TestUser.call("/dianping/add_favorite.api", "{\"bizid\":503}", token);
        Host.drag(window.findViewById(R.id.can_content_view), 200);
        assertTrue(Browse.shows(window, "星光KTV"));
    }

}
