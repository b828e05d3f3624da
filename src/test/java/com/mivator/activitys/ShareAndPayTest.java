/*
 * Checks that sharing passes the expected text and link to the Umeng share SDK, and follows
 * tipping through the WeChat pay screen. Posts and users are seeded through TestUser.call before
 * the signed-in user opens a post's page. Share results are read by reflection from the SDK's
 * shareContent field and XyShareUtil's static mWebUrl. The tip tests fake a WeChat install through
 * Host and follow the order through the tradeNo value kept by SPUtil: it is set when an order is
 * made and emptied once the server reports it unpaid.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.utils.SPUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.weixinpay.WeiXinPayActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPayTest {

    /** A text-only post. */
    private static int post(TestUser author, String text) {
        JsonObject p = TestUser.call("/saying/new.api", "{\"content\":\"" + text + "\"}", author.token()).getAsJsonObject();
        // Accepts an id at the top level or under "result", so either response shape yields the
        // post id.
        return p.has("id") ? p.get("id").getAsInt() : p.getAsJsonObject("result").get("id").getAsInt();
    }

    /** Older screens: a post's share offers WeChat; the text the backend gives is handed to the share SDK. */
    @Test
    public void sharesAPostToWeChat() {
        TestUser author = Older.named("分享的作者");
        final int id = post(author, "值得分享的动态");
        Older.signedIn("分享的人");
        CommentDetailFragmentActivityNew page = Host.start(CommentDetailFragmentActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailFragmentActivityNew.class).putExtra("ID", id));
        Older.waitForText(page, "值得分享的动态");
        page.findViewById(R.id.actionbar_right_layout_id).performClick();
        // The share dialog is the latest one shown after the action-bar click.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Runs pending work so the grid holds its items before they are read.
        Host.idle();
        GridView items = (GridView) share.findViewById(R.id.gv_dialog);
        assertEquals("微信朋友圈\n微信好友\n", Host.texts(items));
        // Position 1 is 微信好友, the second of the two entries checked just above.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The same SDK instance is fetched by descriptor, and its shareContent field is then read
        // by reflection.
        final UMSocialService sdk = UMServiceFactory.getUMSocialService("com.umeng.share");
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "值得分享的动态".equals(ReflectionHelpers.getField(sdk, "shareContent"))
                        && (Host.backend() + "/share/" + id).equals(ReflectionHelpers.getStaticField(XyShareUtil.class, "mWebUrl"));
            }
        }));
    }

    /** The invite page: its WeChat entry hands the backend's invitation to the share SDK; sharing one's home page from its popup hands that page's link. */
    @Test
    public void invitesFriendsToOnesHomePage() {
        TestUser me = Older.signedIn("邀请朋友的人");
        MoreActivity more = Host.start(MoreActivity.class);
        more.findViewById(R.id.more_item_invatitionfriend).performClick();
        Activity invite = Older.follow();
        invite.findViewById(R.id.rl_invite_sharefriend).performClick();
        final UMSocialService sdk = UMServiceFactory.getUMSocialService("com.umeng.share");
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The invitation text starts with the inviter's nickname, which here is "邀请朋友的人".
                return "邀请朋友的人 邀请你加入".equals(ReflectionHelpers.getField(sdk, "shareContent"));
            }
        }));
        invite.findViewById(R.id.rl_invite_sharepage_id).performClick();
        Host.idle();
        GridView items = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_dialog);
        assertEquals("微信朋友圈\n微信好友\n", Host.texts(items));
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The home-page link is SHARE_URL followed by "/u/", the user id and "/yanzhi/".
        assertEquals(XYConfig.SHARE_URL + "/u/" + me.userid() + "/yanzhi/", ReflectionHelpers.getStaticField(XyShareUtil.class, "mWebUrl"));
    }

    /** Older screens: a tip from a post's page orders through WeChat, which pays nothing; the server says unpaid. */
    @Test
    public void tipsAPostThroughWeChat() throws Exception {
        TestUser author = Older.named("被打赏的作者");
        int id = post(author, "请我喝咖啡");
        Older.signedIn("打赏的人");
        CommentDetailFragmentActivityNew page = Host.start(CommentDetailFragmentActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailFragmentActivityNew.class).putExtra("ID", id));
        Older.waitForText(page, "请我喝咖啡");
        page.dashangBtn.performClick();
        final Activity tip = Older.follow();
        assertEquals(WeiXinPayActivity.class, tip.getClass());
        Older.waitForText(tip, "60星币");
        GridView amounts = (GridView) tip.findViewById(R.id.gridview_price);
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        Button pay = (Button) tip.findViewById(R.id.pay);
        pay.performClick();
        // With no WeChat installed, the pay button only shows this toast and makes no order.
        assertEquals("未安装微信客户端", TestUser.latestToast());

        // with WeChat on the phone: the server makes an order, and the app hands it to WeChat to pay
        Host.installWeChat();
        pay.performClick();
        Intent toWeChat = Host.waitForStarted();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        String prepayId = toWeChat.getStringExtra("_wxapi_payreq_prepayid");
        // The prepay id is "prepay" plus the second '&'-separated part of the stored tradeNo; for
        // "x&123" that gives "prepay123".
        assertEquals(prepayId, "prepay" + SPUtil.getString("tradeNo", "").split("&")[1]);

        // nothing is paid in WeChat; back on the tip screen the app asks the server, which says unpaid
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Pausing and then resuming stands for leaving to WeChat and coming back, and the resume
        // is what makes the app ask the server about the order.
        instrumentation.callActivityOnPause(tip);
        instrumentation.callActivityOnResume(tip);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "".equals(SPUtil.getString("tradeNo", ""));
            }
        }));
        // Once the server reports the order unpaid, tradeNo is emptied and the tip screen stays
        // open.
        assertFalse(tip.isFinishing());
    }

    /** A preset amount picked, then an amount typed in the field (its first tap focuses it, no click): the typed amount is ordered. */
    @Test
    public void theTypedAmountIsOrderedAfterAPreset() throws Exception {
        TestUser author = Older.named("被打赏的作者");
        int id = post(author, "请我喝杯茶");
        TestUser me = Older.signedIn("打赏的人");
        CommentDetailFragmentActivityNew page = Host.start(CommentDetailFragmentActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailFragmentActivityNew.class).putExtra("ID", id));
        Older.waitForText(page, "请我喝杯茶");
        page.dashangBtn.performClick();
        Activity tip = Older.follow();
        Older.waitForText(tip, "60星币");
        GridView amounts = (GridView) tip.findViewById(R.id.gridview_price);
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        ((EditText) tip.findViewById(R.id.et_myEditText)).setText("3");
        Host.installWeChat();
        tip.findViewById(R.id.pay).performClick();
        Host.waitForStarted();
        String tradeNo = SPUtil.getString("tradeNo", "").split("&")[1];
        JsonObject order = TestUser.call("/wxpay/validate.api", "{\"tradeNo\":\"" + tradeNo + "\"}", me.token()).getAsJsonObject();
        // The order is for 300 because the typed 3 is multiplied by 100 (3 × 100 = 300), not the
        // preset's amount.
        assertEquals(300, order.get("totalFee").getAsInt());
    }
}
