/*
 * Robolectric tests of posting a video. videoOnTheDevice registers a user on the backend, saves
 * them as the app's signed-in user, writes a small file under the camera folder and registers it
 * as a device video row. publishPage then opens the publish page through the launcher's discover
 * button and popup menu. One test takes the picked video through the chooser, the upload and the
 * send button, and then looks for the post in the backend timeline. Another lists the video under
 * a German locale, and a third calls VideoLoader directly on one image view.
 */
package com.mivator.sendnews;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivitySendNewsBinding;
import com.mivator.main.databinding.ChooseVideoGridBinding;
import com.mivator.sendnews.cache.ImageCache;
import com.mivator.sendnews.cache.VideoLoader;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.widget.dialog.PublishMenuPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with a video picked from the device's media, uploaded, then published to the backend. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {

    /** A signed-in user whose device holds one video in its camera folder. */
    private static TestUser videoOnTheDevice() throws Exception {
        // Host.backend() is called before registering, so the backend is up before TestUser makes
        // any calls to it.
        Host.backend();
        TestUser me = TestUser.register("secret1");
        // The server's user JSON goes through the app's User entity, so the publish page finds a
        // stored login.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/party.mp4");
        video.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(video);
        // The 4096 zero bytes give the file a nonzero length, which the SIZE column reports below.
        out.write(new byte[4096]);
        out.close();
        // These are the columns of one MediaStore video row. DATA points at the file just written,
        // and BUCKET_ID and BUCKET_DISPLAY_NAME put it in a Camera folder for the chooser.
        Map<String, Object> media = new HashMap<String, Object>();
        media.put(MediaStore.Video.Media._ID, "9");
        media.put(MediaStore.Video.Media.BUCKET_ID, "camera");
        media.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        media.put(MediaStore.Video.Media.DISPLAY_NAME, "party.mp4");
        media.put(MediaStore.Video.Media.DURATION, 8000L);
        media.put(MediaStore.Video.Media.SIZE, video.length());
        media.put(MediaStore.Video.Media.DATA, video.getPath());
        DeviceMedia.install(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media);
        return me;
    }

    /** The publish page, opened from the launcher's discover button and its first menu item, as a user does. */
    static Activity publishPage() {
        Host.start(LaunchActivity.class);
        // The click opens a popup that Robolectric records as the application's latest popup
        // window. That is why the next line can fetch it and click its first sub-action item.
        Host.follow().findViewById(R.id.main_discover_RL).performClick();
        ((PublishMenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getMenu().getSubActionItems().get(0).view.performClick();
        return Host.follow();
    }

    @Test
    public void postWithAVideoIsPublished() throws Exception {
        final TestUser me = videoOnTheDevice();

        Activity publish = publishPage();
        // The data binding is read back from the first child of the content view, which is where
        // the inflated layout sits.
        ActivitySendNewsBinding page = DataBindingUtil.getBinding(((ViewGroup) publish.findViewById(android.R.id.content)).getChildAt(0));
        // A tap on the video cover starts the chooser, but Robolectric does not launch it by
        // itself. Host.nextStarted hands over the intent so the test can start the chooser itself.
        page.videoProgress.coverImage.performClick();

        Intent pick = Host.nextStarted();
        final Activity chooser = Host.start(pick);
        final ChooseVideoGridBinding grid = DataBindingUtil.getBinding(((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0));
        // The grid fills after the media query runs. The wait holds until it shows exactly one
        // cell, the video installed above.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.mboundView4.getChildCount() == 1;
            }
        }));
        grid.mboundView4.performItemClick(grid.mboundView4.getChildAt(0), 0, 0);
        // The same pick intent is given back, so Robolectric matches it to the request the publish
        // page made. The chooser's result code and intent then reach its onActivityResult.
        shadowOf(publish).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        final ActivitySendNewsBinding sending = page;
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The text must reach "100%" before sending, so the post goes out carrying the
                // uploaded video's id.
                return "100%".contentEquals(sending.videoProgress.uploadProgressText.getText());
            }
        }));
        page.contentEdit.setText("生日派对");
        // The right view of the title bar sends the post.
        page.titleBar.getRightView().performClick();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This queries the backend timeline with the user's token. It passes once both the
                // typed text and some ".mp4" address appear anywhere in the timeline JSON.
                JsonArray timeline = TestUser.call("/index/timeline.api", "{}", me.token()).getAsJsonObject().getAsJsonArray("timeline");
                return timeline.toString().contains("生日派对") && timeline.toString().contains(".mp4");
            }
        }));
    }

    /** On a phone set to German (a comma before the decimals) the picker still lists the device's video. */
    @Test
    @Config(qualifiers = "de")
    public void videoIsListedOnAPhoneInGerman() throws Exception {
        // The class's @Config qualifier "de" makes this run with a German locale. The flow up to
        // the grid is the same as in the publish test, and it also expects exactly one listed
        // video.
        videoOnTheDevice();

        Activity publish = publishPage();
        ActivitySendNewsBinding page = DataBindingUtil.getBinding(((ViewGroup) publish.findViewById(android.R.id.content)).getChildAt(0));
        page.videoProgress.coverImage.performClick();

        Activity chooser = Host.start(Host.nextStarted());
        final ChooseVideoGridBinding grid = DataBindingUtil.getBinding(((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.mboundView4.getChildCount() == 1;
            }
        }));
    }

    /** A picker cell reused for another video keeps that video's picture when the first video's thumbnail comes in after. */
    @Test
    public void reusedCellKeepsTheOtherVideosThumbnail() throws Exception {
        videoOnTheDevice();
        VideoItem party = new VideoItem();
        // party.mp4 is on disk, so VideoLoader can start making its thumbnail. trip.mp4 is never
        // written, so its picture can come only from the cache entry put below.
        party.setPath(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/party.mp4").getPath());
        VideoItem trip = new VideoItem();
        trip.setPath(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/trip.mp4").getPath());
        final Bitmap tripPicture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ImageCache.getInstance().putBitmap(trip.getPath(), tripPicture);

        final ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
        // Both calls go to the same ImageView, the way a list cell is rebound to another item.
        VideoLoader.showThumbnail(cell, party);
        VideoLoader.showThumbnail(cell, trip);
        // The condition holds as soon as the cell shows anything other than tripPicture.
        // assertFalse therefore expects that never to happen within 3000 ms, even after party's
        // thumbnail finishes.
        assertFalse(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !(cell.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) cell.getDrawable()).getBitmap() != tripPicture;
            }
        }, 3000));
    }
}
