package com.mivator.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void waitForBackend(final String path, final String req, final TestUser user, final String text) {
        assertTrue(text, Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call(path, req, user.token()).toString().contains(text);
            }
        }));
    }

    /** Job 26 (older screens): the photo viewer pages through the pictures it is given. */
    @Test
    public void pagesThroughPhotos() {
        Older.signedIn("看图");
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(Host.backend() + "/files/a.png");
        urls.add(Host.backend() + "/files/b.png");
        Bundle value = new Bundle();
        value.putStringArrayList("VALUE", urls);
        value.putInt("POSITION", 1);
        PhotoAlbumActivity page = Host.start(PhotoAlbumActivity.class, intent(PhotoAlbumActivity.class).putExtra("VALUE", value));
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Job 37 (older screens): a score given on the rating page is recorded. */
    @Test
    public void ratesAUser() {
        TestUser star = Older.named("被打分");
        TestUser user = Older.signedIn("打分的人");
        NewScoreDetailActivity page = Host.start(NewScoreDetailActivity.class,
                intent(NewScoreDetailActivity.class).putExtra("ID", star.userid()));
        RatingBar stars = (RatingBar) page.findViewById(R.id.grade_page_star);
        long now = SystemClock.uptimeMillis();
        float x = stars.getWidth() * 0.8f;
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        ((EditText) page.findViewById(R.id.grade_page_et_content)).setText("很有气质");
        page.findViewById(R.id.grade_page_submit).performClick();
        waitForBackend("/score/users.api", "{\"toid\":\"" + star.userid() + "\"}", user, "很有气质");
    }
}
