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

    /**
     * The face-value page's grade entry opens the H5 page the welcome reply names, in the app's browser;
     * the page asks for a photo through its bridge, and the photo picked is uploaded and its address handed to the page.
     */
    @Test
    public void gradePageOpensInTheBrowser() throws Exception {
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
        // the page asks for a photo through its bridge
        Object bridge = shadowOf(web).getJavascriptInterface("mivator");
        java.lang.reflect.Method pick = bridge.getClass().getMethod("pickPhoto");
        pick.setAccessible(true);
        pick.invoke(bridge);
        android.content.Intent picker = Host.waitForStarted();
        assertEquals("com.mivator.sendnews.ChooseNewPhotoActivity", picker.getComponent().getClassName());
        // the picker hands back one photo of the device
        java.io.File photo = new java.io.File(page.getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.mivator.media.cache.model.ImageItem item = new com.mivator.media.cache.model.ImageItem();
        item.setUploadThumbnailPath(photo.getPath());
        java.util.ArrayList<com.mivator.media.cache.model.ImageItem> picked = new java.util.ArrayList<>();
        picked.add(item);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("VALUE", picked));
        // the page's script gets the address as a string literal
        String files = org.json.JSONObject.quote(Host.backend() + "/files/");
        final String told = "javascript:uploadImageSuccess(" + files.substring(0, files.length() - 1);
        assertTrue(Host.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(told)));
    }

    /** A banner's link on another site opens without the user's token; the app's own page gets it. */
    @Test
    public void tokenGoesOnlyToTheAppsPages() {
        Browse.signIn("我");
        MainActivity main = Browse.openMain();
        String[][] links = {{"www.partner.example/summer.html", "http://www.partner.example/summer.html"},
                {Host.backend() + "/h5/event.html", Host.backend() + "/h5/event.html"}};
        for (String[] link : links) {
            com.mivator.banner.BannerNavigator.openLink(main, link[0], "link", "", null);
            Activity page = Browse.next();
            WebView web = Browse.first(page.getWindow().getDecorView(), WebView.class);
            assertTrue(Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
            assertEquals(link[1], shadowOf(web).getLastLoadedUrl());
            assertEquals(link[1].startsWith(Host.backend()),
                    shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
        }
    }
}
