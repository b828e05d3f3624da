/*
 * Registers one user and signs in as another. It then opens the main screen's face-value tab and
 * checks the tab's window for a module title and for the registered user's name.
 */
package com.mivator.attention;

import android.app.Activity;

import com.mivator.home.Browse;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YanzhiTest {

    /** The face-value tab shows the modules the backend configures, with their users. */
    @Test
    public void faceValueTabShowsItsModules() {
        // The user is registered before the main screen opens, so it already exists when the tab
        // loads its modules.
        Browse.register("小美");
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        assertTrue(Browse.shows(yanzhi.getWindow().getDecorView(), "颜值之星"));
        // the new members' module lists the user registered just before
        assertTrue(Browse.shows(yanzhi.getWindow().getDecorView(), "小美"));
    }
}
