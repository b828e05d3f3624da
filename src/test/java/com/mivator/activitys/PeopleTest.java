package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.PullToZoomListViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }


    /** Older screens: a user's information page shows what the user wrote about himself; its works entry lists his shows. */
    @Test
    public void showsAUsersInformation() {
        TestUser other = Older.named("阿强");
        TestUser.call("/my/profile/update.api", "{\"introduction\":\"爱唱歌的阿强\"}", other.token());
        TestUser.call("/v3/works/new.api", "{\"title\":\"阿强的写真\",\"items\":[]}", other.token());
        Older.signedIn("阿珍");
        Bundle value = new Bundle();
        value.putString("ID", other.userid());
        PersonalInfoActivity page = Host.start(PersonalInfoActivity.class, intent(PersonalInfoActivity.class).putExtra("VALUE", value));
        Older.waitForText(page, "爱唱歌的阿强");
        Browse.click(page.getWindow().getDecorView(), "作品(1)");
        Older.waitForText(Older.follow(), "阿强的写真");
    }

    /** Older screens: a user's information page lists his broker's number among his contacts. */
    @Test
    public void showsAUsersBrokerContact() {
        TestUser other = Older.named("有经纪人的阿星");
        TestUser.call("/my/profile/update.api", "{\"updateProfile\":{\"weixin\":\"axing_wx\",\"brokertel\":\"13900001111\"}}", other.token());
        Older.signedIn("找经纪人的人");
        Bundle value = new Bundle();
        value.putString("ID", other.userid());
        PersonalInfoActivity page = Host.start(PersonalInfoActivity.class, intent(PersonalInfoActivity.class).putExtra("VALUE", value));
        Older.waitForText(page, "13900001111");
    }

    /** Older screens: the shows list's side menu opens the user's more-info page. */
    @Test
    public void theShowsListMenuOpensAUsersMoreInformation() {
        TestUser other = Older.named("菜单里的人");
        Older.signedIn("看菜单的人");
        // as the information page's works entry opens it (ActivityUtil.toPageNeedUserId)
        Bundle value = new Bundle();
        value.putString("ID", other.userid());
        final ShowListActivity page = Host.start(ShowListActivity.class, intent(ShowListActivity.class).putExtra("VALUE", value));
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View menu = page.findViewById(R.id.actionbar_right_layout_id);
                return menu.isShown() && menu.isEnabled();
            }
        }));
        Browse.clickId(page.getWindow().getDecorView(), R.id.actionbar_right_layout_id);
        Browse.click(Browse.dialog(), page.getString(R.string.personal_data));
        Older.waitForText(Older.follow(), "菜单里的人");
    }

    /** Older screens: the more-info page of a user who has set no picture shows the user. */
    @Test
    public void theMoreInformationOfAUserWithoutPictures() {
        TestUser other = TestUser.register("secret1");
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"没有头像的人\"}", other.token());
        Older.signedIn("看资料的人");
        // as the side menu opens it (NavigationDialog: ActivityUtil.toPageNeedUserId)
        Bundle value = new Bundle();
        value.putString("ID", other.userid());
        Older.waitForText(Host.start(PersonalMoreInfoActivity.class, intent(PersonalMoreInfoActivity.class).putExtra("VALUE", value)), "没有头像的人");
    }

    /** Older screens: a user's home page counts the visit, its bottom button follows the user; under its header, the user's name and posts. */
    @Test
    public void showsAUsersHomePage() {
        final TestUser other = Older.named("主页主人");
        TestUser.call("/saying/new.api", "{\"content\":\"主页上的动态\"}", other.token());
        final TestUser me = Older.signedIn("访客");
        PersonalHomePage page = Host.start(PersonalHomePage.class, intent(PersonalHomePage.class).putExtra("ID", other.userid()));
        Older.waitForText(page, "1人看过");
        // the follow button at the bottom
        page.findViewById(R.id.personal_home_bottom_right_ll).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/user/list.api", "{\"type\":\"follows\"}", me.token()).toString().contains(other.userid());
            }
        }));
        ((PullToZoomListViewEx) page.findViewById(R.id.content_view)).getPullRootView().setSelection(1);
        Older.waitForText(page, "主页主人");
        Older.waitForText(page, "主页上的动态");
    }

    /** Older screens: one's last review is deleted from one's home page; the other posts stay. */
    @Test
    public void deletesTheLastReviewFromOnesHomePage() {
        TestUser me = Older.signedIn("删体验的人");
        TestUser.call("/saying/new.api", "{\"content\":\"留在主页的动态\"}", me.token());
        TestUser.call("/saying/new.api", "{\"content\":\"要删的体验\",\"bizid\":501}", me.token());
        final PersonalHomePage page = Host.start(PersonalHomePage.class, intent(PersonalHomePage.class).putExtra("ID", me.userid()));
        // scrolled under the header once the posts are in
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ((PullToZoomListViewEx) page.findViewById(R.id.content_view)).getPullRootView().setSelection(1);
                return Host.texts(page.getWindow().getDecorView()).contains("要删的体验");
            }
        }));
        View row = Browse.find(page.getWindow().getDecorView(), "要删的体验");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        Browse.clickId(row, R.id.tv_delete_show);
        Browse.click(Browse.dialog(), page.getString(R.string.common_ok));
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Host.texts(page.getWindow().getDecorView()).contains("要删的体验");
            }
        }));
        Older.waitForText(page, "留在主页的动态");
    }

    /** Older screens: the income page shows the balance; its detail entry opens the transactions. */
    @Test
    public void showsTheIncome() {
        Older.signedIn("阿富");
        final MyIncomeActivity page = Host.start(MyIncomeActivity.class);
        final TextView fortune = (TextView) page.findViewById(R.id.fortune);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fortune.getText().length() > 0;
            }
        }));
        assertEquals(page.getString(R.string.myincome_fortune, 0), fortune.getText().toString());
        page.findViewById(R.id.item_second_id).performClick();
        assertEquals(TransactionDetaiActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Older screens: a text typed in a conversation reaches the other user. */
    @Test
    public void sendsAChatMessage() {
        final TestUser other = Older.named("阿收");
        Older.signedIn("阿发");
        UserModel to = new UserModel();
        to.userid = other.userid();
        to.nickname = "阿收";
        to.lid = other.json.get("lid").getAsInt();
        to.consumeLevel = 0;
        SingleConversationActivity page = Host.start(SingleConversationActivity.class,
                intent(SingleConversationActivity.class).putExtra("ARGS", to).putExtra("TYPE", 5));
        ((EditText) page.findViewById(R.id.chat_bottom_input_edittext)).setText("晚上一起吃饭");
        page.findViewById(R.id.chat_bottom_input_send).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonElement history = TestUser.call("/msg/history.api", "{}", other.token());
                return history.toString().contains("晚上一起吃饭");
            }
        }));
    }

    /** Older screens: a new nickname is saved. */
    @Test
    public void savesANewNickname() {
        final TestUser user = Older.signedIn("旧名字");
        final PersonalNicknameActivity page = Host.start(PersonalNicknameActivity.class,
                intent(PersonalNicknameActivity.class).putExtra("TYPE", 1));
        ((EditText) page.findViewById(R.id.personal_nickname_edit_id)).setText("新名字");
        page.findViewById(R.id.actionbar_right_layout_id).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        }));
        assertEquals("新名字", TestUser.call("/my/profile/get.api", "{}", user.token()).getAsJsonObject().get("nickname").getAsString());
    }

    /** Older screens: a verified reason written as a sentence is saved, and the nickname stays. */
    @Test
    public void savesAVerifiedReason() {
        final TestUser user = Older.signedIn("认证歌手");
        // as personal setup opens it (REQUEST_CODE_GET_VERIFIED)
        final PersonalNicknameActivity page = Host.start(PersonalNicknameActivity.class,
                intent(PersonalNicknameActivity.class).putExtra("TYPE", 9));
        ((EditText) page.findViewById(R.id.personal_nickname_edit_id)).setText("歌手, 演员 (签约艺人)");
        page.findViewById(R.id.actionbar_right_layout_id).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        }));
        assertEquals("歌手, 演员 (签约艺人)", TestUser.call("/my/profile/get.api", "{}", user.token()).getAsJsonObject().get("verifiedReason").getAsString());
        assertEquals("认证歌手", UserCacheUtil.getUserNickName());
    }

    /** Older screens: a new account that has not given its gender or measurements opens its profile page from personal setup. */
    @Test
    public void aNewAccountsProfilePageShowsItsRows() {
        Older.signedIn("新来的人");
        PersonalSetupActivity setup = Host.start(PersonalSetupActivity.class);
        Browse.clickId(setup.getWindow().getDecorView(), R.id.personal_setup_profile_id);
        Activity profile = Older.follow();
        Older.waitForText(profile, "三围");
    }

    /** Older screens: the back key on a profile field's editor with an unsaved change asks first and keeps the editor open. */
    @Test
    public void backKeyOnAChangedProfileFieldAsksFirst() {
        Older.signedIn("改英文名");
        PersonalProfileItemActivity page = Host.start(PersonalProfileItemActivity.class, intent(PersonalProfileItemActivity.class)
                .putExtra("TYPE", 2).putExtra("VALUE", R.string.my_profile_english_modify).putExtra("VALUE_1", ""));
        ((EditText) page.findViewById(R.id.personal_profile_edit_id)).setText("Lily");
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    /** Older screens: the people one follows are listed. */
    @Test
    public void listsThePeopleOneFollows() {
        TestUser other = Older.named("阿东");
        TestUser user = Older.signedIn("阿西");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + other.userid() + "\"}", user.token());
        FollowActivity page = Host.start(FollowActivity.class);
        Older.waitForText(page, "阿东");
    }

    /** Older screens: a tap on the mutual friends list's header row, beside its search bar, opens nothing. */
    @Test
    public void theMutualFriendsHeaderRowOpensNothing() {
        TestUser other = Older.named("有共同好友的人");
        Older.signedIn("看共同好友的人");
        MutualsActivity page = Host.start(MutualsActivity.class, intent(MutualsActivity.class).putExtra("ID", other.userid()));
        ListView list = (ListView) page.findViewById(R.id.ptr_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(Host.nextStarted());
    }

    /** Older screens: a fan is followed back from the fans list. */
    @Test
    public void followsAFanBack() {
        final TestUser me = Older.named("被关注的我");
        final TestUser fan = Older.named("我的粉丝");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + me.userid() + "\"}", fan.token());
        Older.signedIn(me);
        // as the me page opens it
        FansActivity page = Host.start(FansActivity.class, intent(FansActivity.class)
                .putExtra("TAG", "MySelfFragment").putExtra("ID", me.userid()));
        Older.waitForText(page, "我的粉丝");
        page.findViewById(R.id.follow_btn_layout).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/user/list.api", "{\"type\":\"follows\"}", me.token()).toString().contains(fan.userid());
            }
        }));
    }

    /** Older screens: a user's home page is made anew (a rotation) and still shows that user's posts. */
    @Test
    public void aUsersHomePageSurvivesARotation() {
        TestUser other = Older.named("转屏主页主人");
        TestUser.call("/saying/new.api", "{\"content\":\"转屏后的动态\"}", other.token());
        Older.signedIn("转屏访客");
        ActivityController<PersonalHomePage> page = Robolectric.buildActivity(PersonalHomePage.class,
                intent(PersonalHomePage.class).putExtra("ID", other.userid())).setup();
        page.recreate();
        assertEquals(other.userid(), page.get().getUserId_2());
        ((PullToZoomListViewEx) page.get().findViewById(R.id.content_view)).getPullRootView().setSelection(1);
        Older.waitForText(page.get(), "转屏后的动态");
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.realtabcontent)).getChildCount());
    }
}
