/*
 * Opens the home tab's review page, picks a city with Browse.city, and compares the category
 * pages' texts across two cities. The bars page view is kept after the city changes, and the test
 * waits for it to drop the first city's bar. The same page must therefore reload in place.
 */
package com.mivator.dianping;

import android.app.Activity;
import android.view.View;

import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.main.MainActivity;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DianPingTest {

    /** The home tab's review page lists the businesses of the city by category; another city, its own. */
    @Test
    public void businessesByCategoryAndCity() {
        Browse.signIn("我");
        Browse.locate(39.90, 116.41);
        MainActivity main = Browse.openMain();
        Activity home = Browse.tab(main, R.id.main_meiyan_RL);
        View root = home.getWindow().getDecorView();
        Browse.city(home, "北京");
        assertTrue(Browse.shows(root, "老街烤鸭"));
        Browse.click(root, "酒吧");
        // Browse.page looks the page up by fragment class, so the food page is found the same way
        // after its category click.
        View bars = Browse.page(home, com.mivator.dianping.fragment.ShangJiaInfoListFragment.class);
        assertTrue(Browse.shows(bars, "胡同酒吧"));
        // The food business must be absent from the bars page, so the category actually filters
        // the list.
        assertTrue(!Host.texts(bars).contains("老街烤鸭"));
        // another city: the pages list its businesses
        Browse.city(home, "上海");
        // no bar in Shanghai
        assertTrue(Host.waitFor(() -> !Host.texts(bars).contains("胡同酒吧")));
        Browse.click(root, "美食");
        View food = Browse.page(home, com.mivator.dianping.fragment.ShangJiaInfoListFragment.class);
        assertTrue(Browse.shows(food, "弄堂小馆"));
        assertTrue(!Host.texts(food).contains("老街烤鸭"));
    }
}
