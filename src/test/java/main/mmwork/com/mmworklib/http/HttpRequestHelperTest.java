/*
 * Posts a small file through HttpRequestHelper as an ImageUpLoadParam to the local backend and
 * checks the parsed UploadImageResponse. The reply carries back the id that was sent and a
 * picturePath whose download holds the same bytes. The callback sets one of two fields. The test
 * thread polls those fields, idling the Robolectric main looper so that work posted to the main
 * thread runs while it waits.
 */
package main.mmwork.com.mmworklib.http;

import android.app.Application;
import android.os.Looper;

import com.mivator.sendnews.param.ImageUpLoadParam;
import com.mivator.sendnews.response.UploadImageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestHelperTest {

    /**
     * Set only by onSuccess, and null until then, so the wait loop watches it together with
     * failure.
     */
    private UploadImageResponse uploaded;
    /**
     * The failure code and description joined by a space, so the final null check shows why the
     * request failed.
     */
    private String failure;

    /** A photo posted the way the publish screen posts it comes back as the servlet's id and path. */
    @Test
    public void uploadedPhotoReplyReachesTheCallbackParsed() throws Exception {
        backend.LocalBackend.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ThreadUtils.setAppContext(app);
        // The same array is compared byte for byte with what picturePath serves at the end.
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        File file = new File(app.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(photo);
        // Closed before the request so every byte is on disk when the helper reads the file.
        out.close();

        ImageUpLoadParam param = new ImageUpLoadParam();
        // Expected back unchanged as pictureId.
        param.id = "42";
        param.uid = "7";
        param.file = file.getPath();
        HttpRequestHelper.getInstance(app).request(param, UploadImageResponse.class, new HttpCallback<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                uploaded = response;
            }

            @Override
            protected void onFailure(int code, String desc) {
                failure = code + " " + desc;
            }
        }, false).subscribe();

        // Waits at most ten seconds in 50 ms steps, about 200 rounds. idle() runs whatever is
        // queued on the main looper, so a reply delivered there reaches the callback.
        long end = System.currentTimeMillis() + 10000;
        while (uploaded == null && failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked before uploaded so a failed request reports its code and description instead of
        // only a missing response.
        assertEquals(null, failure);
        assertNotNull(uploaded);
        assertEquals("42", uploaded.pictureId);
        // Opened with plain java.net, so picturePath must be an absolute URL the test JVM can
        // reach.
        InputStream in = new URL(uploaded.picturePath).openStream();
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = in.read(buffer)) != -1; ) {
            served.write(buffer, 0, n);
        }
        in.close();
        assertArrayEquals(photo, served.toByteArray());
    }
}
