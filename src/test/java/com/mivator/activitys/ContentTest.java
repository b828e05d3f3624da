/*
 * Robolectric tests of the content screens: the photo viewer, rating a user, posts and comments,
 * likers, shows and their visitors, received comments, and publishing posts with a photo or a
 * video. Test data is created through TestUser.call on backend paths, often through the post
 * helper. Each screen is then started with its extras and driven through its views. Results are
 * checked on screen with Older.waitForText, or by polling the backend through waitForBackend and
 * timelinePost until the expected text appears. The publishing tests place media on the device
 * with DeviceMedia, run the chooser that the publish screen started, pass its result back with
 * receiveResult, and start PublishService by hand.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.sendnews.DeviceMedia;
import com.mivator.service.PublishService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Builds an explicit intent for a screen in the test application; each test adds that screen's
     * extras to it.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Polls the backend path as the given user until the JSON response contains the text. The text
     * is also the assertion message, so a failure names what never appeared.
     */
    private static void waitForBackend(final String path, final String req, final TestUser user, final String text) {
        assertTrue(text, Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call(path, req, user.token()).toString().contains(text);
            }
        }));
    }

    /** Older screens: the photo viewer pages through the pictures it is given. */
    @Test
    public void pagesThroughPhotos() {
        Older.signedIn("看图");
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(Host.backend() + "/files/a.png");
        urls.add(Host.backend() + "/files/b.png");
        Bundle value = new Bundle();
        value.putStringArrayList("VALUE", urls);
        // Position 1 selects the second of the two URLs, and the pager must open on that page.
        value.putInt("POSITION", 1);
        PhotoAlbumActivity page = Host.start(PhotoAlbumActivity.class, intent(PhotoAlbumActivity.class).putExtra("VALUE", value));
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Older screens: a score given on the rating page is recorded. */
    @Test
    public void ratesAUser() {
        TestUser star = Older.named("被打分");
        TestUser user = Older.signedIn("打分的人");
        NewScoreDetailActivity page = Host.start(NewScoreDetailActivity.class,
                intent(NewScoreDetailActivity.class).putExtra("ID", star.userid()));
        RatingBar stars = (RatingBar) page.findViewById(R.id.grade_page_star);
        long now = SystemClock.uptimeMillis();
        // The touch lands at 80 percent of the bar's width and halfway down its height. A down and
        // an up at the same point, 50 ms apart, form one tap that sets the rating.
        float x = stars.getWidth() * 0.8f;
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        ((EditText) page.findViewById(R.id.grade_page_et_content)).setText("很有气质");
        page.findViewById(R.id.grade_page_submit).performClick();
        // The score is found by its comment among the scores the rated user received.
        waitForBackend("/score/users.api", "{\"toid\":\"" + star.userid() + "\"}", user, "很有气质");
    }

    /** Older screens: a post's page shows the post; a comment typed there is posted; all comments open from it, where a tapped comment is replied to. */
    @Test
    public void showsAPostAndPostsAComment() {
        TestUser author = Older.named("作者");
        int id = post(author, "今天天气不错");
        // The author comments on the post first, so the all-comments screen has a comment to reply
        // to later.
        TestUser.call("/comment/new.api", "{\"topicid\":" + id + ",\"content\":\"确实不错\"}", author.token());
        Older.signedIn("读者");
        CommentDetailFragmentActivityNew page = Host.start(CommentDetailFragmentActivityNew.class,
                intent(CommentDetailFragmentActivityNew.class).putExtra("ID", id));
        Older.waitForText(page, "今天天气不错");
        ((EditText) page.findViewById(R.id.et_replay_comment)).setText("出去走走");
        page.findViewById(R.id.btn_send).performClick();
        // The new comment must show up in the post's comment list read from the backend.
        waitForBackend("/comment/list.api", "{\"id\":" + id + ",\"topicid\":" + id + "}", author, "出去走走");
        page.commentCount.performClick(); // the bottom bar's count (the post row holds one too)
        AllCommentsActivityNew all = (AllCommentsActivityNew) Older.follow();
        Older.waitForText(all, "确实不错");
        // a tap on the comment, then a reply to it
        for (int i = 0; i < all.listView.getChildCount(); i++) {
            View row = all.listView.getChildAt(i);
            // Only rows that currently have views are searched. Tapping the matching row makes
            // that comment the one the next reply answers.
            if (Host.texts(row).contains("确实不错")) all.listView.performItemClick(row, all.listView.getPositionForView(row), 0);
        }
        ((EditText) all.findViewById(R.id.et_replay_comment)).setText("同意");
        all.findViewById(R.id.btn_send).performClick();
        // The reply is recognised by its upcontent field, which must hold the text of the comment
        // it answers.
        waitForBackend("/comment/list.api", "{\"id\":" + id + ",\"topicid\":" + id + "}", author, "\"upcontent\":\"确实不错\"");
    }

    /** Older screens: the likers of a post are listed. */
    @Test
    public void listsTheLikers() {
        TestUser author = Older.named("被赞");
        int id = post(author, "求赞");
        TestUser fan = Older.named("点赞的人");
        TestUser.call("/v2/like/new.api", "{\"topicid\":" + id + "}", fan.token());
        Older.signedIn("路人");
        Bundle value = new Bundle();
        value.putInt("ID", id);
        // The likers screen takes the post id and a like count of 1 in a Bundle under VALUE.
        value.putInt("COUNT", 1);
        ZansActivity page = Host.start(ZansActivity.class, intent(ZansActivity.class).putExtra("VALUE", value));
        Older.waitForText(page, "点赞的人");
    }

    /** Older screens: a show's page shows its title and, scrolled on, its items; its visitors are listed. */
    @Test
    public void showsAShow() {
        TestUser author = Older.named("晒图的人");
        // The show is created with one item of type 1, whose c1 text is checked after scrolling.
        int id = TestUser.call("/v3/works/new.api", "{\"title\":\"夏日写真\",\"items\":[{\"type\":1,\"c1\":\"海边的日落\"}]}",
                author.token()).getAsJsonObject().get("id").getAsInt();
        Older.signedIn("看展示");
        Bundle value = new Bundle();
        value.putInt("ID", id);
        ShowDetailFragmentActivity page = Host.start(ShowDetailFragmentActivity.class,
                intent(ShowDetailFragmentActivity.class).putExtra("VALUE", value));
        Older.waitForText(page, "夏日写真");
        // The items come after the title row, so the list is moved to position 1 before their text
        // is looked for.
        page.listView.setSelection(1);
        Older.waitForText(page, "海边的日落");
        // its visitors (their screen, opened by name: the show page adds no visitor bar to start it)
        value.putInt("SHOW_WORK", 1);
        Older.waitForText(Host.start(VisitorCountActivity.class, intent(VisitorCountActivity.class).putExtra("VALUE", value)), "看展示");
    }

    /** Older screens: the comments others wrote on one's posts are listed. */
    @Test
    public void listsTheCommentsOneReceived() {
        TestUser fan = Older.named("评论者");
        TestUser user = Older.named("收评论");
        int id = post(user, "我的新动态");
        TestUser.call("/comment/new.api", "{\"topicid\":" + id + ",\"content\":\"沙发\"}", fan.token());
        Older.signedIn(user);
        MyCommentListActivity page = Host.start(MyCommentListActivity.class,
                intent(MyCommentListActivity.class).putExtra("VALUE", 1).putExtra("COUNT", 1));
        Older.waitForText(page, "沙发");
    }

    /** Older screens: a post with a photo picked from the device's media is previewed and published. */
    @Test
    public void publishesAPostWithAPhoto() throws Exception {
        final TestUser me = Older.signedIn("发图的人");
        DeviceMedia.installPhoto("old.jpg", "8");
        // These extras match the ones the publish screen gets when the personal home page opens
        // it.
        Bundle b = new Bundle(); // as the personal home page opens it
        b.putInt("PAGE", SendNewsActivity.DYNAMIC);
        b.putBoolean("NOT_SHOW", true);
        b.putInt("TYPE", 1);
        SendNewsActivity publish = Host.start(SendNewsActivity.class, intent(SendNewsActivity.class).putExtras(b));
        GridView photos = (GridView) publish.findViewById(R.id.gv_publish_photo);
        // The last cell of the photo grid opens the photo chooser, and its intent is taken with
        // Host.nextStarted.
        photos.performItemClick(photos.getChildAt(photos.getChildCount() - 1), photos.getChildCount() - 1, 0);
        Intent pick = Host.nextStarted();
        final Activity chooser = Host.start(pick);
        final GridView grid = (GridView) chooser.findViewById(R.id.gridview);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one cell means the single installed photo is listed.
                return grid.getChildCount() == 1;
            }
        }));
        grid.getChildAt(0).findViewById(R.id.cb_choosed).performClick();
        chooser.findViewById(R.id.tv_choose_photo_count).performClick();
        // The chooser's result is passed back for the same pick intent, as if the activity had
        // returned it.
        shadowOf(publish).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("老相机的照片");
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() { // the progress bar covers the photo's compression
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest instanceof XyProgressBar && !latest.isShowing();
            }
        }));
        // Cell 0 now holds the picked photo, and its preview must show the counter 1/1.
        photos.performItemClick(photos.getChildAt(0), 0, 0); // the picked photo's preview
        Older.waitForText(Host.start(Host.nextStarted()), "1/1");
        publish.findViewById(R.id.actionbar_right_layout_id).performClick();
        // The send button alone does not publish here; the post goes out once PublishService is
        // started.
        Host.startService(PublishService.class);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The post is found on the timeline by its text, and it must report one picture.
                return timelinePost(me, "老相机的照片").contains("\"picCount\":1");
            }
        }));
    }

    /** Older screens: a post with a video chosen from the device's media is published. */
    @Test
    public void publishesAPostWithAVideo() throws Exception {
        final TestUser me = Older.signedIn("发视频的人");
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/old.mp4");
        video.getParentFile().mkdirs();
        // The file must exist on external storage, because its path and length go into the media
        // row below.
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        Map<String, Object> media = new HashMap<String, Object>();
        media.put(MediaStore.Video.Media._ID, "9");
        media.put(MediaStore.Video.Media.BUCKET_ID, "1");
        media.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        media.put(MediaStore.Video.Media.DISPLAY_NAME, "old.mp4");
        media.put(MediaStore.Video.Media.DURATION, 3000L);
        media.put(MediaStore.Video.Media.SIZE, video.length());
        media.put(MediaStore.Video.Media.DATA, video.getPath());
        // The row is registered under the external video content URI, so the video chooser lists
        // this one file.
        DeviceMedia.install(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media);
        Bundle b = new Bundle(); // as the personal home page opens it
        b.putInt("PAGE", SendNewsActivity.DYNAMIC);
        b.putBoolean("NOT_SHOW", true);
        b.putInt("TYPE", 1);
        final SendNewsActivity publish = Host.start(SendNewsActivity.class, intent(SendNewsActivity.class).putExtras(b));
        publish.findViewById(R.id.add_video_id).performClick();
        Intent pick = Host.nextStarted();
        final Activity chooser = Host.start(pick);
        final GridView grid = (GridView) chooser.findViewById(R.id.gridview);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 1;
            }
        }));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chooser.isFinishing();
            }
        }));
        shadowOf(publish).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() { // the video is uploaded as soon as it is chosen
                // The upload id is set once the upload is done, and that must happen before the
                // post is sent.
                return publish.getUploadVideoId() != null;
            }
        }));
        publish.findViewById(R.id.iv_play_icon).performClick(); // the preview plays the chosen file
        // The preview must start an intent whose data is the file URI of the chosen video.
        assertEquals(Uri.fromFile(video), Host.nextStarted().getData());
        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("老相机的视频");
        publish.findViewById(R.id.actionbar_right_layout_id).performClick();
        Host.startService(PublishService.class);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The published post must carry a videoUrl under the backend's files path.
                return timelinePost(me, "老相机的视频").contains("\"videoUrl\":\"" + Host.backend() + "/files/");
            }
        }));
    }

    /** The post of the user's timeline that holds the text, as JSON ("" if none). */
    private static String timelinePost(TestUser user, String text) {
        // Reads the user's timeline array from the backend and returns the first entry whose JSON
        // text contains the given text.
        JsonArray timeline = TestUser.call("/index/timeline.api", "{}", user.token()).getAsJsonObject().getAsJsonArray("timeline");
        for (int i = 0; i < timeline.size(); i++) {
            if (timeline.get(i).toString().contains(text)) {
                return timeline.get(i).toString();
            }
        }
        // An empty string never contains picCount or videoUrl, so callers that poll on it keep
        // waiting.
        return "";
    }

    /** A text-only post. */
    private static int post(TestUser author, String text) {
        JsonObject p = TestUser.call("/saying/new.api", "{\"content\":\"" + text + "\"}", author.token()).getAsJsonObject();
        // The new post's id is read from the top level of the response or, if it is not there,
        // from under result.
        return p.has("id") ? p.get("id").getAsInt() : p.getAsJsonObject("result").get("id").getAsInt();
    }
}
