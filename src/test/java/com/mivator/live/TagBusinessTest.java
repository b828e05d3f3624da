/*
 * Opens the add-comment screen in its business-list mode for a signed-in user with a fixed
 * location, then checks two header actions and a refresh. The search action must start the search
 * screen. The action that adds no business must finish the screen with a specific result code and
 * extra. The refresh test only waits for the list's refreshing state to clear.
 */
package com.mivator.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.live.activity.AddCommentActivity;
import com.mivator.live.activity.SearchNearbyBizActivity;
import com.mivator.widget.refresh.XyRefresh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagBusinessTest {

    /** The business list's header searches the businesses, or hands back none to the publish page. */
    @Test
    public void headerSearchesOrTagsNone() {
        Browse.signIn("点评人");
        // The location is set before the screen is launched, so it is already in place when the
        // screen first loads.
        Browse.locate(39.91, 116.40);
        // The extra startActivityType 1 opens the screen in the mode under test. Host.start is
        // given this intent instead of building its default one.
        Activity page = Host.start(AddCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("startActivityType", 1));
        View root = page.getWindow().getDecorView();
        Browse.click(root, "搜索");
        // waitForStarted pops the search screen's intent, but that screen is never launched, so
        // the same page keeps receiving the taps.
        assertEquals(SearchNearbyBizActivity.class.getName(), Host.waitForStarted().getComponent().getClassName());
        Browse.click(root, "不添加商家");
        assertTrue(page.isFinishing());
        // The exact result code 910 and an addCommentType extra of 2 are required. The getter's
        // default of 0 makes a missing extra fail.
        assertEquals(910, shadowOf(page).getResultCode());
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("addCommentType", 0));
    }

    /** Pulling the business list down reloads it, and the refresh then ends. */
    @Test
    public void pullingTheListDownEndsTheRefresh() {
        Browse.signIn("点评人");
        Browse.locate(39.91, 116.40);
        Activity page = Host.start(AddCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("startActivityType", 1));
        final XyRefresh list = Browse.first(page.getWindow().getDecorView(), XyRefresh.class);
        // autoRefresh starts a refresh the way a pull-down would, with no touch gesture.
        list.autoRefresh();
        // The refresh must end within ten seconds of looper idling for the test to pass.
        assertTrue(Host.waitFor(() -> !list.isRefreshing()));
    }
}
