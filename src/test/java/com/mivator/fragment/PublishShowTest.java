/*
 * Publishes a show through the older publish screen and checks the backend for it. It creates a
 * show group on the backend, installs a photo in the device media, opens SendNewsActivity on its
 * show page and picks the photo through the album chooser. Activities are started by hand from
 * Host.nextStarted, and the group result is passed back with receiveResult. Publishing runs in
 * PublishService, which the test starts, and success is polled on the timeline.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.mivator.activitys.Older;
import com.mivator.activitys.SendNewsActivity;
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

import java.util.concurrent.Callable;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishShowTest {

    /** Older screens: a show with a title, a text and a photo picked from the device's media is published in a group of the user's. */
    @Test
    public void publishesAShow() throws Exception {
        final TestUser me = Older.signedIn("晒作品的人");
        // The new group's id comes back as a plain number and is matched later against each
        // timeline item's classid.
        final int group = TestUser.call("/v3/works/class/new.api", "{\"classname\":\"风景\"}", me.token()).getAsInt();
        DeviceMedia.installPhoto("show.jpg", "21");
        Bundle b = new Bundle();
        // The PAGE extra selects the show page of the publish screen.
        b.putInt("PAGE", SendNewsActivity.SHOW);
        SendNewsActivity publish = Host.start(SendNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendNewsActivity.class).putExtras(b));
        View show = publish.getFragmentById(R.id.publish_content_id_2).getView();
        GridView photos = (GridView) show.findViewById(R.id.gridview);
        // Clicking the grid's last cell opens the source dialog.
        photos.performItemClick(photos.getChildAt(photos.getChildCount() - 1), photos.getChildCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item_2).performClick(); // the album, not the camera
        final Activity chooser = Host.start(Host.nextStarted());
        final GridView grid = (GridView) chooser.findViewById(R.id.gridview);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one cell means the single installed photo has loaded.
                return grid.getChildCount() == 1;
            }
        }));
        grid.getChildAt(0).findViewById(R.id.cb_choosed).performClick();
        chooser.findViewById(R.id.tv_choose_photo_count).performClick();
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Pausing and resuming the publish screen plays the return from the album, after which it
        // takes up the chosen photo.
        instrumentation.callActivityOnPause(publish); // back from the album
        instrumentation.callActivityOnResume(publish);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() { // the progress bar covers the photo's compression
                Dialog latest = ShadowDialog.getLatestDialog();
                // The wait ends only once the latest dialog is the progress bar and it has closed,
                // so the form is filled after compression.
                return latest instanceof XyProgressBar && !latest.isShowing();
            }
        }));
        ((EditText) show.findViewById(R.id.et_show_title)).setText("秋日作品");
        ((EditText) show.findViewById(R.id.et_content)).setText("落叶满地");
        show.findViewById(R.id.layout_group).performClick();
        Intent toGroups = Host.nextStarted();
        Activity groups = Host.start(toGroups);
        Older.waitForText(groups, "风景");
        ListView list = (ListView) groups.findViewById(R.id.lv_show_group);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The group choice is handed back by hand with the group screen's result code and intent,
        // since nothing else delivers it here.
        shadowOf(publish).receiveResult(toGroups, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        publish.findViewById(R.id.actionbar_right_layout_id).performClick();
        // The request reaches the backend only after the test starts the service itself.
        Host.startService(PublishService.class);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonArray timeline = TestUser.call("/index/timeline.api", "{}", me.token()).getAsJsonObject().getAsJsonArray("timeline");
                for (int i = 0; i < timeline.size(); i++) {
                    String item = timeline.get(i).toString();
                    // An item counts only with both texts, one picture and the group id. The comma
                    // after the id stops a longer id from matching: for group 3, "classid":31,
                    // does not contain "classid":3,.
                    if (item.contains("秋日作品") && item.contains("落叶满地") && item.contains("\"picCount\":1") && item.contains("\"classid\":" + group + ",")) {
                        return true;
                    }
                }
                return false;
            }
        }));
    }
}
