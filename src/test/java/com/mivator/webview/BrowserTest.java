package com.mivator.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /** Job 56: the face-value page's grade entry opens the H5 page the welcome reply names, in the app's browser. */
    @Test
    public void gradePageOpensInTheBrowser() {
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        Activity yanzhi = Browse.tab(main, R.id.main_yanzhi_RL);
        View root = yanzhi.getWindow().getDecorView();
        assertTrue(Browse.shows(root, "我的颜值等级"));
        Browse.click(root, "我的颜值等级");
        Activity page = Browse.next();
        assertTrue(page instanceof XyBrowserActivity);
        WebView web = Browse.first(page.getWindow().getDecorView(), WebView.class);
        assertTrue(Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertEquals(Host.backend() + "/h5/grade.html", shadowOf(web).getLastLoadedUrl());
    }
}
