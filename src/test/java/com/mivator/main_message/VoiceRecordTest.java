/*
 * Drives a held voice button on the chat screen of a signed-in user who opens a conversation with
 * a second registered user, then checks both the file RecorderService writes and what reaches the
 * peer. Each test sets up the same way: backend, the two users, the audio permission, and mounted
 * external storage with free blocks registered in ShadowStatFs. Robolectric does not start
 * services on its own, so after each press or release the test brings RecorderService up with
 * Host.startService. The second test counts the peer's message history through the backend API to
 * see how many voice messages actually went out.
 */
package com.mivator.main_message;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main_message.recorder.AudioRecorder;
import com.mivator.main_message.recorder.RecorderService;
import com.mivator.main_message.service.ConversationNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice: holding the chat's voice button records through RecorderService into the recorder's file. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordTest {

    @Test
    public void holdingTheVoiceButtonRecordsToAFile() {
        Host.backend();
        // Only the first user is stored as signed in; the peer exists just to be the other side of
        // the conversation.
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        TestUser peer = TestUser.register("secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Total, free and available blocks are all nonzero, so the recorder finds room on the
        // card.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Activity main = Host.start(MainActivity.class);
        ConversationNavigator.openConversation(main, JsonUtil.fromJson(peer.json.toString(), User.class), 5);
        // Opening the conversation starts another activity; the chat screen is the one Host.follow
        // returns.
        Activity chat = Host.follow();

        // The bottom bar's mode view is clicked before the voice controller is touched.
        chat.findViewById(R.id.chat_bottom_input_text_mode).performClick();
        View voice = chat.findViewById(R.id.chat_bottom_input_voice_controller);
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Running the looper's clock 400 ms on lets work that the press posted with a delay run,
        // as it would while a finger stays down.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.startService(RecorderService.class);

        assertTrue(RecorderService.isRecording());
        File recording = new File(RecorderService.getCurrentPath());
        assertTrue(recording.getName().startsWith("msg_") && recording.getName().endsWith(".amr"));
        // Both sides go through File.getPath, so a trailing separator in RECORD_DIR cannot make
        // equal folders compare unequal.
        assertTrue(recording.exists() && recording.getParent().equals(new File(AudioRecorder.RECORD_DIR).getPath()));
        // Lifting the finger 1.5 s after the press ends the hold, so the test leaves no recording
        // running.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.idle();
    }

    /** A second hold while the storage is full records nothing and sends nothing: the first recording is not sent again. */
    @Test
    public void aRecordingThatCannotStartSendsNoEarlierOne() throws IOException {
        Host.backend();
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        final TestUser peer = TestUser.register("secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Every data source reports 2000 ms, so the recorded file counts as a 2 s clip whatever
        // bytes it holds.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() { // a recording plays 2 s
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        Activity main = Host.start(MainActivity.class);
        ConversationNavigator.openConversation(main, JsonUtil.fromJson(peer.json.toString(), User.class), 5);
        Activity chat = Host.follow();
        chat.findViewById(R.id.chat_bottom_input_text_mode).performClick();
        View voice = chat.findViewById(R.id.chat_bottom_input_voice_controller);
        // Counts the messages in the peer's history, fetched with the peer's token.
        final Callable<Integer> received = new Callable<Integer>() {
            @Override
            public Integer call() {
                return TestUser.call("/msg/history.api", "{}", peer.token()).getAsJsonArray().size();
            }
        };

        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.startService(RecorderService.class);
        // The bytes are the AMR file header, so the file looks like real recorded audio.
        Files.write(new File(RecorderService.getCurrentPath()).toPath(), "#!AMR\n".getBytes()); // what the microphone gave
        // A 2.5 s hold is released; the second startService lets the service act on the release.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 2500, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.startService(RecorderService.class);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return received.call() == 1;
            }
        }));

        // Free and available blocks drop to 0, so the next hold finds the card full.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The storage-full toast must appear within the 400 ms of clock that follow the press.
        assertEquals("SDCard空间不足", ShadowToast.getTextOfLatestToast());
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 2500, MotionEvent.ACTION_UP, 10, 10, 0));
        // For 2000 ms the count must stay at 1: neither a new message nor a resend of the first
        // one.
        assertFalse(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return received.call() > 1;
            }
        }, 2000));
    }
}
