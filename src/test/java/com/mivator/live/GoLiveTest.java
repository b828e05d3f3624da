/*
 * Checks a host's live broadcast against the local backend: a room is opened from the app, the
 * server is asked whether it is live and refreshed by heartbeats, and closing it from the room
 * must open the summary page and end the room on the server. The chat broker is started before the
 * backend for each test and stopped after it.
 */
package com.mivator.live;

import com.google.gson.JsonObject;
import com.mivator.host.Broker;
import com.mivator.host.Host;
import com.mivator.live.activity.LiveHostDoneActivity;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.login.TestUser;
import com.mivator.main.databinding.LiveBroadcastBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

    private Broker broker;

    @Before
    public void setUp() throws Exception {
        // Started first: it picks a free port and sets the property that the backend's welcome
        // reply names, so the app can reach it when the room opens.
        broker = Broker.start();
        Host.backend();
    }

    @After
    public void tearDown() {
        // Stops the broker process and clears its port property.
        broker.stop();
    }

    @Test
    public void hostGoesLiveKeepsTheRoomAliveAndClosesIt() throws Exception {
        final TestUser host = TestUser.register("secret1");
        XyLiveActivity live = LiveSteps.goLive(LiveSteps.signIn(host), "Cooking tonight");
        LiveBroadcastBinding room = LiveSteps.broadcast(live);
        assertTrue(Host.texts(room.getRoot()), Host.texts(room.getRoot()).contains("Cooking"));

        // the room is live on the server and the host's heartbeats keep it so
        JsonObject created = TestUser.call("/vb/live/create.api", "{}", host.token()).getAsJsonObject();
        final int roomId = created.get("roomId").getAsInt();
        assertEquals(1, created.get("roomStatus").getAsInt());
        // The room's updated time moving past its created time shows that a heartbeat has reached
        // the server; this is polled for up to ten seconds.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject info = TestUser.call("/vb/live/info.api", "{\"roomId\":" + roomId + "}", host.token()).getAsJsonObject();
                return info.get("updated").getAsLong() > info.get("created").getAsLong();
            }
        }));

        // close: the server ends the room and the summary page opens
        LiveSteps.pause();
        room.closeButton.performClick();
        Host.start(LiveSteps.waitForStarted(LiveHostDoneActivity.class));
        // Status 2, which the server reports once the room has ended, is polled for up to ten
        // seconds.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/vb/live/info.api", "{\"roomId\":" + roomId + "}", host.token()).getAsJsonObject()
                        .get("roomStatus").getAsInt() == 2;
            }
        }));
    }
}
