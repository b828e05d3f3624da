/*
 * Publishes a post with one photo from the device's media, moving through the screens a person
 * would tap. It starts on the publish page, goes through the photo source dialog to the album
 * chooser, selects the single installed photo, and passes the chooser's result back by hand. It
 * then adds text, publishes, and polls the backend timeline until the post shows up.
 */
package com.mivator.sendnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityChoosePhotoAlbumBinding;
import com.mivator.main.databinding.ActivitySendNewsBinding;
import com.mivator.main.databinding.ItemGridviewPhotoChooseNewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;


import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with a photo picked from the device's media, from the main page's publish button to the backend's timeline. */
@RunWith(RobolectricTestRunner.class)
public class PublishPhotosTest {

    @Test
    public void postWithAPhotoIsPublished() throws Exception {
        Host.backend();
        final TestUser me = TestUser.register("secret1");
        // Stores the registered user as signed in, so the publish page posts on their behalf.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        DeviceMedia.installPhoto("beach.jpg", "7");

        Activity publish = PublishVideoTest.publishPage();
        ActivitySendNewsBinding page = DataBindingUtil.getBinding(((ViewGroup) publish.findViewById(android.R.id.content)).getChildAt(0));
        // Clicking the grid's first cell brings up the dialog for choosing a photo source.
        page.imageGrid.performItemClick(page.imageGrid.getChildAt(0), 0, 0);
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        source.findViewById(R.id.profile_pop_id_2).performClick();

        // The option clicked in the dialog starts the chooser; Host.nextStarted returns that
        // intent and Host.start opens it.
        Intent pick = Host.nextStarted();
        final Activity chooser = Host.start(pick);
        final ActivityChoosePhotoAlbumBinding album = DataBindingUtil.getBinding(((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0));
        final GridView grid = album.gridView;
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The album loads in the background, so the test waits until its one cell, the
                // installed photo, is there.
                return grid.getChildCount() == 1;
            }
        }));
        ItemGridviewPhotoChooseNewBinding cell = DataBindingUtil.getBinding(grid.getChildAt(0));
        cell.selectCheckBox.performClick();
        // The title bar's right view confirms the selection, which finishes the chooser.
        album.titleLayout.getRightView().performClick();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chooser.isFinishing();
            }
        }));
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // chooser's result code and intent are handed to the publish page here.
        shadowOf(publish).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        ((EditText) page.contentEdit).setText("海边的早晨");
        page.titleBar.getRightView().performClick();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonArray timeline = TestUser.call("/index/timeline.api", "{}", me.token()).getAsJsonObject().getAsJsonArray("timeline");
                for (int i = 0; i < timeline.size(); i++) {
                    JsonObject post = timeline.get(i).getAsJsonObject();
                    // The post must carry both the typed text and a /files/ address, so a post
                    // with text alone does not pass.
                    if (post.toString().contains("海边的早晨") && post.toString().contains("/files/")) {
                        return true;
                    }
                }
                return false;
            }
        }));
    }
}
