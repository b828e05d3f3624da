package com.mivator.live;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.mivator.host.Broker;
import com.mivator.host.Host;
import com.mivator.live.activity.LiveAudienceActivity;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.login.TestUser;
import com.mivator.main.databinding.ItemLiveAudienceBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageAudienceTest {

    private Broker broker;

    @Before
    public void setUp() throws Exception {
        broker = Broker.start();
        Host.backend();
    }

    @After
    public void tearDown() {
        broker.stop();
    }

    @Test
    public void hostSeesTheAudienceAndMutesAViewer() throws Exception {
        TestUser host = TestUser.register("secret1");
        XyLiveActivity live = LiveSteps.goLive(LiveSteps.signIn(host), "Q and A");
        final int roomId = TestUser.call("/vb/live/create.api", "{}", host.token()).getAsJsonObject().get("roomId").getAsInt();

        // a viewer's phone enters the room
        final TestUser viewer = TestUser.register("secret2");
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"Sofa Sam\"}", viewer.token());
        TestUser.call("/vb/live/enter.api", "{\"roomId\":" + roomId + "}", viewer.token());

        // the host opens the audience list from the room's audience count
        LiveSteps.pause();
        LiveSteps.broadcast(live).audienceTotalText.performClick();
        final Activity audience = Host.start(LiveSteps.waitForStarted(LiveAudienceActivity.class));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(audience.getWindow().getDecorView()).contains("Sofa Sam");
            }
        }));

        // the viewer's row: mute; the server mutes the viewer and the row then offers to unmute
        ListView list = LiveSteps.find(audience.getWindow().getDecorView(), ListView.class);
        final ItemLiveAudienceBinding row = DataBindingUtil.getBinding(list.getChildAt(list.getHeaderViewsCount()));
        row.followView.performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("禁言", menu.getAdapter().getItem(1));
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/vb/user/card.api", "{\"roomId\":" + roomId + ",\"userid\":\"" + viewer.userid() + "\"}", host.token())
                        .getAsJsonObject().get("mute").getAsInt() == 1;
            }
        }));
        Host.idle();
        row.followView.performClick();
        assertEquals("解除禁言", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1));
    }
}
