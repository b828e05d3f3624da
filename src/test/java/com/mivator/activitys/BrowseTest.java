package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.NearbyBizModel;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.common.XYConfig;
import com.mivator.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** Older chain: the first-run guide's button marks the guide seen and opens the older main screen. */
    @Test
    public void guideOpensTheMainScreen() {
        Host.backend();
        BootActivity boot = Host.start(BootActivity.class);
        ViewGroup page = (ViewGroup) ((ViewPager) boot.findViewById(R.id.viewpager_boot)).getChildAt(0);
        page.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertFalse(SPUtil.getBoolean("IS_FIRST_INSTALL_XY", true));
    }

    /** Older screens: the membership page shows its web page. */
    @Test
    public void membershipPageLoadsItsWebPage() {
        Older.signedIn("会员");
        XyMemberActivity page = Host.start(XyMemberActivity.class);
        WebView web = (WebView) page.findViewById(R.id.item_about_intro_web_id);
        assertEquals(XYConfig.EBASE_URL, shadowOf(web).getLastLoadedUrl());
    }

    /** Older screens: the filter page lists the channels and hands back the one tapped. */
    @Test
    public void filterHandsBackTheChosenChannel() {
        Host.backend();
        ArrayList<HomeChannelModel> channels = new ArrayList<HomeChannelModel>();
        for (String name : new String[] { "全部", "美女", "帅哥" }) {
            HomeChannelModel channel = new HomeChannelModel();
            channel.name = name;
            channels.add(channel);
        }
        FilterActivity page = Host.start(FilterActivity.class, new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putParcelableArrayListExtra("VALUE", channels).putExtra("xx", new XingXingPosition()));
        ListView list = (ListView) page.findViewById(R.id.lv_filter);
        Older.waitForText(page, "帅哥");
        list.getChildAt(2).performClick();
        assertTrue(page.isFinishing());
        assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("VALUE", -1));
    }

    /** Older screens: the stars' meetings are listed; their manager entry lists the meetings one signed up for. */
    @Test
    public void listsMyMeetings() {
        TestUser user = Older.signedIn("约会");
        TestUser.call("/wemeet/enroll.api", "{\"wemeetId\":1}", user.token());
        Activity stars = Host.start(StarWeMeetActivity.class);
        Older.waitForText(stars, "外滩模特");
        stars.findViewById(R.id.actionbar_right_layout_id).performClick();
        Older.waitForText(Older.follow(), "周末咖啡见面会");
    }

    /** Older screens: a tap on a star's meeting opens its enrolment page in the browser. */
    @Test
    public void meetingOpensItsEnrolPage() {
        Older.signedIn("报名");
        Activity stars = Host.start(StarWeMeetActivity.class);
        Older.waitForText(stars, "外滩模特");
        Browse.click(stars.getWindow().getDecorView(), "外滩模特");
        WebView web = Browse.first(Older.follow().getWindow().getDecorView(), WebView.class);
        assertTrue(Older.waitFor(() -> (Host.backend() + "/h5/wemeet_1.html").equals(shadowOf(web).getLastLoadedUrl())));
    }

    /** Older screens: the face-score ranking lists a user who was scored this week; one who scored him opens the scores he got. */
    @Test
    public void rankingListsAScoredUser() {
        TestUser star = Older.named("本周之星");
        TestUser.call("/score/vote.api", "{\"toid\":\"" + star.userid() + "\",\"score\":9,\"content\":\"很有气质\"}", Older.named("评分者").token());
        TestUser me = Older.signedIn("看榜单");
        TestUser.call("/score/vote.api", "{\"toid\":\"" + star.userid() + "\",\"score\":8}", me.token());
        FaceScoreRankActivity page = Host.start(FaceScoreRankActivity.class);
        Older.waitForText(page, "本周之星");
        View row = Browse.find(page.getWindow().getDecorView(), "本周之星");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        row.findViewById(R.id.face_score_button_id).performClick();
        ListView scores = Browse.first(Older.follow().getWindow().getDecorView(), ListView.class);
        assertTrue(Older.waitFor(() -> {
            scores.setSelection(scores.getCount() - 1);
            return Host.texts(scores).contains("很有气质");
        }));
    }

    /** Older screens: a tap on the banner above the face-score ranking opens no one. */
    @Test
    public void rankingBannerTapOpensNoOne() {
        Older.signedIn("点榜单横幅");
        FaceScoreRankActivity page = Host.start(FaceScoreRankActivity.class);
        ListView newest = (ListView) page.findViewById(R.id.ptr_baseface_listview);
        newest.performItemClick(newest.getChildAt(0), 0, 0);
        assertEquals(null, Host.nextStarted());
    }

    /** Older screens: the business page shows the business, and its collect button makes it a favourite. */
    @Test
    public void businessPageShowsTheBusinessAndCollectsIt() {
        final TestUser user = Older.signedIn("看商家");
        ExperienceDetailActivity page = Host.start(ExperienceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExperienceDetailActivity.class).putExtra("ID", 501));
        Older.waitForText(page, "老街烤鸭");
        page.findViewById(R.id.experience_detail_bottom_left_ll).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/dianping/favorite.api", "{}", user.token()).toString().contains("老街烤鸭");
            }
        }));
    }

    /** Older screens: a business one made a favourite is listed among the favourites. */
    @Test
    public void favouritesListTheCollectedBusiness() {
        TestUser user = Older.signedIn("收藏者");
        TestUser.call("/dianping/add_favorite.api", "{\"bizid\":504}", user.token());
        // located: the list asks with the user's position and reads each business's distance
        LocationInfo here = new LocationInfo();
        here.setLatitude(31.24);
        here.setLongitude(121.48);
        here.setSuccess(true);
        ReflectionHelpers.setStaticField(LocationProvider.class, "lastLocation", here);
        Older.waitForText(Host.start(ExperienceFavoriteActivity.class), "外滩咖啡");
    }

    /** Older screens: the favourites page is made anew (a rotation) and lists the favourites again. */
    @Test
    public void favouritesSurviveARotation() {
        TestUser user = Older.signedIn("转屏收藏者");
        TestUser.call("/dianping/add_favorite.api", "{\"bizid\":504}", user.token());
        ActivityController<ExperienceFavoriteActivity> page = Robolectric.buildActivity(ExperienceFavoriteActivity.class).setup();
        page.recreate();
        Older.waitForText(page.get(), "外滩咖啡");
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.realtabcontent)).getChildCount());
    }

    /**
     * Older screens: from the post's menu (offered to reviewers: the operator makes this user
     * one), one's post is tagged with a business chosen from those near by, and the tag is taken off
     * by choosing none.
     */
    @Test
    public void tagsAPostWithABusinessAndTakesItOff() {
        TestUser me = Older.named("去过的人");
        TestUser.call("/__test/reviewer", "{\"userid\":\"" + me.userid() + "\"}", null);
        Older.signedIn(me);
        LocationInfo here = new LocationInfo();
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        here.setSuccess(true);
        ReflectionHelpers.setStaticField(LocationProvider.class, "lastLocation", here);
        int id = TestUser.call("/saying/new.api", "{\"content\":\"烤鸭真香\"}", me.token()).getAsJsonObject().get("id").getAsInt();
        CommentDetailFragmentActivityNew page = Host.start(CommentDetailFragmentActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailFragmentActivityNew.class).putExtra("ID", id));
        Older.waitForText(page, "烤鸭真香");
        page.findViewById(R.id.tv_settings).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_item_1).performClick();
        choose(page, "老街烤鸭");
        Older.waitForText(page, "老街烤鸭");
        assertTrue(TestUser.call("/dianping/detail.api", "{\"bizid\":501}", me.token()).toString().contains("烤鸭真香"));

        page.findViewById(R.id.tv_settings).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_item_1).performClick();
        choose(page, null);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestUser.call("/dianping/detail.api", "{\"bizid\":501}", me.token()).toString().contains("烤鸭真香");
            }
        }));
    }

    /** In the business chooser the page opened, taps the named business (null: the first row, none) and hands the answer back. */
    @SuppressWarnings("unchecked")
    private static void choose(Activity page, final String name) {
        Intent pick = Host.waitForStarted();
        Activity chooser = Host.start(pick);
        final ListView list = (ListView) chooser.findViewById(R.id.lv_experience_biz);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 1;
            }
        }));
        int row = name == null ? 0 : 1;
        while (name != null && !name.equals(((CommonModel<NearbyBizModel>) list.getItemAtPosition(row)).getData().getName())) {
            row++;
        }
        list.performItemClick(null, row, row);
        assertTrue(chooser.isFinishing());
        shadowOf(page).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
