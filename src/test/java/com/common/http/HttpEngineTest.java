/*
 * Checks that a task added to the shared HttpEngine posts its JSON body to the local backend and
 * gets back a JSON reply whose code is 0 and whose data holds a data entry. The task stores the
 * reply under a lock and wakes the test thread, which waits at most ten seconds before asserting.
 */
package com.common.http;

import android.app.Application;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpEngineTest {

    /**
     * Monitor for reply: the task writes it, the test thread reads it, and wait and notifyAll both
     * use this object.
     */
    private final Object lock = new Object();
    private byte[] reply;

    /** A task queued on the engine posts its JSON to the server under getRefer and gets the reply. */
    @Test
    public void queuedTaskPostsToTheServerAndReadsTheReply() throws Exception {
        backend.LocalBackend.ensureStarted();
        ThreadUtils.setAppContext(RuntimeEnvironment.getApplication());
        HttpEngine.getInstance().addTask(new BaseTask<String>("{\"req\":{}}") {
            @Override
            public void doTask() {
                byte[] body = null;
                try {
                    body = new HttpUtils().postJsonV2("/v2/public/welcome.api", new ByteArrayEntity(req.getBytes("UTF-8")), false);
                } catch (Exception e) {
                    // A failed post stores an empty array instead of null, so the wait ends at
                    // once and the JSON parse below fails rather than timing out.
                    body = new byte[0];
                }
                synchronized (lock) {
                    reply = body;
                    lock.notifyAll();
                }
            }

            @Override
            public int getReqSeqNo() {
                return 0;
            }

            @Override
            public void disConnect() {
            }
        });
        synchronized (lock) {
            long end = System.currentTimeMillis() + 10000;
            // Rechecking the condition handles early wakeups and 200 ms timeouts; after 10000 ms
            // reply may still be null.
            while (reply == null && System.currentTimeMillis() < end) {
                lock.wait(200);
            }
        }
        assertNotNull(reply);
        JSONObject root = new JSONObject(new String(reply, "UTF-8"));
        assertEquals(0, root.getInt("code"));
        assertNotNull(root.getJSONObject("data").opt("data"));
    }
}
