/*
 * Robolectric test that seeds another user's show of a picture, a text and a second picture,
 * follows that user and opens the show from the face-value tab's follow page. It checks the detail
 * screen for the text and author. It then opens the show's second picture and checks that the
 * full-screen album holds only the two pictures and starts on the tapped one. The last check reads
 * the album's intent extra for the sunset picture.
 */
package com.mivator.showdetail;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.showdetail.activity.ShowDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {

    /** A followed user's show opens from the follow page with its text; a picture opens full screen at its place. */
    @Test
    public void showOpensWithItsItems() {
        JsonObject other = Browse.register("阿花");
        // Picture URLs point at the backend's /files/ path, so the app can load them.
        String pic = Host.backend() + "/files/sunset.jpg";
        // Item type 2 carries a picture URL and type 1 a text, giving the order picture, text,
        // picture.
        TestUser.call("/v3/works/new.api", "{\"title\":\"夏日写真\",\"items\":[{\"type\":2,\"c1\":\"" + Host.backend()
                + "/files/dawn.jpg\"},{\"type\":1,\"c1\":\"海边的日落\"},{\"type\":2,\"c1\":\"" + pic + "\"}]}",
                Browse.token(other));
        JsonObject me = Browse.signIn("我");
        Browse.follow(me, other);
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        // The result is not asserted here; the tab's follow entry is clicked next.
        Browse.shows(root, "颜值之星");
        Browse.click(root, "关注");
        View page = Browse.page(yanzhi, com.mivator.attention.fragment.AttentionFragment.class);
        assertTrue(Browse.shows(page, "夏日写真"));
        Browse.click(page, "夏日写真");
        Activity detail = Browse.next();
        assertTrue(detail instanceof ShowDetailActivity);
        View d = detail.getWindow().getDecorView();
        assertTrue(Browse.shows(d, "海边的日落"));
        assertTrue(Browse.shows(d, "阿花"));
        // the second picture (the show's third item) opens full screen among the show's pictures
        Browse.clickRow(Browse.first(d, com.mivator.widget.ItemListView.class), 2);
        Activity album = Browse.next();
        assertTrue(album instanceof com.mivator.photo.PhotoAlbumActivity);
        android.support.v4.view.ViewPager pager =
                Browse.first(album.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
        // Two pages, not three: the text item is left out of the album, so the show's third item
        // is picture index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The picture list travels to the album as a serializable intent extra and is checked as
        // JSON for the sunset file.
        java.util.List<?> pics = (java.util.List<?>) album.getIntent()
                .getSerializableExtra(com.mivator.photo.PhotoAlbumLauncher.KEY_EXTRA_LIST_PIC_ENTITY_LIST);
        assertTrue(new com.google.gson.Gson().toJson(pics).contains("sunset.jpg"));
    }
}
